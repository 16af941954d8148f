/*
 * Confirms the points exchange of one physical item: it shows the item passed in the intent, lets
 * the user choose a quantity of 1 to 9999 and a delivery address, shows the total in points, and
 * posts the exchange. The field number is the shared quantity. The +/- buttons and the confirm
 * button of the quantity dialog change it, and settlement recomputes the total from it each time.
 * address_id is set only from the address picker's result and must be non-empty before submitting.
 * Submitting also needs a stored token; the screen closes when the server answers code "1".
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.IntegralGoodsShiWu;
import com.rendador.meridians.bean.MyAddressBean;
import com.rendador.meridians.dialog.EditQuantityDialog;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JfdhActivity extends BaseActivity {

    /**
     * Read from the intent in initData and used by the display, settlement and the request, so the
     * extra must be present.
     */
    private IntegralGoodsShiWu integralGoodsShiWu;
    private Unbinder mBind;
    ImageView ivImage;
    TextView tvGoodsName;
    TextView tvExchangeIntegral;
    ImageView imNumMinus;
    TextView tvChangNum;
    ImageView imNumPlus;
    LinearLayout numLLayout;
    TextView tvFeiyong;
    TextView tvHeji;
    TextView tvConsignee;
    TextView tvMobile;
    TextView tvAddress;
    LinearLayout llytXuanzedizhi;
    LinearLayout llytLjdh;
    private MyAddressBean myAddressBean;
    /**
     * Matches the address picker's result to the request that opened it.
     */
    private static final int REQUESTCODE = 111;
    /**
     * Null until the picker returns an address that has an id; submitting is refused while it is
     * empty.
     */
    private String address_id;
    /**
     * Kept between 1 and 9999 by every path that changes it.
     */
    private int number = 1;

    @Override
    protected void setCustomActionBar(ImageButton back, TextView mTitle, ImageButton mMessage, RelativeLayout mTitleLayout) {
        mTitle.setText("实物兑换");
        mMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_jfdh, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The count and total are shown before the item fields, so settlement already needs
     * integralGoodsShiWu here.
     */
    @Override
    protected void initData() {
        integralGoodsShiWu = (IntegralGoodsShiWu) getIntent().getSerializableExtra("integralGoodsShiWu");
        tvChangNum.setText(number + "");
        settlement();
        TextIsNull.initIsNullBehind(tvExchangeIntegral, "积分", integralGoodsShiWu.getExchange_integral(), "");
        ImageInit.initIsNullByGlide(this, ivImage, integralGoodsShiWu.getOriginal_img());
        TextIsNull.initIsNull(tvGoodsName, integralGoodsShiWu.getGoods_name(), "");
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
     * 结算
     */
    private void settlement() {
        // Parses the item's point price as a decimal, drops any fraction toward zero and
        // multiplies by number. Example: price "12.9" and number 3 give 12 × 3 = 36. A non-numeric
        // price makes the BigDecimal constructor throw.
        BigDecimal bigDecimal = new BigDecimal(integralGoodsShiWu.getExchange_integral());
        BigDecimal bigDecimal1 = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
        BigDecimal bigDecimal2 = new BigDecimal(number).multiply(bigDecimal1);
        TextIsNull.initIsNullAB(tvHeji, "合计：", "积分", bigDecimal2.toString(), "");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_ljdh:
                // Submitting needs an address; the request itself then also checks network and
                // login.
                if (TextUtils.isEmpty(address_id)) {
                    showMessage("请选择收货地址");
                } else {
                    addIntegralExchange();
                }
                break;
            case R.id.tv_changNum:
                // The dialog's +/- buttons only edit the dialog's text; number and the total
                // change only on confirm.
                editQuantityDialog = new EditQuantityDialog(JfdhActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.im_numMinus://数量减少
                                // An empty field counts as 1, and 1 − 1 = 0 is clamped back to 1.
                                // Example: "5" becomes "4".
                                int num = (TextUtils.isEmpty(editQuantityDialog.et_changNum.getText()) ? 1 : Integer.parseInt(editQuantityDialog.et_changNum.getText().toString())) - 1;
                                if (0 == num) {
                                    num = 1;
                                }
                                editQuantityDialog.et_changNum.setText("" + num);
                                // Moves the cursor to the end of the new text.
                                editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());
                                break;
                            case R.id.im_numPlus://数量加一
                                // An empty field counts as 0, so the first tap gives 1; 9999 + 1
                                // is clamped to 9999.
                                int num1 = (TextUtils.isEmpty(editQuantityDialog.et_changNum.getText()) ? 0 : Integer.parseInt(editQuantityDialog.et_changNum.getText().toString())) + 1;
                                if (10000 == num1) {
                                    num1 = 9999;
                                }
                                editQuantityDialog.et_changNum.setText("" + num1);
                                editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());
                                break;
                            case R.id.llyt_quding:
                                String nn = editQuantityDialog.et_changNum.getText().toString();
                                // An empty or non-positive entry resets the quantity to 1; any
                                // other value is used as typed and shown verbatim.
                                if ("".equals(nn) || (Integer.parseInt(nn)) <= 0) {
                                    number = 1;
                                    settlement();
                                    tvChangNum.setText("1");
                                } else {
                                    number = Integer.parseInt(nn);
                                    settlement();
                                    tvChangNum.setText(editQuantityDialog.et_changNum.getText().toString());
                                }
                                editQuantityDialog.dismiss();
                                // Cleared so the next tap on the count builds a new dialog.
                                editQuantityDialog = null;
                                break;
                        }
                    }
                });
                editQuantityDialog.show();
                // The dialog starts from the count on screen. The watcher is added after this
                // setText, so it checks only what the user types afterwards.
                editQuantityDialog.et_changNum.setText(tvChangNum.getText().toString());
                editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());
                editQuantityDialog.et_changNum.addTextChangedListener(mTextWatcher);
                break;
            case R.id.llyt_xuanzedizhi:
                Intent intent1 = new Intent(this, MyAddressActivity.class);
                intent1.putExtra("forRes", "querendingdan");
                startActivityForResult(intent1, REQUESTCODE);
                break;
            case R.id.im_numMinus://数量减少
                // Example: at 1 the result is 0, which only resets number to 1; the display and
                // total already show 1, so neither is redrawn.
                number = (Integer.parseInt(tvChangNum.getText().toString())) - 1;
                if (0 == number) {
                    number = 1;
                } else {
                    settlement();
                    tvChangNum.setText(number + "");
                }
                break;
            case R.id.im_numPlus://数量加一
                // Example: at 9999 the result 10000 is clamped back to 9999, and the display
                // already shows 9999.
                number = (Integer.parseInt(tvChangNum.getText().toString())) + 1;
                if (10000 == number) {
                    number = 9999;
                } else {
                    settlement();
                    tvChangNum.setText(number + "");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 222 for REQUESTCODE, and then expects data to carry
        // "myAddressBean".
        switch (resultCode) {
            case 222:
                if (requestCode == REQUESTCODE) {
                    myAddressBean = (MyAddressBean) data.getSerializableExtra("myAddressBean");
                    if (myAddressBean.getAddress_id() != null) {
                        TextIsNull.initIsNull(tvConsignee, myAddressBean.getConsignee(), "");
                        TextIsNull.initIsNull(tvMobile, myAddressBean.getMobile(), "");
                        // The parts are joined with no separator between them.
                        String dizhi = myAddressBean.getProvince() + myAddressBean.getCity() + myAddressBean.getDistrict() + myAddressBean.getAddress();
                        TextIsNull.initIsNull(tvAddress, dizhi, "未填写收货地址");
                        address_id = myAddressBean.getAddress_id();
                    } else {
                        myAddressBean = null;
                        address_id = null;
                        tvConsignee.setText("请选择收货地址");
                        tvMobile.setText("");
                        tvAddress.setText("点击请选择收货地址");
                    }
                }
                break;
        }
    }

    /**
     * Set on each tap of the count and cleared on confirm.
     */
    private EditQuantityDialog editQuantityDialog;

    /**
     * 兑换实物产品
     */
    private void addIntegralExchange() {
        // Offline: close any progress dialog and open the network settings instead of sending.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);//打开网络设置界面
            return;
        }
        // An empty or missing token means not logged in, and nothing is sent.
        final String token = (String) SPUtils.get(this, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(JfdhActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        // type is always "1" here; the item id, quantity and chosen address complete the request.
        OkHttpUtils
                .post()
                .url(Http.ADDINTEGRALEXCHANGE_URL)
                .addParams("token", token)
                .addParams("type", "1")
                .addParams("goods_id", integralGoodsShiWu.getGoods_id())
                .addParams("number", number + "")
                .addParams("address_id", address_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(JfdhActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("ADDINTEGRALEXCHANGE_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString("msg");
                            String code = jsonObject.getString("code");
                            // The server message is shown whatever the code; only code "1" closes
                            // the screen.
                            Toast.makeText(JfdhActivity.this, msg, Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                            if ("1".equals(code)) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(JfdhActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }

    // 输入以 0 开头时清空
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing "0" or pasting "05" empties the field, so the dialog never holds a
            // leading zero, and confirming an empty field gives 1.
            if (s.toString().startsWith("0")) {
                s.clear();
            }
        }

    };
}
