/*
 * Shows a summary of one order passed in through the launching intent and lets the user submit a
 * refund request for it. initData reads the OrderListBean extra and fills a non-scrolling goods
 * list plus the address, consignee, phone, order number, status and total fields. A click on the
 * confirm view reaches onViewClicked, which calls refundOrder. refundOrder checks connectivity and
 * the stored login token, then posts the order id and the typed reason. A server code of "1" sends
 * the user back to the order list with a refresh flag.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.OrderShangPinAdapter;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are package-visible rather than private because OrderRefundActivity_ViewBinding
 * assigns them directly; they are null until initView binds them and again after onDestroy unbinds
 * them.
 */
public class OrderRefundActivity extends BaseActivity {
    XRecyclerView xrecyShangpin;
    LinearLayout llyt_bottom;
    LinearLayout llytSure;
    EditText etOtherReason;
    TextView tvOrderSn;
    TextView tvOrderStatus;
    TextView tvConsignee;
    TextView tvMobile;
    TextView tvAddress;
    TextView tvTotalAmount;

    /**
     * Adapter for the goods list, built once in initData from the order's goods.
     */
    private OrderShangPinAdapter orderShangPinAdapter;
    /**
     * The order being shown and refunded, taken from the "orderListBean" extra; initData and
     * refundOrder dereference it without a null check, so the launching intent has to carry it.
     */
    private OrderListBean orderListBean;
    /**
     * Handle returned by ButterKnife in initView and released in onDestroy.
     */
    private Unbinder mBind;


    @Override
    protected void setCustomActionBar(ImageButton ibReturn, TextView tvTitle, ImageButton ibRight, RelativeLayout rlytActionbar) {
        tvTitle.setText("申请退款");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        // Binding against the inflated root rather than the window finds the fields inside this
        // layout before it is attached anywhere.
        View mRootView = View.inflate(this, R.layout.activity_order_refund, null);
        mBind = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        orderListBean = (OrderListBean) getIntent().getSerializableExtra("orderListBean");
        // The goods list never scrolls vertically by itself, which leaves scrolling to whatever
        // contains it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyShangpin.setLayoutManager(linearLayoutManager);
        xrecyShangpin.setRefreshProgressStyle(22);//设置刷新下拉样式
        xrecyShangpin.setLoadingMoreProgressStyle(25);
        xrecyShangpin.setPullRefreshEnabled(false);//关闭下拉刷新的功能
        xrecyShangpin.setLoadingMoreEnabled(false);//关闭上拉加载的功能
        xrecyShangpin.setNoMore(true);
        orderShangPinAdapter = new OrderShangPinAdapter(this, orderListBean.getOrderGoods(), null, null);
        xrecyShangpin.setAdapter(orderShangPinAdapter);

        // Joins province, city, district and street with no separators, so province "A", city "B",
        // district "C" and address "12 D Rd" give "ABC12 D Rd"; a null part is concatenated as the
        // text "null".
        String address = orderListBean.getOrderInfo().getProvince() + orderListBean.getOrderInfo().getCity() + orderListBean.getOrderInfo().getDistrict() + orderListBean.getOrderInfo().getAddress();
        TextIsNull.initIsNull(tvAddress, address, "");
        TextIsNull.initIsNull(tvConsignee, orderListBean.getOrderInfo().getConsignee(), "");
        TextIsNull.initIsNull(tvMobile, orderListBean.getOrderInfo().getMobile(), "");
        TextIsNull.initIsNullPrevious(tvOrderSn, "订单号：", orderListBean.getOrderInfo().getOrder_sn(), "");

        // Maps status codes "1" to "7" to display labels, so "5" shows the refund-requested label;
        // any other value, including null, matches no branch and leaves the status view's existing
        // text.
        String order_status = orderListBean.getOrderInfo().getOrder_status();
        if ("1".equals(order_status)) {
            tvOrderStatus.setText("待付款");
        } else if ("2".equals(order_status)) {
            tvOrderStatus.setText("待发货");
        } else if ("3".equals(order_status)) {
            tvOrderStatus.setText("待收货");
        } else if ("4".equals(order_status)) {
            tvOrderStatus.setText("待评价");
        } else if ("5".equals(order_status)) {
            tvOrderStatus.setText("申请退款");
        } else if ("6".equals(order_status)) {
            tvOrderStatus.setText("已完成");
        } else if ("7".equals(order_status)) {
            tvOrderStatus.setText("退换货");
        }
        TextIsNull.initIsNull(tvTotalAmount, orderListBean.getOrderInfo().getTotal_amount(), "");

    }

    @Override
    protected void onDestroy() {
        // Clears every bound view field and the confirm click listener; a second unbind throws
        // IllegalStateException.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Click entry point that OrderRefundActivity_ViewBinding attaches to the confirm view; the
     * switch ignores any other id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_sure:
                //申请退款
                refundOrder();
                break;
        }
    }

    /**
     * 申请退款
     */
    private void refundOrder() {
        // With no connection, any open progress dialog is dismissed and control goes to
        // NetworkUtils.OpenNetworkSetting instead of sending the request.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // The token is read through SPUtils with an empty default, so a missing entry is treated
        // the same as being logged out.
        String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Posts token, order id and the trimmed free-text reason; an empty reason is still sent as
        // an empty string.
        OkHttpUtils
                .post()
                .url(Http.REFUNDORDER_URL)
                .addParams("token", token)
                .addParams("order_id", orderListBean.getOrderInfo().getOrder_id())
                .addParams("describe", etOtherReason.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure only shows a toast, and the page stays open so
                        // the request can be repeated.
                        Toast.makeText(OrderRefundActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("REFUNDORDER_URL====" + response);
                        try {
                            // The server's msg is shown as a toast for both success and failure.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(OrderRefundActivity.this, msg, Toast.LENGTH_SHORT).show();
                            //成功提交退款申请后跳转到全部订单界面，并刷新数据
                            if ("1".equals(code)) {
                                // Only code "1" counts as success. CLEAR_TOP brings back an
                                // existing AllOrderActivity and removes the activities above it,
                                // the isshuaxin extra "1" asks it to reload, and finish() closes
                                // this page even if no earlier instance existed.
                                Intent intent = new Intent(OrderRefundActivity.this, AllOrderActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("isshuaxin", "1");//刷新的标识
                                startActivity(intent);
                                finish();
                            }
                            AppProgressDialog.destroyProgressDialog();
                        } catch (JSONException e) {
                            // A missing code or msg key also lands here, because getString throws
                            // JSONException for absent keys.
                            e.printStackTrace();
                            Toast.makeText(OrderRefundActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }


}
