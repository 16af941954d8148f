package com.rendador.meridians.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;

public class JkpgActivity extends BlueBaseActivity {


    private Unbinder mBind;
    TextView tvHealthValue;
    Button btnKspg;

    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_center, ImageButton ib_collect, RelativeLayout rl_bar) {
        tv_center.setText("健康评估");
        // On this screen the right bar button is made visible and given its own icon and click
        // handler.
        ib_collect.setVisibility(View.VISIBLE);
        ib_collect.setImageResource(R.mipmap.ic_pgjglist);
        ib_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JkpgActivity.this, JglbActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected View initView() {
        // view是数据展示的地方
        View view = View.inflate(this, R.layout.activity_jkpg, null);
        //将此activity与view 绑定
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Reads "health_value" from SPUtils with "0" as the default, then hands it to the helper
        // with a "%" suffix and "0" as the fallback.
        String healthValue = (String) SPUtils.get(JkpgActivity.this, "health_value", "0");
        TextIsNull.initIsNullBehind(tvHealthValue, "%", healthValue,"0");
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Public because the binding class calls it from the start button's click listener.
     */
    public void onViewClicked() {
        startActivity(new Intent(this,HealthAssessmentActivity.class));
    }
}
