/*
 * Collects a sex, a set of symptoms and a free-text note, submits them as a health check, and
 * opens the result screen. ButterKnife binds the views in initView and releases them in onDestroy,
 * and one click handler serves the three clickable views. Choosing a sex clears any chosen
 * symptoms. The symptom row opens ZzxzActivity for a result, passing the sex, and onActivityResult
 * rebuilds checkedNum, hc_id_str and the shown titles from the returned list. Submitting needs at
 * least one checked symptom or a non-empty note, and it posts token, sex, ids and note. On code
 * "1" it passes the parsed UserHealthCheckBean to PgjgActivity and finishes.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BlueBaseActivity;
import com.rendador.meridians.bean.UserHealthCheckBean;
import com.rendador.meridians.bean.ZzxzBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthAssessmentActivity extends BlueBaseActivity {


    @BindView(R.id.llyt_sex)
    LinearLayout llytSex;
    @BindView(R.id.llyt_zzxz)
    LinearLayout llytZzxz;
    @BindView(R.id.et_qtjb)
    EditText etQtjb;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.btn_tjpg)
    Button btnTjpg;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_zz)
    TextView tvZz;
    /**
     * The groups returned by ZzxzActivity; each holds options carrying a checked flag, an hc_id
     * and a title.
     */
    private List<ZzxzBean> zzxzBeanList;
    private Unbinder mBind;
    private int checkedNum = 0;//症状（选中的总数）
    /**
     * "-1" means not chosen and blocks opening symptom selection; the picker replaces it with "1"
     * or "2".
     */
    private String sex = "-1";//默认的性别
    /**
     * Starts as null. Choosing a sex sets it and the title to "", and onActivityResult rebuilds
     * both from "" so the list starts without a leading comma.
     */
    private String hc_id_str;//选中症状的ID用于服务器判断的 1,2,3,4
    /**
     * Built in the same order as hc_id_str and joined with ";" instead of ",".
     */
    private String hc_id_str_title;//选中症状的名称用于显示的 鼻出血;贫血
    /**
     * Set only by a successful submission and then handed to PgjgActivity as an extra.
     */
    private UserHealthCheckBean userHealthCheckBean;
    @Override
    protected void setCustomActionBar(ImageButton fanhui, TextView mTv_shezhi, ImageButton sousuojietu, RelativeLayout topLayout) {

        // Sets the bar title and hides the right-hand button.
        mTv_shezhi.setText("评估选项");
        sousuojietu.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_health_assessment, null);
        // This bind call fills the @BindView fields and click handlers, and mBind keeps the handle
        // that onDestroy uses to clear them.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        //注意在onDestroy中解绑
        mBind.unbind();
        // unbind nulls the bound views and detaches their click listeners; the binding throws if
        // it is unbound a second time.
        super.onDestroy();
    }


    @OnClick({R.id.llyt_sex, R.id.llyt_zzxz, R.id.btn_tjpg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_sex:

                // Picker index 0 and index 1 map to the sent values "1" and "2" in onOptionPicked.
                OptionPicker picker = new OptionPicker(this, new String[]{
                        "男",
                        "女"
                });
                picker.setSelectedIndex(0);
                picker.setUseWeight(true);
                picker.setCanceledOnTouchOutside(false);

                picker.setGravity(Gravity.CENTER);//居中显示
                picker.setCycleDisable(true);//禁用循环
                picker.setDividerVisible(true);//显示分隔线
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Both branches discard the chosen symptoms and reset the count to 0,
                        // because ZzxzActivity is opened with the sex and choices made under the
                        // other sex no longer apply.
                        if (index == 0) {
                            sex = "1";//传给后台的值
                            tvSex.setText("男");//显示在页面值
                            hc_id_str = "";
                            hc_id_str_title = "";
                            tvZz.setText(hc_id_str_title);//将症状置空显示在界面
                            checkedNum = 0;
                            tvHeji.setText(checkedNum + "个");//显示的合计数量

                        } else {
                            sex = "2";//传给后台的值
                            tvSex.setText("女");//显示在页面值
                            hc_id_str = "";
                            hc_id_str_title = "";
                            tvZz.setText(hc_id_str_title);//将症状置空显示在界面
                            checkedNum = 0;
                            tvHeji.setText(checkedNum + "个");//显示的合计数量
                        }
                    }
                });
                //设置顶部背景颜色

                picker.setTopBackgroundColor(getResources().getColor(R.color.sportfragmentbg));
                picker.show();
                picker.getWheelView().setBackgroundColor(getResources().getColor(R.color.white));
                picker.getCancelButton().setTextColor(getResources().getColor(R.color.white));
                picker.getSubmitButton().setTextColor(getResources().getColor(R.color.white));
                picker.getCancelButton().setBackgroundResource(R.drawable.em_btn_bottom_selector1);
                picker.getSubmitButton().setBackgroundResource(R.drawable.em_btn_bottom_selector1);

                break;
            case R.id.llyt_zzxz:

                // A sex must be chosen before symptoms can be picked.
                if ("-1".equals(sex)) {
                    showMessage("请先选择性别");
                } else {
                    //症状选择
                    Intent intent = new Intent(this, ZzxzActivity.class);
                    intent.putExtra("sex", sex);//将性别传给症状选择
                    // Request code 111 pairs with result code 222, and onActivityResult checks
                    // both.
                    startActivityForResult(intent, 111);
                }
                break;
            case R.id.btn_tjpg:
                //提交评估
                String etQtjb = this.etQtjb.getText().toString().trim();

                // Either a checked symptom or a non-empty trimmed note is enough; only both
                // missing is rejected.
                if (checkedNum == 0 && TextUtils.isEmpty(etQtjb)) {
                    showMessage("请输入症状");
                } else {

                    addUserHealthCheck(etQtjb);

                }
                break;
        }
    }


    //获取用户的病症
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, such as leaving ZzxzActivity without returning 222, keeps the previous
        // selection unchanged.
        if (resultCode == 222 && requestCode == 111) {
            // A null list also leaves the previous selection and counts untouched.
            zzxzBeanList = (List<ZzxzBean>) intent.getSerializableExtra("zzxzBeanList");
            if (zzxzBeanList != null) {
                // Count, ids and titles are rebuilt from scratch, not added to the earlier
                // selection.
                checkedNum = 0;
                hc_id_str = "";
                hc_id_str_title = "";
                //循环给选中的症状拼接字符串显示在页面上
                for (int i = 0; i < zzxzBeanList.size(); i++) {

                    for (int j = 0; j < zzxzBeanList.get(i).getOptions().size(); j++) {

                        if (zzxzBeanList.get(i).getOptions().get(j).isChecked()) {
                            checkedNum++;
                            // Example: checked options with ids 3 and 7 and titles A and B give
                            // hc_id_str "3,7", titles "A;B" and checkedNum 2.
                            if ("".equals(hc_id_str)) {
                                //第一个 前面没逗号
                                hc_id_str = zzxzBeanList.get(i).getOptions().get(j).getHc_id();
                                hc_id_str_title = zzxzBeanList.get(i).getOptions().get(j).getTitle();
                            } else {
                                //不是第一个 用分隔符拼接
                                hc_id_str = hc_id_str + "," + zzxzBeanList.get(i).getOptions().get(j).getHc_id();
                                hc_id_str_title = hc_id_str_title + ";" + zzxzBeanList.get(i).getOptions().get(j).getTitle();
                            }
                        }
                    }
                }

                tvZz.setText(hc_id_str_title);//将症状显示在界面上
                tvHeji.setText(checkedNum + "个");//显示的合计数量
            }
        }
    }


    //提交评估
    private void addUserHealthCheck(String note) {
        // When offline, this opens the network settings and returns without sending anything.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // The saved token is sent, or "" if none was stored.
        String token = (String) SPUtils.get(this, "token", "");
        Gson gson = new Gson();
        // The dialog shown here is dismissed in onError, and after the try/catch in onResponse, so
        // every response path closes it, success included.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.ADDUSERHEALTHCHECK_URL)
                .addParams("token", token)
                .addParams("sex", sex)
                .addParams("hc_id_str", hc_id_str)
                .addParams("note", note)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(HealthAssessmentActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("ADDUSERHEALTHCHECK_URL====" + response);

                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            if ("1".equals(code)) {

                                // A data value that is not an object throws here and ends in the
                                // parse-failure toast.
                                JSONObject data = object.getJSONObject("data");
                                userHealthCheckBean = gson.fromJson(data.toString(), UserHealthCheckBean.class);

                                Intent intent = new Intent(HealthAssessmentActivity.this, PgjgActivity.class);
                                intent.putExtra("userHealthCheckBean",userHealthCheckBean);
                                startActivity(intent);
                                finish();
                            } else {
                                showMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(HealthAssessmentActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        AppProgressDialog.destroyProgressDialog();

                    }
                });

    }

}
