/*
 * Carries du_id and a GroupUserBean from the launching intent through two dialogs into
 * StartTestActivity. Tapping llyt_next shows a NoticeDetectionDialog and at once calls
 * BtUtil.finishResistance with the device and id held by HomepageActivity.HpActivity. That
 * dialog's llyt_start button replaces it with a BeizhuDialog prefilled with the note saved under
 * "beizhujingluo". Continuing from there needs a non-empty note, which is saved back under the
 * same key before the next activity starts.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brinorix.btlib.edoctor.util.BtUtil;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.dialog.BeizhuDialog;
import com.rendador.meridians.dialog.NoticeDetectionDialog;
import com.rendador.meridians.util.SPUtils;

/**
 * 检测须知
 */

public class NoticeDetectionActivity extends BaseActivity {

    @BindView(R.id.llyt_next)
    LinearLayout llytNext;

    private NoticeDetectionDialog noticeDetectionDialog;

    private BeizhuDialog beizhuDialog;

    private Unbinder mBind;

    /**
     * Both are read once in initData and only passed on in the StartTestActivity intent; each is
     * null if the launching intent lacked it.
     */
    private GroupUserBean groupUserBean;

    private String du_id;

    @Override
    protected void setCustomActionBar(ImageButton btnActionbarBack, TextView tvTitle, ImageButton btnActionbarRight, final RelativeLayout relaBack) {
        tvTitle.setText("检测须知");
        btnActionbarRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_notice_detection, null);

        mBind=ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        du_id=getIntent().getStringExtra("du_id");
        groupUserBean=(GroupUserBean)getIntent().getSerializableExtra("groupUserBean");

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
     * Each click builds a fresh dialog chain. The listeners reach the dialogs through the fields,
     * which are assigned before show(), so they are set when a button fires.
     */
    @OnClick({R.id.llyt_next})
    public void onViewClicked() {
        noticeDetectionDialog=new NoticeDetectionDialog(NoticeDetectionActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.llyt_start:
                        noticeDetectionDialog.dismiss();
                        // Read before the new dialog is built, but written into its edit box only
                        // after show(). The cursor is then placed after the last character, so
                        // typing continues the saved note.
                        String str= (String) SPUtils.get(NoticeDetectionActivity.this, "beizhujingluo","");
                        beizhuDialog=new BeizhuDialog(NoticeDetectionActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()){
                                    case R.id.tv_tiaoguo:
                                        // tv_tiaoguo ends the flow without saving the note or
                                        // starting the test.
                                        beizhuDialog.dismiss();
                                        beizhuDialog=null;
                                        break;
                                    case R.id.tv_kaishi:
                                        String str=beizhuDialog.et_beizhu.getText().toString();
                                        // An empty note keeps the dialog open and shows the
                                        // prompt. A non-empty one is saved first, so the next
                                        // visit prefills it, and then the test screen starts with
                                        // the du_id and groupUserBean this activity received.
                                        if (!TextUtils.isEmpty(str)){
                                            beizhuDialog.dismiss();
                                            SPUtils.put(NoticeDetectionActivity.this,"beizhujingluo",str);
                                            Intent intent=new Intent(NoticeDetectionActivity.this,StartTestActivity.class);
                                            intent.putExtra("du_id",du_id);
                                            intent.putExtra("groupUserBean",groupUserBean);
                                            startActivity(intent);
                                            beizhuDialog=null;
                                        }else{
                                            showMessage("请输入现在最想解决的问题");
                                        }
                                        break;
                                }
                            }
                        });
                        beizhuDialog.show();
                        beizhuDialog.et_beizhu.setText(str);
                        beizhuDialog.et_beizhu.setSelection(beizhuDialog.et_beizhu.getText().toString().length());
                        // Only the field is cleared here; the notice dialog was already dismissed
                        // at the start of this case.
                        noticeDetectionDialog=null;
                        break;
                }
            }
        });
        noticeDetectionDialog.show();
        // Runs right after the notice dialog is shown, before the user picks anything, and needs
        // the static HomepageActivity.HpActivity to be set.
        BtUtil.finishResistance(HomepageActivity.HpActivity.mDevice, HomepageActivity.HpActivity.mId);
    }
}
