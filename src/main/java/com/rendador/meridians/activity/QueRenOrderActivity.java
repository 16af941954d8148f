/*
 * Runs the order-confirmation screen. On start it posts either a cart id (sc_id) or a single
 * goods_id and number to the confirm-order endpoint, and fills the goods list, default address and
 * freight from the reply. Choosing an address in another screen comes back through
 * onActivityResult and starts a freight request; choosing a coupon comes back with its face value.
 * Each of these recomputes the payable total in jisuanHeji. Submitting checks that there is an
 * address, that the freight is not negative, and that every goods item with an e-ticket has a
 * name, mobile and count; it then posts the order and opens the payment screen with the order id
 * and the total. The steps share state through myAddressBean, regionBean, myCouponsBean,
 * confirmOrderBean and goodsList.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.QueRenOrderAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ConfirmOrderBean;
import com.rendador.meridians.bean.MyAddressBean;
import com.rendador.meridians.bean.MyCouponsBean;
import com.rendador.meridians.bean.RegionBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【确认订单】
 */

public class QueRenOrderActivity extends BaseActivity {

    @BindView(R.id.xrecy_shangpin)
    XRecyclerView xrecy_shangpin;
    @BindView(R.id.tv_feiyong)
    TextView tvFeiyong;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.llyt_tijiao)
    LinearLayout llytTijiao;
    @BindView(R.id.llyt_xuanzedizhi)
    LinearLayout llytXuanzedizhi;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_coupons)
    TextView tv_coupons;
    @BindView(R.id.tv_coupons2)
    TextView tv_coupons2;
    @BindView(R.id.et_note)
    TextView et_note;
    @BindView(R.id.llyt_coupons)
    LinearLayout llyt_coupons;
    private Unbinder mBind;//ButterKnife解绑
    /**
     * Rows shown by the adapter. Each reply clears and refills this same list object before
     * notifyDataSetChanged, and addOrder reads the ticket fields the rows hold.
     */
    private List<ConfirmOrderBean.GoodsList> goodsList;
    private QueRenOrderAdapter queRenOrderAdapter;
    /**
     * Last successful confirm-order reply. jisuanHeji starts from its total, and the coupon picker
     * needs it, so both depend on that reply having arrived.
     */
    private ConfirmOrderBean confirmOrderBean;
    private MyAddressBean myAddressBean;//我的地址类
    private MyCouponsBean myCouponsBean;//我的优惠券
    /**
     * Holds only the freight. It is null until a freight value is known, and submit refuses to go
     * on while it is null.
     */
    private RegionBean regionBean;//运费类
    /**
     * When non-empty, the order comes from this id and goods_id/number are never read or sent.
     */
    private String sc_id;
    private String goods_id;
    private String number;
    /**
     * The picked address comes back with result code 222 under this request code; coupons use
     * REQUESTCODE2 with result code 444.
     */
    private final static int REQUESTCODE = 111;//请求我的地址码
    private final static int REQUESTCODE2 = 333;//请求我的优惠券码
    /**
     * Payable amount after freight and coupon, rounded to cents. It is rewritten by every
     * jisuanHeji call and sent to the payment screen.
     */
    private double total_amount = 0;//总价

    //设置自定义ActionBar
    @Override
    protected void setCustomActionBar(ImageButton ib_left, TextView tv_middle, ImageButton ib_right, RelativeLayout ll_right) {
        tv_middle.setText("确认订单");
        ib_right.setVisibility(View.INVISIBLE);
    }

    //在这个方法里面初始化View视图
    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_confirmation_order, null);
        // The binder is kept so onDestroy can release it; releasing it nulls the bound views,
        // which the network callbacks test before touching the UI.
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    //在这个方法里面初始化数据
    @Override
    protected void initData() {
        // An empty or missing sc_id means the single-goods path, so goods_id and number are read
        // only then and otherwise stay null.
        sc_id = getIntent().getStringExtra("sc_id");
        if(TextUtils.isEmpty(sc_id)){
            goods_id = getIntent().getStringExtra("goods_id");
            number = getIntent().getStringExtra("number");
        }

        goodsList = new ArrayList<>();

        // Starts the first request. Its callback uses queRenOrderAdapter from initEvent, so the
        // adapter must exist before the reply comes back.
        confirmorder();
    }

    //在这个方法里面初始化监听事件
    @Override
    protected void initEvent() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecy_shangpin.setLayoutManager(linearLayoutManager);
        xrecy_shangpin.setPullRefreshEnabled(false);//下拉刷新
        xrecy_shangpin.setLoadingMoreEnabled(false);//上拉加载
        xrecy_shangpin.setNoMore(true);//底部文字 “没有更多数据”
        queRenOrderAdapter = new QueRenOrderAdapter(this, goodsList);
        xrecy_shangpin.setAdapter(queRenOrderAdapter);

    }

    //重写该方法，在退出时进行解绑
    @Override
    protected void onDestroy() {
        // Unbinds before super so that any late reply sees null views and returns early.
        mBind.unbind();
        super.onDestroy();
    }

    //提交订单
    private void addOrder() {
        // With no network the method only closes any open dialog and opens the system settings;
        // nothing is sent.
        if (!NetworkUtils.isNetworkConnected(QueRenOrderActivity.this)) {//没有网络时
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(QueRenOrderActivity.this);//跳转到系统网络设置界面
            return;
        }
        // The token is read from shared preferences with "" as the default, so a user who never
        // logged in gets the login prompt.
        String token = (String) SPUtils.get(QueRenOrderActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(QueRenOrderActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(QueRenOrderActivity.this);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(Http.ADDORDER_URL);
        // myAddressBean must be non-null here; onViewClicked makes sure of this before it calls
        // addOrder.
        postFormBuilder.addParams("token", token)
                .addParams("address_id", myAddressBean.getAddress_id())
                .addParams("user_note", et_note.getText().toString());
        // The coupon is optional, so cl_id is added only after one has been picked.
        if (myCouponsBean!=null){
            postFormBuilder.addParams("cl_id", myCouponsBean.getCl_id());
        }
        if (goodsList.size()!=0){
            for (int i=0;i<goodsList.size();i++){
                // Indexed keys turn flat form fields into a nested array: two items send
                // GoodsList[0][goods_id], GoodsList[0][goods_num], GoodsList[1][goods_id], and so
                // on.
                postFormBuilder.addParams("GoodsList["+i+"][goods_id]", goodsList.get(i).getGoods_id());
                postFormBuilder.addParams("GoodsList["+i+"][goods_num]", goodsList.get(i).getNumber());
                // The ticket fields go only for items whose ticket section is shown; these are the
                // same fields onViewClicked has just checked for being non-empty.
                if (!goodsList.get(i).isDianzipiao_gone()){//如果电子门票存在时
                    postFormBuilder.addParams("GoodsList["+i+"][tid]", goodsList.get(i).getTid());
                    postFormBuilder.addParams("GoodsList["+i+"][tick_title]", goodsList.get(i).getTitle());
                    postFormBuilder.addParams("GoodsList["+i+"][tick_username]", goodsList.get(i).getDizipiao_user_name());
                    postFormBuilder.addParams("GoodsList["+i+"][tick_num]", goodsList.get(i).getDizipiao_number());
                    postFormBuilder.addParams("GoodsList["+i+"][tick_mobile]", goodsList.get(i).getDizipiao_mobile());
                }
            }
        }

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(QueRenOrderActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("ADDORDER_URL====" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // The server's msg is shown whatever the code is, so failures show up only as
                    // this toast.
                    Toast.makeText(QueRenOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if ("1".equals(code)) {
                        // 跳转支付方式页面
                        Intent intent = new Intent(QueRenOrderActivity.this, PaymentMethodActivity.class);
                        intent.putExtra("order_type", "1");// 订单类型为：1
                        //解析data
                        JSONObject jsonObject_data = new JSONObject(jsonObject.getString("data"));
                        intent.putExtra("order_id", jsonObject_data.getString("order_id"));
                        // The total goes as its double text, for example "95.0", not in a
                        // two-decimal format.
                        intent.putExtra("heji",""+total_amount);
                        startActivity(intent);
                        // Closing this screen after success means that going back from payment
                        // does not return to an order that was already submitted.
                        QueRenOrderActivity.this.finish();
                    }
                    AppProgressDialog.destroyProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(QueRenOrderActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 计算合计合金额费用
     * 合计=总价+运费-优惠卷
     */
    private void jisuanHeji() {
        // Each call starts again from the server's goods total, so repeated calls never stack
        // freight or coupon.
        total_amount = Double.parseDouble(confirmOrderBean.getTotal_amount());
        double freight = 0;//运费
        if (regionBean!=null){
            freight = Double.parseDouble(regionBean.getFreight());
            // A negative freight marks a region that cannot be delivered to; here it counts as 0,
            // and submit blocks it separately.
            if (freight<0){
                freight = 0;
            }
        }
        double money = 0;//优惠券面值
        if (myCouponsBean!=null){
            money = Double.parseDouble(myCouponsBean.getMoney());
        }
        // Example: total "100.00", freight "10", coupon "15" gives 95.0. Rounded to cents, as
        // 129.70 - 10 in doubles is 119.69999999999999.
        total_amount = Math.round((total_amount+freight-money)*100)/100.0;
        TextIsNull.initIsNullPrevious(tvHeji, "合计：￥", total_amount + "", "");
    }

    //确认订单
    private void confirmorder() {
        if (!NetworkUtils.isNetworkConnected(QueRenOrderActivity.this)) {//没有网络时
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(QueRenOrderActivity.this);//跳转到系统网络设置界面
            return;
        }
        String token = (String) SPUtils.get(QueRenOrderActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(QueRenOrderActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(QueRenOrderActivity.this);
        final Gson gson = new Gson();

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(Http.CONFIRMORDER_URL);
        postFormBuilder.addParams("token", token);
        // Sends the same keys that initData read: goods_id and number for a single item, or sc_id
        // for a cart.
        if(TextUtils.isEmpty(sc_id)){
            postFormBuilder.addParams("goods_id", goods_id);
            postFormBuilder.addParams("number", number);
        }else{
            postFormBuilder.addParams("sc_id", sc_id);
        }

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(QueRenOrderActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("CONFIRMORDER_URL====" + response);
                // The views are unbound once the screen is destroyed.
                if (tvFeiyong == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only code "1" fills the screen; any other code closes the dialog and shows
                    // msg without changing state.
                    if ("1".equals(code)) {
                        //解析data
                        JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                        confirmOrderBean = gson.fromJson(jsonObject_data.toString(), ConfirmOrderBean.class);
                        // Cleared and then refilled, not replaced, so the list object the adapter
                        // was given stays the one being notified.
                        goodsList.clear();
                        goodsList.addAll(confirmOrderBean.getGoodsList());
                        // This field shows the goods total from the server, before freight and
                        // coupon.
                        TextIsNull.initIsNull(tvFeiyong, confirmOrderBean.getTotal_amount(), "");
                        queRenOrderAdapter.notifyDataSetChanged();

                        //显示我的地址
                        if(confirmOrderBean.getAddressInfo()!=null){
                            myAddressBean = confirmOrderBean.getAddressInfo();
                            TextIsNull.initIsNull(tvConsignee, myAddressBean.getConsignee(), "");
                            TextIsNull.initIsNull(tvMobile, myAddressBean.getMobile(), "");
                            String address = myAddressBean.getProvince() + myAddressBean.getCity() + myAddressBean.getDistrict() + myAddressBean.getAddress();
                            TextIsNull.initIsNull(tvAddress, address, "未填写收货地址");
                        }

                        //设置运费
                        if(!TextUtils.isEmpty(confirmOrderBean.getFreight())){
                            // The reply's freight is wrapped in a RegionBean so that jisuanHeji
                            // and the submit check read one source, whichever request supplied it.
                            regionBean = new RegionBean();
                            regionBean.setFreight(confirmOrderBean.getFreight());
                            double freight = Double.parseDouble(confirmOrderBean.getFreight());
                            // A negative value shows the not-deliverable text instead of the
                            // number; the total still counts it as 0.
                            if(freight<0){
                                tv_yunfei.setText("该地区不支持快递");
                            }else{
                                TextIsNull.initIsNull(tv_yunfei, confirmOrderBean.getFreight(), "");
                            }
                        }

                        //计算合计金额
                        jisuanHeji();

                        AppProgressDialog.destroyProgressDialog();
                    } else {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(QueRenOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    AppProgressDialog.destroyProgressDialog();
                    Toast.makeText(QueRenOrderActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @OnClick({R.id.llyt_tijiao, R.id.llyt_xuanzedizhi,R.id.llyt_coupons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_tijiao://提交订单
                // Both are needed. An address without freight (for example a failed freight
                // request) is still treated as "no address".
                if (myAddressBean==null || regionBean==null){
                    showMessage("请选择地址");
                }else{
                    // Same negative-freight rule as the display: the order cannot go to that
                    // region.
                    if(Double.parseDouble(regionBean.getFreight())<0){
                        showMessage("该地区不支持快递");
                    }else{
                        //提交数据
                        if (goodsList.size()!=0){
                            // Checks run item by item in this order: name, mobile present, mobile
                            // format, count. The first failure stops with the 1-based item number;
                            // a missing name on the second item gives "商品2电子门票请填写姓名".
                            for (int i=0;i<goodsList.size();i++){
                                //电子门票
                                if (!goodsList.get(i).isDianzipiao_gone()){//如果电子门票存在时
                                    String dizipiao_user_name = goodsList.get(i).getDizipiao_user_name();
                                    String dizipiao_number = goodsList.get(i).getDizipiao_number();
                                    String dizipiao_mobile = goodsList.get(i).getDizipiao_mobile();
                                    if (TextUtils.isEmpty(dizipiao_user_name)){
                                        showMessage("商品"+(i+1)+"电子门票请填写姓名");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(dizipiao_mobile)){
                                        showMessage("商品"+(i+1)+"电子门票请填写联系方式");
                                        return;
                                    }
                                    if (!MobileNO.isMobileNO(dizipiao_mobile)) {
                                        Toast.makeText(QueRenOrderActivity.this, "商品"+(i+1)+"电子门票手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(dizipiao_number)){
                                        showMessage("商品"+(i+1)+"电子门票请填写报名人数");
                                        return;
                                    }
                                }
                            }
                            // addOrder is reached only when every shown ticket passes all four
                            // checks.
                            addOrder();
                        }
                    }
                }

                break;

            case R.id.llyt_xuanzedizhi://选择地址
                Intent intent = new Intent(QueRenOrderActivity.this, MyAddressActivity.class);
                intent.putExtra("forRes", "querendingdan");
                // The chosen address comes back in onActivityResult under REQUESTCODE with result
                // code 222.
                startActivityForResult(intent, REQUESTCODE);
                break;

            case R.id.llyt_coupons://选择优惠券
                // Ignored until the confirm-order reply has loaded, because the picker is given
                // the goods total from it.
                if (confirmOrderBean == null) {
                    break;
                }
                Intent intent_mycards = new Intent(QueRenOrderActivity.this, MyCardActivity.class);
                intent_mycards.putExtra("forRes", "querendingdan");
                // The goods total is passed before freight and coupon are applied.
                intent_mycards.putExtra("tiaojian", confirmOrderBean.getTotal_amount());
                startActivityForResult(intent_mycards, REQUESTCODE2);
                break;
            default:
                break;
        }
    }

    //重写onActivityResult（）方法进行页面间传值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not only the request code, picks the branch: 222 for an address and 444
        // for a coupon.
        if (resultCode == 222) {
            switch (requestCode) {
                case REQUESTCODE://我的地址
                    myAddressBean = (MyAddressBean) data.getSerializableExtra("myAddressBean");
                    // An address with a null id is treated as no address; the else branch resets
                    // the address and freight.
                    if(myAddressBean.getAddress_id()!=null){
                        TextIsNull.initIsNull(tvConsignee, myAddressBean.getConsignee(), "");
                        TextIsNull.initIsNull(tvMobile, myAddressBean.getMobile(), "");
                        String address = myAddressBean.getProvince() + myAddressBean.getCity() + myAddressBean.getDistrict() + myAddressBean.getAddress();
                        TextIsNull.initIsNull(tvAddress, address, "未填写收货地址");
                        //获取运费
                        AppProgressDialog.initProgressDialogDefault(QueRenOrderActivity.this);
                        getFreight(myAddressBean.getAddress_id());
                    }else{
                        myAddressBean = null;

                        tvConsignee.setText("请选择收货地址");
                        tvMobile.setText("");
                        tvAddress.setText("点击请选择收货地址");

                        // Clearing the freight blocks submit again until another address is
                        // chosen.
                        regionBean = null;
                        tv_yunfei.setText("0.00");
                        //计算合计金额
                        jisuanHeji();
                    }

                    break;
                default:
                    break;
            }

        }else if(resultCode == 444){
            switch (requestCode) {
                case REQUESTCODE2:
                    myCouponsBean = (MyCouponsBean) data.getSerializableExtra("myCouponsBean");
                    // The labels and the total change only when a coupon object is returned.
                    if(myCouponsBean!=null){
                        TextIsNull.initIsNullAB(tv_coupons, "已使用", "元优惠券", myCouponsBean.getMoney(), "");
                        TextIsNull.initIsNull(tv_coupons2, myCouponsBean.getMoney(), "");
                        jisuanHeji();
                    }
                    break;
            }
        }
    }

    //订单提交页面获取运费
    private void getFreight(String address_id){
        // Same no-network and no-token handling as the other two requests.
        if (!NetworkUtils.isNetworkConnected(QueRenOrderActivity.this)) {//没有网络时
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(QueRenOrderActivity.this);//跳转到系统网络设置界面
            return;
        }
        String token = (String) SPUtils.get(QueRenOrderActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(QueRenOrderActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        final Gson gson = new Gson();

        PostFormBuilder postFormBuilder2 = OkHttpUtils.post();
        postFormBuilder2.url(Http.GETFREIGHT_URL);
        postFormBuilder2.addParams("token", token)
                .addParams("address_id", address_id);
        postFormBuilder2.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(QueRenOrderActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETFREIGHT_URL====" + response);
                // tv_yunfei is nulled by unbind, so a reply that arrives after the screen is
                // destroyed only closes the dialog.
                if (tv_yunfei == null) {
                    AppProgressDialog.destroyProgressDialog();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        //解析data
                        JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                        // Replaces the freight from confirmorder with the value for the newly
                        // chosen address.
                        regionBean = gson.fromJson(jsonObject_data.toString(), RegionBean.class);
                        String freight = regionBean.getFreight();
                        double freight_double = Double.parseDouble(freight);
                        // A negative freight gets the same display as in confirmorder, and
                        // jisuanHeji counts it as 0.
                        if(freight_double<0){
                            tv_yunfei.setText("该地区不支持快递");
                        }else{
                            TextIsNull.initIsNull(tv_yunfei, freight, "");
                        }
                        //计算合计金额
                        jisuanHeji();
                    } else {
                        // On a failed code the previous regionBean and total stay as they were.
                        Toast.makeText(QueRenOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(QueRenOrderActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // Reached after success, a failed code and a parse error alike, so the dialog
                // opened in onActivityResult is always closed here.
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }
}
