/*
 * Collects a consignee name, phone, region and detail address, then posts them to the server as a
 * new address. The region comes from ProvinceActivity. onClick resets that activity's static
 * fields and starts it, and the chosen names and ids arrive later through onNewIntent, which
 * stores them in the sheng/shi/qu fields and fills tv_province. The save button checks the inputs
 * in a fixed order and only then calls postAddAddress. That method sends the stored ids plus the
 * current text fields, and it closes the screen when the server answers with code "1".
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_select_province)
    RelativeLayout ll_select_province;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.activity_add_new_address)
    LinearLayout activity_add_new_address;
    @BindView(R.id.ed_addnewadress_souhuoren)
    EditText ed_addnewadress_souhuoren;
    @BindView(R.id.ed_newadress_phone)
    EditText ed_newadress_phone;
    @BindView(R.id.ed_newadress_detail)
    EditText ed_newadress_detail;
    @BindView(R.id.tv_newadress_baocun)
    TextView tv_newadress_baocun;

    /**
     * Holds the Unbinder returned in initView, and onDestroy calls unbind on it, so initView must
     * have run before the activity is destroyed.
     */
    private Unbinder mBind;

    @Override
    protected void setCustomActionBar(ImageButton ib_back, TextView tv_title, ImageButton ib_more, RelativeLayout rl_title) {
        tv_title.setText("添加新地址");
        ib_more.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // Binding happens on the inflated view before it is returned, so the @BindView fields are
        // set once initView returns.
        View view = View.inflate(this, R.layout.activity_add_new_address, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These six fields are written only by onNewIntent and stay null until a selection arrives.
     * The save check looks at tv_province's text rather than at these fields.
     */
    private String sheng, shi, qu, sheng_id, shi_id, qu_id;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent whose "sheng" extra is null or empty is ignored, which keeps any earlier
        // selection. The other five extras are taken as given.
        if (intent != null)
            if (!TextUtils.isEmpty(intent.getStringExtra("sheng"))) {
                sheng = intent.getStringExtra("sheng");
                shi = intent.getStringExtra("shi");
                qu = intent.getStringExtra("qu");
                sheng_id = intent.getStringExtra("sheng_id");
                shi_id = intent.getStringExtra("shi_id");
                qu_id = intent.getStringExtra("qu_id");
                // The three names are joined with no separator, so "A", "B" and "C" show as "ABC".
                // The save handler reads this text as the region.
                tv_province.setText(sheng + shi + qu);
            }
    }

    @Override
    protected void initData() {
        ll_select_province.setOnClickListener(this);

        tv_newadress_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_name = ed_addnewadress_souhuoren.getText().toString();
                String str_phone = ed_newadress_phone.getText().toString();
                String str_province = tv_province.getText().toString();
                String str_xiangxi = ed_newadress_detail.getText().toString();
                // The checks stop at the first failure and each shows its own toast: empty name,
                // empty phone, phone format, region, then detail. Region and detail are only
                // checked after MobileNO.isMobileNO accepts the phone, since the format toast is
                // the else branch of that test.
                if ("".equals(str_name))
                    Toast.makeText(AddNewAddressActivity.this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                else if ("".equals(str_phone))
                    Toast.makeText(AddNewAddressActivity.this, "请填写收货人电话", Toast.LENGTH_SHORT).show();
                else if (MobileNO.isMobileNO(str_phone)) {
                    if ("".equals(str_province))
                        Toast.makeText(AddNewAddressActivity.this, "请选择收货人所在地区", Toast.LENGTH_SHORT).show();
                    else if ("".equals(str_xiangxi) || str_xiangxi.length() < 5)
                        Toast.makeText(AddNewAddressActivity.this, "请填写收货人详细地址,不少于5个字", Toast.LENGTH_SHORT).show();
                    else postAddAddress();
                } else Toast.makeText(AddNewAddressActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void onClick(View view) {
        // Only the region row is routed through this listener, because the save button has its own
        // anonymous listener set in initData.
        switch (view.getId()) {
            case R.id.ll_select_province:
                Intent intent = new Intent(this, ProvinceActivity.class);
                // ProvinceActivity is configured through shared static fields, so they have to be
                // set before startActivity. The empty strings clear the previous pick, "add" sets
                // the open type and order starts at 0.
                ProvinceActivity.openType = "add";
                ProvinceActivity.order = 0;
                ProvinceActivity.sheng = "";
                ProvinceActivity.shi = "";
                ProvinceActivity.qu = "";
                ProvinceActivity.sheng_id = "";
                ProvinceActivity.shi_id = "";
                ProvinceActivity.qu_id = "";
                startActivity(intent);
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISHADDNEWADDRESS:

                    break;
            }
            super.handleMessage(msg);
        }
    };

    private final int FINISHADDNEWADDRESS = 11;

    //添加收货地址
    private void postAddAddress() {
        // When there is no network, no request is made. Any progress dialog is dismissed and the
        // network settings are opened instead.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // The token is read from SPUtils with "" as the default and is sent as is.
        String token = (String) SPUtils.get(this, "token", "");
        AppProgressDialog.initProgressDialogDefault(this);
        // province, city and district carry the ids saved by onNewIntent. address, mobile and
        // consignee are read again from the text fields when the request is sent.
        OkHttpUtils.post().url(Http.ADDUSERADDRESS_URL)
                .addParams("token", token)
                .addParams("province", sheng_id)
                .addParams("city", shi_id)
                .addParams("district", qu_id)
                .addParams("address", ed_newadress_detail.getText().toString())
                .addParams("mobile", ed_newadress_phone.getText().toString())
                .addParams("consignee", ed_addnewadress_souhuoren.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(AddNewAddressActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("ADDUSERADDRESS_URL=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException if msg or code is absent, which lands in the
                    // catch. msg is shown before code is checked, so the server's message appears
                    // on success and on failure.
                    String msg = jsonObject.getString("msg");
                    String code = jsonObject.getString("code");
                    showMessage(msg);
                    // Only code "1" closes the screen. Any other code leaves the form as it was.
                    if ("1".equals(code)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddNewAddressActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }

                // Runs after both the parse and the parse-failure paths, and also after finish(),
                // so the dialog is dismissed in every response case.
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }
}
