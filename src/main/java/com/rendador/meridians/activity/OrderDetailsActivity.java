/*
 * Shows one order's details. initData reads the order_id extra and sets up a goods list that does
 * not scroll, then initEvent fetches the order from the server using the stored token. The
 * response is parsed with Gson into orderListBean, which fills the goods list, the text fields and
 * the status-dependent bottom bar, and is kept for later clicks. onViewClicked relies on that
 * bean: the confirm button either opens the payment screen or posts a receipt confirmation, and
 * the refund button passes the bean on. Both network calls stop early when there is no connection
 * or no login token.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.OrderDetailsAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.OrderListBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {


    /**
     * These view fields are package-private so the generated binding can assign them during
     * ButterKnife.bind in initView; they are set to null again when mBind is unbound in onDestroy.
     */
    XRecyclerView xrecyShangpin;

    /**
     * Non-null from initView until onDestroy; the details response callback checks it for null so
     * it skips updating views after the activity is destroyed.
     */
    private Unbinder mBind;
    LinearLayout llytSure;
    LinearLayout llyt_bottom;
    TextView tvOrderSn;
    TextView tvOrderStatus;
    TextView tvConsignee;
    TextView tvMobile;
    TextView tvAddress;
    TextView tvCouponPrice;
    TextView tvGoodsPrice;
    TextView tvFreight;
    TextView tvCouponPrice2;
    TextView tvTotalAmount;
    TextView tvAddTime;
    TextView tv_fukuan;
    LinearLayout llyt_sqtk;
    TextView tvShippingName;
    TextView tvShippingCode;
    TextView tv_note;
    LinearLayout llytShipping;


    /**
     * Taken from the launching intent and sent unchanged as the order_id parameter of both server
     * calls and to the payment screen.
     */
    private String order_id;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<OrderListBean.OrderGoods> orderGoodsList;
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Null until a successful details response; while it is null, the confirm button does nothing.
     */
    private OrderListBean orderListBean;

    @Override
    protected void setCustomActionBar(ImageButton ivLeft, TextView tvTitle, ImageButton SIbLefth, RelativeLayout rlLefth) {
        tvTitle.setText("订单详情");
        // Hides the secondary left button of the action bar, leaving only the title text set
        // above.
        SIbLefth.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_order_details, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller did not supply order_id.
        order_id = getIntent().getStringExtra("order_id");

        orderGoodsList = new ArrayList<>();

        // Vertical scrolling is switched off, so the goods list never scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyShangpin.setLayoutManager(layoutManager);
        xrecyShangpin.setRefreshProgressStyle(22);
        xrecyShangpin.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh and load-more are turned off, and setNoMore(true) marks the list as
        // complete, because the whole goods list arrives in one response.
        xrecyShangpin.setPullRefreshEnabled(false);
        xrecyShangpin.setLoadingMoreEnabled(false);
        xrecyShangpin.setNoMore(true);
        orderDetailsAdapter = new OrderDetailsAdapter(this, orderGoodsList);
        xrecyShangpin.setAdapter(orderDetailsAdapter);
    }

    @Override
    protected void initEvent() {
        // Loading starts here, after initData has created the list and adapter that the response
        // fills.
        getOrderInfo();
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the view fields to null. Setting mBind to null afterwards is what a
        // pending response callback tests so it does not touch released views.
        this.mBind.unbind();
        this.mBind = null;
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_sure://付款或确认收货
                if (orderListBean!=null) {
                    // Status "1" opens the payment screen with order_type "1", the order id, and
                    // the total amount as "heji". Any other status posts a receipt confirmation
                    // instead.
                    if ("1".equals(orderListBean.getOrderInfo().getOrder_status())) {
                        Intent mIntent = new Intent(OrderDetailsActivity.this, PaymentMethodActivity.class);
                        mIntent.putExtra("order_type", "1");
                        mIntent.putExtra("order_id", order_id);
                        mIntent.putExtra("heji", orderListBean.getOrderInfo().getTotal_amount());
                        startActivity(mIntent);
                    } else {
                        orderTakeGoods();
                    }
                }
                break;
            case R.id.tv_tuikuan://申请退款
                // Hands the currently loaded order bean to the refund screen as an extra.
                Intent mIntent = new Intent(OrderDetailsActivity.this, OrderRefundActivity.class);
                mIntent.putExtra("orderListBean", orderListBean);
                startActivity(mIntent);
                break;
        }
    }



    //订单详情
    private void getOrderInfo() {
        // Without a connection, any progress dialog is dismissed and the system network settings
        // are opened instead of sending the request.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        Gson gson = new Gson();

        // The token is read from shared preferences with "" as the default, so a missing login
        // shows a prompt and sends nothing.
        String token = (String) SPUtils.get(OrderDetailsActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            OkHttpUtils.post()
                    .url(Http.GETORDERINFO_URL)
                    .addParams("token", token)
                    .addParams("order_id", order_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Toast.makeText(OrderDetailsActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }

                        @Override
                        public void onResponse(String string, int i) {
                            DebugLog.dLog("GETORDERINFO_URL====" + string);
                            // The response can arrive after onDestroy has unbound the views; a
                            // null mBind means the view fields are gone, so nothing is updated.
                            if (mBind == null) {
                                return;
                            }
                            // Clearing first keeps repeated loads from duplicating goods rows.
                            orderGoodsList.clear();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // A code of "1" is success; any other code shows the server's msg
                                // as a toast. getString throws JSONException when code or msg is
                                // absent, which lands in the catch below.
                                if ("1".equals(code)) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    //解析数据
                                    orderListBean = gson.fromJson(data.toString(), OrderListBean.class);
                                    // Goods rows are copied into the adapter's list and redrawn
                                    // only when the response includes them.
                                    if (orderListBean.getOrderGoods() != null) {
                                        orderGoodsList.addAll(orderListBean.getOrderGoods());
                                        orderDetailsAdapter.notifyDataSetChanged();
                                    }
                                    if (orderListBean.getOrderInfo().getUser_note() != null) {
                                        tv_note.setText(orderListBean.getOrderInfo().getUser_note());
                                    }
                                    //地址
                                    String address = orderListBean.getOrderInfo().getProvince() +
                                            orderListBean.getOrderInfo().getCity() +
                                            orderListBean.getOrderInfo().getDistrict() +
                                            orderListBean.getOrderInfo().getAddress();
                                    // The four address parts are joined with no separator; for
                                    // example, province "A", city "B", district "C" and address
                                    // "D" give "ABCD".
                                    TextIsNull.initIsNull(tvAddress, address, "");
                                    //下单时间
                                    TextIsNull.initIsNullPrevious(tvAddTime, "下单时间：", orderListBean.getOrderInfo().getAdd_time(), "");
                                    //收货人
                                    TextIsNull.initIsNull(tvConsignee, orderListBean.getOrderInfo().getConsignee(), "");
                                    //联系电话
                                    TextIsNull.initIsNull(tvMobile, orderListBean.getOrderInfo().getMobile(), "");
                                    //优惠券
                                    TextIsNull.initIsNullAB(tvCouponPrice, "已使用", "优惠券", orderListBean.getOrderInfo().getCoupon_price(), "");
                                    //运费
                                    TextIsNull.initIsNull(tvFreight, orderListBean.getOrderInfo().getFreight(), "");
                                    //订单号
                                    TextIsNull.initIsNullPrevious(tvOrderSn, "订单号：", orderListBean.getOrderInfo().getOrder_sn(), "");
                                    //订单状态
                                    String order_status = orderListBean.getOrderInfo().getOrder_status();
                                    // Each status code sets the status label and the bottom action
                                    // bar. "1" shows the bar, labels the button for payment and
                                    // hides llyt_sqtk. "2" keeps the bar but makes llytSure
                                    // INVISIBLE, so it keeps its space but cannot be tapped. "3"
                                    // shows the bar, and "4" to "6" hide it. Codes outside the
                                    // listed ones leave the label and bar unchanged.
                                    if ("1".equals(order_status)) {
                                        tvOrderStatus.setText("待付款");
                                        llyt_sqtk.setVisibility(View.GONE);
                                        tv_fukuan.setText("付款");
                                        llyt_bottom.setVisibility(View.VISIBLE);
                                    } else if ("2".equals(order_status)) {
                                        tvOrderStatus.setText("待发货");
                                        llyt_bottom.setVisibility(View.VISIBLE);
                                        llytSure.setVisibility(View.INVISIBLE);
                                    } else if ("3".equals(order_status)) {
                                        tvOrderStatus.setText("待收货");
                                        llyt_bottom.setVisibility(View.VISIBLE);
                                    } else if ("4".equals(order_status)) {
                                        tvOrderStatus.setText("待评价");
                                        llyt_bottom.setVisibility(View.GONE);
                                    } else if ("5".equals(order_status)) {
                                        tvOrderStatus.setText("申请退款中...");
                                        llyt_bottom.setVisibility(View.GONE);
                                    } else if ("6".equals(order_status)) {
                                        tvOrderStatus.setText("交易完成");
                                        llyt_bottom.setVisibility(View.GONE);
                                    }  else if ("7".equals(order_status)) {
                                        tvOrderStatus.setText("退款成功");
                                    } else if ("8".equals(order_status)) {
                                        tvOrderStatus.setText("商家拒绝");
                                        llyt_bottom.setVisibility(View.GONE);
                                        llyt_bottom.setVisibility(View.VISIBLE);
                                    }
                                    //商品总额
                                    TextIsNull.initIsNull(tvGoodsPrice, orderListBean.getOrderInfo().getGoods_price(), "");
                                    //优惠金额
                                    TextIsNull.initIsNull(tvCouponPrice2, orderListBean.getOrderInfo().getCoupon_price(), "");
                                    //应付款
                                    TextIsNull.initIsNull(tvTotalAmount, orderListBean.getOrderInfo().getTotal_amount(), "");
                                    // Shipping details appear only when a shipping code is
                                    // present; a null or empty code hides the whole block.
                                    if (!TextUtils.isEmpty(orderListBean.getOrderInfo().getShipping_code())){
                                        llytShipping.setVisibility(View.VISIBLE);
                                        //物流名称
                                        TextIsNull.initIsNull(tvShippingName, orderListBean.getOrderInfo().getShipping_name(), "");
                                        //物流单号
                                        TextIsNull.initIsNull(tvShippingCode, orderListBean.getOrderInfo().getShipping_code(), "");
                                    }else
                                        llytShipping.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                                // The progress dialog is dismissed both on success and on a
                                // non-success code; the catch does the same for malformed JSON.
                                AppProgressDialog.destroyProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(OrderDetailsActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                                AppProgressDialog.destroyProgressDialog();
                            }


                        }
                    });
        }

    }

    //确认收货
    private void orderTakeGoods() {
        // Same connection check as the details request: dismiss any progress dialog and open the
        // network settings instead of posting.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        // An empty or missing token shows the login prompt and nothing is posted.
        String token = (String) SPUtils.get(OrderDetailsActivity.this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            OkHttpUtils.post()
                    .url(Http.ORDERTAKEGOODS_URL)
                    .addParams("token", token)
                    .addParams("order_id", order_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Toast.makeText(OrderDetailsActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }

                        @Override
                        public void onResponse(String string, int i) {
                            DebugLog.dLog("ORDERTAKEGOODS_URL====" + string);


                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // The server's msg is shown whatever the code; only code "1"
                                // closes this screen.
                                Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                if ("1".equals(code)) {
                                    finish();
                                }
                                AppProgressDialog.destroyProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(OrderDetailsActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                                AppProgressDialog.destroyProgressDialog();
                            }


                        }
                    });
        }

    }


}
