/*
 * Shows the same report-choice layout as SelectionReport2Activity but has no report bean. Both the
 * llyt_free and llyt_sfbg rows route to GenerationReportActivity, told apart only by the openType
 * extra (1 or 2). initView binds views via ButterKnife, initData reads du_id, groupUserBean and
 * the stored jingluo_type preference, and onDestroy unbinds.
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
import com.rendador.meridians.util.SPUtils;

public class SelectionReportActivity extends BaseActivity {


    /**
     * Set by ButterKnife.bind in initView and released in onDestroy; unbinding twice throws.
     */
    private Unbinder mBind;
    private String du_id;
    private GroupUserBean groupUserBean;

    // Bound by SelectionReportActivity_ViewBinding
    LinearLayout llyt_jingluo_type;
    LinearLayout llytFree;

    @Override
    protected void setCustomActionBar(ImageButton left, TextView center, ImageButton right, RelativeLayout container) {
        center.setText("选择报告");

        right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(this, R.layout.activity_selection_report, null);
        mBind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        // Needs initView's binding first. Only an exact "jingtiao" value shows the row, while a
        // missing or different value hides it but keeps its space.
        String jingluo_type = (String) SPUtils.get(this, "jingluo_type", "");
        if ("jingtiao".equals(jingluo_type)) {
            llyt_jingluo_type.setVisibility(View.VISIBLE);
        } else {
            llyt_jingluo_type.setVisibility(View.INVISIBLE);
        }
        // Missing extras read as null and are passed on unchanged by onViewClicked.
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
     * Dispatched from the binding's click listeners; ids other than the three wired rows fall
     * through and do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llyt_free:
                intent = new Intent(this, GenerationReportActivity.class);
                intent.putExtra("du_id", du_id);
                intent.putExtra("groupUserBean", groupUserBean);
                // openType is 1 for the free row and 2 for the sfbg row; du_id and groupUserBean
                // are identical in both intents.
                intent.putExtra("openType",1);
                startActivity(intent);
                break;
            case R.id.llyt_sfbg:
                intent = new Intent(this, GenerationReportActivity.class);
                intent.putExtra("du_id", du_id);
                intent.putExtra("groupUserBean", groupUserBean);
                intent.putExtra("openType",2);
                startActivity(intent);
                break;
            case R.id.llyt_personal_tailor:
                startActivity(new Intent(this, ZxzxActivity.class));
                break;
        }
    }
}
