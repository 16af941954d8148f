/*
 * Lets a signed-in user edit a saved delivery address passed in as a serialized MyAddressBean,
 * reusing the add-address layout. initData fills the form from the bean and copies its region
 * names and ids into fields. Choosing a region starts ProvinceActivity, and a region that comes
 * back through onNewIntent overwrites those fields. The save button validates the inputs before
 * setUserAddress posts them. The default row calls setDefaultAddress, which on success flips
 * is_default in both the bean and the checkbox, so a later save sends the flipped value. Both
 * requests need a network connection and a non-empty stored token.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MyAddressBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAddressActivity extends BaseActivity{


    @BindView(R.id.ll_select_province)
    RelativeLayout ll_select_province;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.ed_addnewadress_souhuoren)
    EditText ed_addnewadress_souhuoren;
    @BindView(R.id.ed_newadress_phone)
    EditText ed_newadress_phone;
    @BindView(R.id.ed_newadress_detail)
    EditText ed_newadress_detail;
    @BindView(R.id.chk_default)
    CheckBox chkDefault;
    @BindView(R.id.llyt_default)
    LinearLayout llytDefault;
    private Unbinder mBind;

    /**
     * Read from the intent extra "myAddressBean" in initData, which uses it straight away, so the
     * extra must be present; setDefaultAddress later changes its is_default, so later requests see
     * the current state.
     */
    private MyAddressBean myAddressBean;

    /**
     * Region names shown in tv_province; initData sets them from the bean and onNewIntent replaces
     * them.
     */
    private String sheng;//省
    private String shi;//市
    private String qu;//区

    /**
     * Region ids sent to the server as province, city and district; initData and onNewIntent both
     * assign all of them together with the names above, so ids and names stay matched.
     */
    private String sheng_id;//省
    private String shi_id;//市
    private String qu_id;//区

    @Override
    protected void setCustomActionBar(ImageButton btnLIft, TextView titleView, ImageButton rightButton, RelativeLayout relativeLayout) {
        titleView.setText("修改地址");
        rightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // The add-address layout is reused here; ButterKnife binds the fields against this
        // inflated view, and the returned Unbinder is released in onDestroy.
        View view = View.inflate(this, R.layout.activity_add_new_address, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void initData() {
        // The default-address row is made visible for editing.
        llytDefault.setVisibility(View.VISIBLE);

        myAddressBean= (MyAddressBean) getIntent().getSerializableExtra("myAddressBean");
        // The string "1" marks the default address; any other value, including null, leaves the
        // box unchecked.
        if("1".equals(myAddressBean.getIs_default())){
            chkDefault.setChecked(true);
        }
        else{
            chkDefault.setChecked(false);
        }

        TextIsNull.initIsNull(ed_addnewadress_souhuoren,myAddressBean.getConsignee(),"");
        // Moves the cursor to the end of the existing consignee name so typing appends to it.
        ed_addnewadress_souhuoren.setSelection(ed_addnewadress_souhuoren.getText().toString().length());

        TextIsNull.initIsNull(ed_newadress_phone,myAddressBean.getMobile(),"");
        TextIsNull.initIsNull(ed_newadress_detail,myAddressBean.getAddress(),"");

        sheng=myAddressBean.getProvince();
        shi=myAddressBean.getCity();
        qu=myAddressBean.getDistrict();

        sheng_id=myAddressBean.getProvince_id();
        shi_id=myAddressBean.getCity_id();
        qu_id=myAddressBean.getDistrict_id();

        // The label is the three names joined with no separator, e.g. "A", "B" and "C" show as
        // "ABC"; the save check only tests this label for emptiness.
        TextIsNull.initIsNull(tv_province,sheng+shi+qu,"");



    }
    @Override
    protected void initEvent() {

    }
    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields; callbacks that arrive later depend on this, see
        // the chkDefault check in setDefaultAddress.
        mBind.unbind();
        super.onDestroy();
    }
    /**
     * 修改收货地址
     */
    private void setUserAddress() {
        // Without a connection any open progress dialog is dismissed, network settings are opened,
        // and no request is sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // The token defaults to "" when none is stored; a missing or empty token shows a login
        // prompt instead of posting.
        String token = (String) SPUtils.get(this, "token", "");
        if (token !=null&& !"".equals(token)){
            AppProgressDialog.initProgressDialogDefault(this);

            // address_id identifies the record being changed; the region params carry ids, not
            // names, and is_default sends the bean's current value, which setDefaultAddress may
            // already have flipped.
            OkHttpUtils
                    .post()
                    .url(Http.SETUSERADDRESS_URL)
                    .addParams("token", token)
                    .addParams("address_id", myAddressBean.getAddress_id())
                    .addParams("province",  sheng_id)
                    .addParams("city", shi_id)
                    .addParams("district",qu_id)
                    .addParams("address",ed_newadress_detail.getText().toString())
                    .addParams("mobile",ed_newadress_phone.getText().toString())
                    .addParams("consignee",ed_addnewadress_souhuoren.getText().toString())
                    .addParams("is_default",myAddressBean.getIs_default())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(UpdateAddressActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("SETUSERADDRESS_URL====" + response);
                            // The dialog is dismissed before parsing, so it closes whatever the
                            // body holds.
                            AppProgressDialog.destroyProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // The server message is shown for every parsed reply; only code
                                // "1" closes the screen, and any other code keeps the form open
                                // for correction.
                                Toast.makeText(UpdateAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                                if("1".equals(code)){
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Reached when the body is not JSON or lacks code or msg.
                                Toast.makeText(UpdateAddressActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        else{
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null intent or an empty "sheng" extra leaves the current region untouched.
        if(intent==null||TextUtils.isEmpty(intent.getStringExtra("sheng"))){

        }else{
            // All six values are replaced together so names and ids stay matched, and the label is
            // rebuilt the same way as in initData.
            sheng=intent.getStringExtra("sheng");
            shi=intent.getStringExtra("shi");
            qu=intent.getStringExtra("qu");

            sheng_id=intent.getStringExtra("sheng_id");
            shi_id=intent.getStringExtra("shi_id");
            qu_id=intent.getStringExtra("qu_id");

            tv_province.setText(sheng+shi+qu);
        }
    }

    @OnClick({R.id.ll_select_province,R.id.tv_newadress_baocun,R.id.llyt_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_province:
                // ProvinceActivity is configured through its static fields: openType "update",
                // order 0, and every name and id cleared, all set before startActivity.
                Intent intent = new Intent(this, ProvinceActivity.class);
                ProvinceActivity.openType="update";
                ProvinceActivity.order=0;
                ProvinceActivity.sheng="";//省
                ProvinceActivity.shi="";//市
                ProvinceActivity.qu="";//区

                ProvinceActivity.sheng_id="";//省
                ProvinceActivity.shi_id="";//市
                ProvinceActivity.qu_id="";//区
                startActivity(intent);
                break;
            case R.id.llyt_default:
                setDefaultAddress();
                break;
            case R.id.tv_newadress_baocun:
                // Checks run in order and stop at the first failure: name present, phone present,
                // phone format via MobileNO, region label present, then a detail of at least five
                // characters.
                String setUserAddressName= ed_addnewadress_souhuoren.getText().toString();
                String setUserAddressPhone=ed_newadress_phone.getText().toString();
                String setUserAddressloction=tv_province.getText().toString();
                String setUserAddressDetail=ed_newadress_detail.getText().toString();
                if("".equals(setUserAddressName)){
                    Toast.makeText(this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
                }else if("".equals(setUserAddressPhone)){
                    Toast.makeText(this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
                }else if(!MobileNO.isMobileNO(setUserAddressPhone)){
                    Toast.makeText(this,"手机号码格式错误",Toast.LENGTH_SHORT).show();
                }else if("".equals(setUserAddressloction)){
                    Toast.makeText(this,"请选择收货人所在地区",Toast.LENGTH_SHORT).show();
                }else if("".equals(setUserAddressDetail)||setUserAddressDetail.length()<5){
                    Toast.makeText(this,"请填写收货人详细地址,不少于5个字",Toast.LENGTH_SHORT).show();
                }else{
                    setUserAddress();
                }

                break;
        }
    }

    /**
     * 设置默认收货地址
     */
    private void setDefaultAddress() {
        // Same network guard as in setUserAddress.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (token !=null&& !"".equals(token)){
            AppProgressDialog.initProgressDialogDefault(this);
            // Only the token and address_id are sent, with no target value; on success the client
            // flips its own is_default.
            OkHttpUtils
                    .post()
                    .url(Http.SETDEFAULTADDRESS_URL)
                    .addParams("token", token)
                    .addParams("address_id", myAddressBean.getAddress_id())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(UpdateAddressActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("SETDEFAULTADDRESS_URL====" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(UpdateAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                                // chkDefault is null once onDestroy has unbound the views, so a
                                // reply arriving after the screen closes stops here after showing
                                // its message.
                                if (chkDefault == null) {
                                    AppProgressDialog.destroyProgressDialog();
                                    return;
                                }
                                // On code "1" the bean and the checkbox flip together, e.g. "1"
                                // becomes "0" and the box is unchecked; any other code leaves both
                                // unchanged.
                                if("1".equals(code)){
                                    if("1".equals(myAddressBean.getIs_default())){
                                        myAddressBean.setIs_default("0");
                                        chkDefault.setChecked(false);
                                    }
                                    else{
                                        myAddressBean.setIs_default("1");
                                        chkDefault.setChecked(true);

                                    }
                                }
                                AppProgressDialog.destroyProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AppProgressDialog.destroyProgressDialog();
                                Toast.makeText(UpdateAddressActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        else{
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
}
