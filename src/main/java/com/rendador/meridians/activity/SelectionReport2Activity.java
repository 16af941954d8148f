/*
 * Shows a report-choice screen whose three tappable rows each start a different activity, carrying
 * the report and user data this screen received. initView inflates the layout and binds its views
 * through ButterKnife, and initData then reads the intent extras and a stored preference.
 * onViewClicked is invoked by the binding's click listeners and forwards the saved values.
 * onDestroy releases the binding.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.SPUtils;

public class SelectionReport2Activity extends BaseActivity {


    /**
     * Returned by ButterKnife.bind in initView; unbinding it in onDestroy nulls the bound view
     * fields and removes their click listeners.
     */
    private Unbinder mBind;
    private String du_id;
    private GroupUserBean groupUserBean;

    // Bound by SelectionReport2Activity_ViewBinding
    LinearLayout llyt_jingluo_type;

    LinearLayout llytFree;

    @Override
    protected void setCustomActionBar(ImageButton left, TextView center, ImageButton right, RelativeLayout container) {
        center.setText("选择报告");

        // INVISIBLE hides the right button while still reserving its layout space.
        right.setVisibility(View.INVISIBLE);
    }

    private ReportDataBean reportDataBean;

    @Override
    protected View initView() {
        View rootView = View.inflate(this, R.layout.activity_selection_report, null);
        mBind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        // Needs initView's binding to have run first. Putting the constant first in equals sends a
        // null or any other stored value to the INVISIBLE branch, so the row shows only for
        // exactly "jingtiao".
        String jingluo_type = (String) SPUtils.get(this, "jingluo_type", "");
        if ("jingtiao".equals(jingluo_type)) {
            llyt_jingluo_type.setVisibility(View.VISIBLE);
        } else {
            llyt_jingluo_type.setVisibility(View.INVISIBLE);
        }
        // An absent extra reads as null. onViewClicked later calls getAdd_time and getRl_id on
        // this bean when the free or sfbg row is tapped.
        reportDataBean = (ReportDataBean) getIntent().getSerializableExtra("reportDataBean");
        groupUserBean = (GroupUserBean) getIntent().getSerializableExtra("groupUserBean");
        du_id = getIntent().getStringExtra("du_id");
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
     * Called by the binding's listeners for llyt_free, llyt_sfbg and llyt_personal_tailor; any
     * other id falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llyt_free:
                intent = new Intent(this, TestReportActivity.class);
                intent.putExtra("reportDataBean", reportDataBean);
                intent.putExtra("groupUserBean", groupUserBean);
                intent.putExtra("add_time",reportDataBean.getAdd_time());
                startActivity(intent);
                break;
            case R.id.llyt_sfbg:
                intent = new Intent(this, SfbgActivity.class);
                intent.putExtra("du_id", du_id);
                intent.putExtra("rl_id", reportDataBean.getRl_id());
                intent.putExtra("groupUserBean", groupUserBean);
                startActivity(intent);
                break;
            case R.id.llyt_personal_tailor:
                startActivity(new Intent(this, ZxzxActivity.class));
                break;
        }
    }
}
