/*
 * Shows an assessment result from a UserHealthCheckBean passed in the intent. Its health-check
 * entries fill a three-column XRecyclerView through PgjgAdapter, and its health value goes to
 * tv_health_value. initData uses the views bound in initView, and onDestroy unbinds them.
 */
package com.rendador.meridians.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.PgjgAdapter;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.bean.UserHealthCheckBean;
import com.rendador.meridians.util.TextIsNull;

/**
 * Extends BlueBaseActivity, which supplies the title bar that setCustomActionBar fills.
 */
public class PgjgActivity extends BlueBaseActivity {

    @BindView(R.id.xrecy_pgjg)
    // 报告列表
    XRecyclerView xrecyPgjg;
    @BindView(R.id.tv_health_value)
    TextView tv_health_value;
    // 健康报告适配器
    private PgjgAdapter pgjgAdapter;

    private UserHealthCheckBean userHealthCheckBean;


    // ButterKnife 绑定
    private Unbinder mBind;

    @Override
    protected View initView() {
        //1.加载界面
        View view = View.inflate(this, R.layout.activity_pgjg, null);
        //注解框架（整合所有view组件）

        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setCustomActionBar(ImageButton ib, TextView tvTitle, ImageButton tvRight, RelativeLayout relayout) {
        tvTitle.setText("评估结果");
        // INVISIBLE hides the right button but keeps its space in the bar.
        tvRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs the userHealthCheckBean extra: both the adapter and the value line read from it
     * without a null check.
     */
    @Override
    protected void initData() {
        // 获得用户信息
        userHealthCheckBean =
                (UserHealthCheckBean) getIntent()
                        .getSerializableExtra("userHealthCheckBean");

        // 添加布局管理器
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        xrecyPgjg.setLayoutManager(mLayoutManager);
        // 刷新样式
        xrecyPgjg.setRefreshProgressStyle(22);
        xrecyPgjg.setLoadingMoreProgressStyle(25);
        // 禁用下拉刷新
        xrecyPgjg.setPullRefreshEnabled(false);
        // 禁用上拉加载
        xrecyPgjg.setLoadingMoreEnabled(false);
        // Refresh and load-more are both off and no more items are reported, so the list shows
        // only the adapter's data.
        xrecyPgjg.setNoMore(true);

        // 适配器
        pgjgAdapter = new PgjgAdapter(this,
                userHealthCheckBean.getHealthCheck());
        xrecyPgjg.setAdapter(pgjgAdapter);


        TextIsNull.initIsNull(tv_health_value,
                userHealthCheckBean.getHealth_value(), "");
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super, which relies on mBind having been set in initView.
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {


    }

}
