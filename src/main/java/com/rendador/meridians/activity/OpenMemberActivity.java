/*
 * Lets a signed-in user buy a monthly or yearly membership and pay for it through WeChat Pay or
 * Alipay. initData loads the price list, and from then on changeBaoyue and changeBaonian keep one
 * term option selected while writing level_id, numberYue, the unit price and the total. Pressing
 * pay first creates a membership order in addMembersOpen. Its order_id is queued on handler, which
 * calls payIndexWeiXinPost or payIndexZhiFuBao depending on pay_type. The screen closes when
 * mHandler gets an Alipay result status of "9000", or in onResume once
 * WXPayEntryActivity.isPaySuccess is true, which it then clears.
 */
package com.rendador.meridians.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.UserLevelBean;
import com.rendador.meridians.dialog.EditQuantityDialog;
import com.rendador.meridians.pay.PayResult;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.rendador.meridians.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通会员
 */

public class OpenMemberActivity extends BaseActivity {


    /**
     * Monthly term buttons: the first three are fixed presets (1, 3 and 5 units) and the fourth
     * opens the quantity dialog, then shows the chosen count as its label.
     */
    @BindView(R.id.btn_baoyue1)
    Button btnBaoyue1;
    @BindView(R.id.btn_baoyue2)
    Button btnBaoyue2;
    @BindView(R.id.btn_baoyue3)
    Button btnBaoyue3;
    @BindView(R.id.btn_baoyue4)
    Button btnBaoyue4;
    /**
     * Yearly term buttons, with the same 1/3/5 presets and a custom fourth button as the monthly
     * row.
     */
    @BindView(R.id.btn_baonian1)
    Button btnBaonian1;
    @BindView(R.id.btn_baonian2)
    Button btnBaonian2;
    @BindView(R.id.btn_baonian3)
    Button btnBaonian3;
    @BindView(R.id.btn_baonian4)
    Button btnBaonian4;
    /**
     * Payment method rows; onViewClicked keeps chkWeixin and chkZhifubao mutually exclusive and in
     * step with pay_type.
     */
    @BindView(R.id.llyt_weixin)
    LinearLayout llytWeixin;
    @BindView(R.id.llyt_zhifubao)
    LinearLayout llytZhifubao;
    /**
     * Header text and icon of the monthly block; they take the active look when any monthly
     * position 1 to 4 is chosen and revert when the block is cleared with position 0.
     */
    @BindView(R.id.tv_baoyue)
    TextView tvBaoyue;
    @BindView(R.id.iv_baoyue)
    ImageView ivBaoyue;
    @BindView(R.id.tv_baonian)
    TextView tvBaonian;
    @BindView(R.id.iv_baonian)
    ImageView ivBaonian;
    /**
     * tvJiaqian shows the unit price of the active level; tvHeji shows that price times numberYue,
     * as computed by changeHejiPt or changeHejiVip.
     */
    @BindView(R.id.tv_jiaqian)
    TextView tvJiaqian;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.llyt_lijizhifu)
    LinearLayout llytLijizhifu;
    @BindView(R.id.chk_weixin)
    CheckBox chkWeixin;
    @BindView(R.id.chk_zhifubao)
    CheckBox chkZhifubao;
    /**
     * Released in onDestroy.
     */
    private Unbinder mBind;
    /**
     * Stays 0 until an option is chosen, and the pay button refuses to continue while it is 0.
     */
    private int level_id = 0;//开通等级    2包月    3包年
    private int pay_type = 1;//支付方式    1微信    2 支付宝
    /**
     * Sent as "number" when the order is created. Presets give 1, 3 or 5, and the custom dialog
     * gives the entered count, at least 1. It is never reset to 0 after its first assignment, and
     * clearing a block with position 0 leaves it unchanged.
     */
    private int numberYue = 0;//开通数量
    /**
     * Created and registered in initData; payIndexWeiXinPost uses it to pass the signed request to
     * WeChat.
     */
    private IWXAPI api;

    /**
     * Assigned only from a successful addMembersOpen response and read by both payment methods, so
     * payment must come after order creation.
     */
    private String order_id;//订单ID
    /**
     * Parsed from the server's level list. Index 0 is read as the monthly price and index 1 as the
     * yearly price, so the list needs at least two entries in that order. It is null until
     * getUserLevel succeeds, and while it is null changeBaoyue and changeBaonian do nothing.
     */
    private List<UserLevelBean> userLevelBeanList;
    /**
     * The dialog currently open for a custom count; both click listeners read its et_changNum and
     * set it to null on confirm.
     */
    private EditQuantityDialog editQuantityDialog;
    /**
     * The what code that marks messages carrying the Alipay result map sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView tvTitle, ImageButton ibRight, RelativeLayout llRight) {
        tvTitle.setText("开通会员");
        // The right-hand action button is hidden on this screen.
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume isPaySuccess= " + WXPayEntryActivity.isPaySuccess);
        if (WXPayEntryActivity.isPaySuccess) {
            WXPayEntryActivity.isPaySuccess = false;
            finish();
        } else {
            AppProgressDialog.destroyProgressDialog();
        }
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_open_member, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        chkWeixin.setChecked(true);
        chkZhifubao.setChecked(false);
        pay_type = 1;
        getUserLevel();
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();
        super.onDestroy();
    }

    protected final int MSG_REFRESH_ADAPTER_DATA = 0;
    /**
     * A main-thread handler that starts payment for the stored order_id. It reads pay_type when
     * the message is handled, not when it was queued: 1 goes to WeChat and any other value goes to
     * Alipay.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_ADAPTER_DATA) {
                if (pay_type == 1) {//微信支付
                    payIndexWeiXinPost();
                } else {
                    payIndexZhiFuBao();//支付宝支付
                }
            }
        }
    };

    /**
     * Queues the payment message only if none is pending, so two order responses arriving before
     * it runs start a single payment request.
     */
    public void zhifu() {//支付的 判断
        if (!handler.hasMessages(MSG_REFRESH_ADAPTER_DATA)) {
            handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    DebugLog.dLog("resultStatus=" + resultStatus);
                    // Only the status string "9000" closes the screen; any other status leaves it
                    // open and shows no message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Handles clicks by view id. Preset buttons select their term in one block and clear the
     * other. If prices have not loaded yet, changeBaoyue and changeBaonian return early, so the
     * tap sets only level_id and numberYue stays 0. The pay button then asks for a term.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_baoyue1:
                changeBaoyue(1);
                changeBaonian(0);
                level_id = 2;
                break;
            case R.id.btn_baoyue2:
                changeBaoyue(2);
                changeBaonian(0);
                level_id = 2;
                break;
            case R.id.btn_baoyue3:
                changeBaoyue(3);
                changeBaonian(0);
                level_id = 2;
                break;
            case R.id.btn_baoyue4:
                // Each tap builds a fresh dialog that starts at "1" with the cursor at the end.
                // The monthly level, count and total are applied only when editQuantityClick
                // handles confirm.
                editQuantityDialog = new EditQuantityDialog(OpenMemberActivity.this, editQuantityClick);
                editQuantityDialog.show();
                editQuantityDialog.et_changNum.setText("1");
                editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());
                editQuantityDialog.et_changNum.addTextChangedListener(mTextWatcher);
                break;
            case R.id.btn_baonian1:
                changeBaonian(1);
                changeBaoyue(0);
                level_id = 3;
                break;
            case R.id.btn_baonian2:
                changeBaonian(2);
                changeBaoyue(0);
                level_id = 3;
                break;
            case R.id.btn_baonian3:
                changeBaonian(3);
                changeBaoyue(0);
                level_id = 3;
                break;
            case R.id.btn_baonian4:
                // Same as the monthly custom button, but confirm is handled by
                // editQuantityVipClick, which applies the count to the yearly block.
                editQuantityDialog = new EditQuantityDialog(OpenMemberActivity.this, editQuantityVipClick);
                editQuantityDialog.show();
                editQuantityDialog.et_changNum.setText("1");//设置初始值
                editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());//控制光标显示的位置
                editQuantityDialog.et_changNum.addTextChangedListener(mTextWatcher);
                break;
            case R.id.llyt_weixin:
                chkWeixin.setChecked(true);
                chkZhifubao.setChecked(false);
                pay_type = 1;
                break;
            case R.id.llyt_zhifubao:
                chkWeixin.setChecked(false);
                chkZhifubao.setChecked(true);
                pay_type = 2;
                break;
            // Checks level first, then term. For example, right after a failed price load level_id
            // is 0 and the level message appears. Once both are set, the order is created and
            // payment is started from its response.
            case R.id.llyt_lijizhifu:
                if (level_id == 0) {
                    showMessage("其选择开通等级");
                } else if (numberYue == 0) {
                    showMessage("其选择开通期限");
                } else {
                    addMembersOpen();
                }
                break;
        }
    }

    private void changeHejiPt(int num) {
        // Total is num times the monthly unit price, with the price truncated to two decimals
        // first. For example, a price of 20 and num 3 gives 60.00, because the int factor has
        // scale 0 and the price has scale 2.
        BigDecimal heji = new BigDecimal(num).multiply(new BigDecimal(userLevelBeanList.get(0).getAmount()).setScale(2, BigDecimal.ROUND_DOWN));
        tvHeji.setText(heji.toString());
    }

    private void changeHejiVip(int num) {
        // Same calculation as changeHejiPt, but it uses the yearly unit price at index 1.
        BigDecimal heji = new BigDecimal(num).multiply(new BigDecimal(userLevelBeanList.get(1).getAmount()).setScale(2, BigDecimal.ROUND_DOWN));
        tvHeji.setText(heji.toString());
    }

    /**
     * Positions 1 to 3 select a preset, set numberYue to 1, 3 or 5 and update the total. Position
     * 4 only restyles for a custom count that the dialog has already stored with its total. Any
     * other value (callers pass 0) clears the block's styling.
     */
    private void changeBaoyue(int position) {
        if (userLevelBeanList != null) {
            if (1 == position) {
                btnBaoyue1.setSelected(true);
                btnBaoyue1.setTextColor(getResources().getColor(R.color.sportfragmentbg));
                tvBaoyue.setTextColor(getResources().getColor(R.color.black));
                ivBaoyue.setImageResource(R.mipmap.ic_feiyong_time_2);
                btnBaoyue2.setSelected(false);
                btnBaoyue3.setSelected(false);
                btnBaoyue4.setSelected(false);
                btnBaoyue2.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue3.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue4.setTextColor(getResources().getColor(R.color.logintext));
                TextIsNull.initIsNull(tvJiaqian, userLevelBeanList.get(0).getAmount(), "0");
                // numberYue is set before the total is computed, so the shown total and the count
                // sent to the server match.
                numberYue = 1;
                changeHejiPt(1);
                // Choosing a preset puts the custom button's label back to its default text,
                // dropping any previous custom count.
                btnBaoyue4.setText("其他");
            } else if (2 == position) {
                btnBaoyue2.setSelected(true);
                btnBaoyue2.setTextColor(getResources().getColor(R.color.sportfragmentbg));
                tvBaoyue.setTextColor(getResources().getColor(R.color.black));
                ivBaoyue.setImageResource(R.mipmap.ic_feiyong_time_2);
                btnBaoyue1.setSelected(false);
                btnBaoyue3.setSelected(false);
                btnBaoyue4.setSelected(false);
                btnBaoyue1.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue3.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue4.setTextColor(getResources().getColor(R.color.logintext));
                TextIsNull.initIsNull(tvJiaqian, userLevelBeanList.get(0).getAmount(), "0");
                // The second preset is 3 units, not 2.
                numberYue = 3;
                changeHejiPt(3);
                btnBaoyue4.setText("其他");
            } else if (3 == position) {
                btnBaoyue3.setSelected(true);
                btnBaoyue3.setTextColor(getResources().getColor(R.color.sportfragmentbg));
                tvBaoyue.setTextColor(getResources().getColor(R.color.black));
                ivBaoyue.setImageResource(R.mipmap.ic_feiyong_time_2);
                btnBaoyue1.setSelected(false);
                btnBaoyue2.setSelected(false);
                btnBaoyue4.setSelected(false);
                btnBaoyue1.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue2.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue4.setTextColor(getResources().getColor(R.color.logintext));
                TextIsNull.initIsNull(tvJiaqian, userLevelBeanList.get(0).getAmount(), "0");
                // The third preset is 5 units.
                numberYue = 5;
                changeHejiPt(5);
                btnBaoyue4.setText("其他");
            } else if (4 == position) {
                // Position 4 does not touch numberYue or tvHeji; editQuantityClick sets both
                // before calling here.
                btnBaoyue4.setSelected(true);
                btnBaoyue4.setTextColor(getResources().getColor(R.color.sportfragmentbg));
                tvBaoyue.setTextColor(getResources().getColor(R.color.black));
                ivBaoyue.setImageResource(R.mipmap.ic_feiyong_time_2);
                btnBaoyue1.setSelected(false);
                btnBaoyue2.setSelected(false);
                btnBaoyue3.setSelected(false);
                btnBaoyue1.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue2.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue3.setTextColor(getResources().getColor(R.color.logintext));
                TextIsNull.initIsNull(tvJiaqian, userLevelBeanList.get(0).getAmount(), "0");
            } else {
                // Clearing resets only styling and the custom label. numberYue, level_id and
                // tvJiaqian are left for the caller, which selects the other block in the same
                // step.
                tvBaoyue.setTextColor(getResources().getColor(R.color.logintext));
                ivBaoyue.setImageResource(R.mipmap.ic_feiyong_time_1);
                btnBaoyue1.setSelected(false);
                btnBaoyue2.setSelected(false);
                btnBaoyue3.setSelected(false);
                btnBaoyue4.setSelected(false);
                btnBaoyue1.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue2.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue3.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue4.setTextColor(getResources().getColor(R.color.logintext));
                btnBaoyue4.setText("其他");
            }
        }

    }

    /**
     * Mirror of changeBaoyue for the yearly block: it reads the price at index 1, totals with
     * changeHejiVip and uses the same 1/3/5 mapping and position-4 and clear rules.
     */
    private void changeBaonian(int position) {
        if (userLevelBeanList != null) {
            if (1 == position) {
                btnBaonian1.setSelected(true);
                btnBaonian1.setTextColor(getResources().getColor(R.color.sportfragmentbg));
                tvBaonian.setTextColor(getResources().getColor(R.color.black));
                ivBaonian.setImageResource(R.mipmap.ic_feiyong_time_2);
                btnBaonian2.setSelected(false);
                btnBaonian3.setSelected(false);
                btnBaonian4.setSelected(false);
                btnBaonian2.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian3.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian4.setTextColor(getResources().getColor(R.color.logintext));
                TextIsNull.initIsNull(tvJiaqian, userLevelBeanList.get(1).getAmount(), "0");
                numberYue = 1;
                changeHejiVip(1);
                btnBaonian4.setText("其他");
            } else if (2 == position) {
                btnBaonian2.setSelected(true);
                btnBaonian2.setTextColor(getResources().getColor(R.color.sportfragmentbg));
                tvBaonian.setTextColor(getResources().getColor(R.color.black));
                ivBaonian.setImageResource(R.mipmap.ic_feiyong_time_2);
                btnBaonian1.setSelected(false);
                btnBaonian3.setSelected(false);
                btnBaonian4.setSelected(false);
                btnBaonian1.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian3.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian4.setTextColor(getResources().getColor(R.color.logintext));
                TextIsNull.initIsNull(tvJiaqian, userLevelBeanList.get(1).getAmount(), "0");
                // As in the monthly block, the second yearly preset stores 3 units.
                numberYue = 3;
                changeHejiVip(3);
                btnBaonian4.setText("其他");
            } else if (3 == position) {
                btnBaonian3.setSelected(true);
                btnBaonian3.setTextColor(getResources().getColor(R.color.sportfragmentbg));
                tvBaonian.setTextColor(getResources().getColor(R.color.black));
                ivBaonian.setImageResource(R.mipmap.ic_feiyong_time_2);
                btnBaonian1.setSelected(false);
                btnBaonian2.setSelected(false);
                btnBaonian4.setSelected(false);
                btnBaonian1.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian2.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian4.setTextColor(getResources().getColor(R.color.logintext));
                TextIsNull.initIsNull(tvJiaqian, userLevelBeanList.get(1).getAmount(), "0");
                numberYue = 5;
                changeHejiVip(5);
                btnBaonian4.setText("其他");
            } else if (4 == position) {
                // Custom yearly count: numberYue and tvHeji are already set by
                // editQuantityVipClick.
                btnBaonian4.setSelected(true);
                btnBaonian4.setTextColor(getResources().getColor(R.color.sportfragmentbg));
                tvBaonian.setTextColor(getResources().getColor(R.color.black));
                ivBaonian.setImageResource(R.mipmap.ic_feiyong_time_2);
                btnBaonian1.setSelected(false);
                btnBaonian2.setSelected(false);
                btnBaonian3.setSelected(false);
                btnBaonian1.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian2.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian3.setTextColor(getResources().getColor(R.color.logintext));
                TextIsNull.initIsNull(tvJiaqian, userLevelBeanList.get(1).getAmount(), "0");
            } else {
                // Clears yearly styling only; numberYue and the price text are left to the monthly
                // selection that follows.
                tvBaonian.setTextColor(getResources().getColor(R.color.logintext));
                ivBaonian.setImageResource(R.mipmap.ic_feiyong_time_1);
                btnBaonian1.setSelected(false);
                btnBaonian2.setSelected(false);
                btnBaonian3.setSelected(false);
                btnBaonian4.setSelected(false);
                btnBaonian1.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian2.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian3.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian4.setTextColor(getResources().getColor(R.color.logintext));
                btnBaonian4.setText("其他");
            }
        }

    }

    /**
     * 获取开通会员的价格
     */
    private void getUserLevel() {
        // Without a connection the network settings screen is opened and no prices are loaded, so
        // level_id stays 0.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        // The token is read from shared preferences with an empty default; a null or empty token
        // stops the request after a login prompt.
        String token = (String) SPUtils.get(this, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each response path below dismisses this dialog: error, server failure, success or parse
        // failure.
        AppProgressDialog.initProgressDialogDefault(this);
        final Gson gson = new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETUSERLEVEL_URL)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(OpenMemberActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugLog.dLog("GETUSERLEVEL_URL====" + response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            String msg = object.getString("msg");
                            // A code of "1" means success, and "data" must then be an array of
                            // level entries; any other code shows the server's msg.
                            if ("1".equals(object.getString("code"))) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                userLevelBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<UserLevelBean>>() {
                                }.getType());
                                // Selects the first monthly preset right away, so pay works
                                // without further taps: level 2, numberYue 1 and a total of one
                                // unit's price.
                                changeBaoyue(1);
                                changeBaonian(0);
                                level_id = 2;
                            } else {
                                Toast.makeText(OpenMemberActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            AppProgressDialog.destroyProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("TAG", "getLevel error: " + e.toString());
                            Toast.makeText(OpenMemberActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }
                    }
                });
    }

    /**
     * 选择开通信息，提交订单信息，然后支付
     */
    private void addMembersOpen() {
        // Creates the membership order from the current selection; payment is started only from
        // its successful response.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // On success this dialog is left open through the hand-off to payment; failure paths
        // dismiss it here.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.ADDMEMBERSOPEN_URL)
                .addParams("token", token)
                .addParams("level_id", level_id + "")
                .addParams("number", numberYue + "")
                .addParams("pay_type", pay_type + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(OpenMemberActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugLog.dLog("ADDMEMBERSOPEN_URL====" + response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            if ("1".equals(code)) {
                                JSONObject jsParent = object.getJSONObject("data");
                                // The order id is stored before zhifu queues the payment, because
                                // the payment methods read it from the field.
                                order_id = jsParent.getString("order_id");
                                zhifu();
                            } else {
                                showMessage(msg);
                                AppProgressDialog.destroyProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Log.e("TAG", "add mem error: " + e.toString());
                            Toast.makeText(OpenMemberActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 微信支付接口
     */
    private void payIndexWeiXinPost() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // This dialog is built with the application context, and every outcome below dismisses it.
        AppProgressDialog.initProgressDialogDefault(getApplicationContext());
        OkHttpUtils
                .post()
                .url(Http.ADDPAYORDER_URL)
                .addParams("token", token)
                .addParams("pay_type", pay_type + "")//支付方式 1=微信，2=支付宝
                .addParams("order_type", "2")//订单类型 2：会员订单
                .addParams("order_id", order_id)//订单ID
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(OpenMemberActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugLog.dLog("ADDPAYORDER_URL=" + response);
                        Log.e("TAG", "微信支付 onResponse: " + response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            if ("1".equals(code)) {
                                JSONObject jsParent = object.getJSONObject("data");
                                // Every signing field is copied as is from "data". api.sendReq
                                // passes the request to WeChat, and this screen learns the outcome
                                // only through the flag checked in onResume.
                                PayReq request = new PayReq();
                                request.appId = jsParent.getString("appid");
                                request.partnerId = jsParent.getString("partnerid");
                                request.prepayId = jsParent.getString("prepayid");
                                request.nonceStr = jsParent.getString("noncestr");
                                request.timeStamp = jsParent.getString("timestamp");
                                request.packageValue = jsParent.getString("package");
                                request.sign = jsParent.getString("sign");
                                // A fixed extData string sent with every request.
                                request.extData = "app data";
                                api.sendReq(request);
                                AppProgressDialog.destroyProgressDialog();
                            } else {
                                AppProgressDialog.destroyProgressDialog();
                                Toast.makeText(OpenMemberActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Log.e("TAG", "微信支付 error: " + e.toString());
                            Toast.makeText(OpenMemberActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // Dismissed again after every outcome, including the success path that has
                        // already dismissed it.
                        AppProgressDialog.destroyProgressDialog();

                    }
                });
    }

    /**
     * 支付宝支付  接口
     */
    private void payIndexZhiFuBao() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (null == token || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // No progress dialog is opened here; the one left from addMembersOpen stays until the
        // request completes.
        OkHttpUtils
                .post()
                .url(Http.ADDPAYORDER_URL)
                .addParams("token", token)
                .addParams("pay_type", pay_type + "")//支付方式 1=微信，2=支付宝
                .addParams("order_type", "2")//订单类型 2：会员订单
                .addParams("order_id", order_id)//订单ID
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(OpenMemberActivity.this, "服务器出错", Toast.LENGTH_SHORT).show();
                        AppProgressDialog.destroyProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DebugLog.dLog("ADDPAYORDER_URL======" + response);
                        Log.e("TAG", "支付宝支付 onResponse: " + response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            if ("1".equals(code)) {
                                // "data" is read as text and parsed again, which accepts it either
                                // as a nested object or as a JSON object encoded in a string.
                                JSONObject jsParent = new JSONObject(object.getString("data"));
                                final String alipaystr = jsParent.getString("alipaystr");
                                // payV2 is called on a separate thread rather than the main
                                // thread; its result map is posted to mHandler with SDK_PAY_FLAG
                                // so the status is handled on the main thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(OpenMemberActivity.this);
                                        Map<String, String> result = alipay.payV2(alipaystr, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                Toast.makeText(OpenMemberActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("TAG", "支付宝支付 error: " + e.toString());
                            Toast.makeText(OpenMemberActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // Dismissed right after the payment thread starts, before the Alipay
                        // result comes back.
                        AppProgressDialog.destroyProgressDialog();

                    }
                });
    }

    /**
     * Attached to each quantity dialog's input. Any text that begins with 0 is cleared, so "0" or
     * "05" becomes empty, and the dialog buttons then treat empty text as 1.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            if (s.toString().startsWith("0")) {
                s.clear();
            }
        }
    };


    // 包月"其他"数量对话框
    private View.OnClickListener editQuantityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handles the monthly custom-count dialog: the minus and plus buttons step the number,
            // and confirm applies it to the monthly block.
            switch (v.getId()) {
                case R.id.im_numMinus:
                    String text = editQuantityDialog.et_changNum.getText().toString();
                    // Empty text counts as 1. Minus never goes below 1: "1" becomes 0 and is
                    // raised back to 1, while "5" becomes 4.
                    int num = ("".equals(text) ? 1 : Integer.parseInt(text)) - 1;
                    if (0 == num) {
                        num = 1;
                    }
                    editQuantityDialog.et_changNum.setText(num + "");
                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());
                    break;
                case R.id.im_numPlus:
                    String text2 = editQuantityDialog.et_changNum.getText().toString();
                    // Plus treats empty text as 1, so it shows 2. At the top it goes no higher
                    // than 9999, since 9999 + 1 = 10000 is set back to 9999.
                    int num2 = ("".equals(text2) ? 1 : Integer.parseInt(text2)) + 1;
                    if (10000 == num2) {
                        num2 = 9999;
                    }
                    editQuantityDialog.et_changNum.setText(num2 + "");
                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());
                    break;
                case R.id.llyt_quding:
                    // Without prices no total can be computed, so the dialog simply closes and the
                    // current selection is kept.
                    if (userLevelBeanList == null) {
                        editQuantityDialog.dismiss();
                        editQuantityDialog = null;
                        break;
                    }
                    String one = editQuantityDialog.et_changNum.getText().toString();
                    // Empty or non-positive text is taken as 1.
                    if ("".equals(one) || Integer.parseInt(one) <= 0) {
                        numberYue = 1;
                    } else {
                        numberYue = Integer.parseInt(one);
                    }
                    // The total and the button label are set before changeBaoyue(4), because
                    // position 4 only restyles; for example, a count of 7 shows "7" and seven
                    // times the monthly price.
                    changeHejiPt(numberYue);
                    btnBaoyue4.setText(numberYue + "");
                    changeBaoyue(4);
                    changeBaonian(0);
                    level_id = 2;
                    editQuantityDialog.dismiss();
                    editQuantityDialog = null;
                    break;
            }
        }
    };

    // 包年"其他"数量对话框
    private View.OnClickListener editQuantityVipClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same stepping and confirm rules as editQuantityClick, but confirm applies the count
            // to the yearly block.
            switch (v.getId()) {
                case R.id.im_numMinus:
                    String text = editQuantityDialog.et_changNum.getText().toString();
                    int num = ("".equals(text) ? 1 : Integer.parseInt(text)) - 1;
                    if (0 == num) {
                        num = 1;
                    }
                    editQuantityDialog.et_changNum.setText(num + "");
                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());
                    break;
                case R.id.im_numPlus:
                    String text2 = editQuantityDialog.et_changNum.getText().toString();
                    int num2 = ("".equals(text2) ? 1 : Integer.parseInt(text2)) + 1;
                    if (10000 == num2) {
                        num2 = 9999;
                    }
                    editQuantityDialog.et_changNum.setText(num2 + "");
                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText().toString().length());
                    break;
                case R.id.llyt_quding:
                    // With no prices loaded, the dialog closes and nothing else changes.
                    if (userLevelBeanList == null) {
                        editQuantityDialog.dismiss();
                        editQuantityDialog = null;
                        break;
                    }
                    String one = editQuantityDialog.et_changNum.getText().toString();
                    if ("".equals(one) || Integer.parseInt(one) <= 0) {
                        numberYue = 1;
                    } else {
                        numberYue = Integer.parseInt(one);
                    }
                    // The yearly total and label are set before changeBaonian(4) restyles the
                    // block; the monthly block is then cleared and level_id becomes 3.
                    changeHejiVip(numberYue);
                    btnBaonian4.setText(numberYue + "");
                    changeBaonian(4);
                    changeBaoyue(0);
                    level_id = 3;
                    editQuantityDialog.dismiss();
                    editQuantityDialog = null;
                    break;
            }
        }
    };
}
