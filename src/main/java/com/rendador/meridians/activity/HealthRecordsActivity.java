/*
 * Menu screen that links six health-record rows to their own screens. The binding class wires
 * every row to onViewClicked, which maps the row id to an activity and starts it. Only the
 * assessment row checks login first. When IsLoginUtil.isLoginHyphenate() is false, it opens
 * LoginActivity and shows a toast. The other rows open with no check, so screens such as
 * HealthDataActivity deal with a missing token themselves.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.util.IsLoginUtil;

/**
 * Description:健康档案
 */
public class HealthRecordsActivity extends BaseActivity {
    /**
     * Package-private so HealthRecordsActivity_ViewBinding can assign them; they are not used
     * elsewhere in this class.
     */
    LinearLayout llytHrData;
    LinearLayout llytHrHistory;
    LinearLayout llytHrRecord;
    LinearLayout llytHrAssessment;
    LinearLayout llytHrExamination;
    LinearLayout llytHrAnalysis;
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton ibBack, TextView tvTitleBarText, ImageButton ibAdd, RelativeLayout rytBar) {
        tvTitleBarText.setText("健康档案");
        ibAdd.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_health_records, null);
        // The Unbinder is kept so onDestroy can release the six rows and their listeners.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        // Releases the bindings before the base class tears down; a second unbind would throw
        // IllegalStateException.
        mBind.unbind();
        super.onDestroy();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_hr_data:
                Intent geRenInfoIntent = new Intent(HealthRecordsActivity.this, GeRenInfoActivity.class);
                startActivity(geRenInfoIntent);
                break;
            case R.id.llyt_hr_history:
                Intent jianKangShiIntent = new Intent(HealthRecordsActivity.this, JianKangShiActivity.class);
                startActivity(jianKangShiIntent);
                break;
            case R.id.llyt_hr_record:
                Intent healthDataIntent = new Intent(HealthRecordsActivity.this, HealthDataActivity.class);
                startActivity(healthDataIntent);
                break;
            case R.id.llyt_hr_assessment:
                // This is the only row gated on login; its target, JkpgActivity, is started only
                // when the check passes.
                if (IsLoginUtil.isLoginHyphenate()) {
                    Intent assessmentIntent = new Intent(HealthRecordsActivity.this, JkpgActivity.class);
                    startActivity(assessmentIntent);
                } else {
                    startActivity(new Intent(HealthRecordsActivity.this, LoginActivity.class));
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    // The return has the same effect as the break would, since nothing follows the
                    // switch.
                    return;
                }

                break;
            case R.id.llyt_hr_examination:
                Intent examinationIntent = new Intent(HealthRecordsActivity.this, ExperienceReportActivity.class);
                startActivity(examinationIntent);
                break;
            case R.id.llyt_hr_analysis:
                Intent analysisIntent = new Intent(HealthRecordsActivity.this, JianKangFenXiActivity.class);
                startActivity(analysisIntent);
                break;
        }
    }
}
