/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list that loads 8 rows per page,
 * and lets a caller pick one, delete one or set one as the default. Each time the screen becomes
 * visible, and on each pull, page 1 is loaded again through getUserAddress; load-more asks for the
 * next page instead. The shared fields page and loadStyle tell the request callbacks whether to
 * replace or extend myAddressBeanList and which list indicator to stop. setDefaultAddress and
 * delUserAddress post their change and reload page 1 on code "1". changeAddress hands a chosen
 * address back with result code 222 and closes the screen.
 */
package com.rendador.meridians.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.ManageSouHuoAddressAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MyAddressBean;
import com.rendador.meridians.dialog.ZhuxiaoDialog;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.xrecy_manger_address)
    XRecyclerView xrecyMangerAddress;
    @BindView(R.id.addNewAddress_text)
    TextView addNewAddressText;
    private Unbinder mBind;
    /**
     * Page number sent to the server, starting at 1. onLoadMore raises it before a request, and
     * the request callbacks lower it again when a load-more fails, so the next attempt asks for
     * the same page.
     */
    private int page = 1;
    /**
     * Page size, sent as the rows parameter; it is a string because addParams takes strings.
     */
    private final String rows = "8";
    /**
     * Intent extra read in initData and passed to the adapter. When it equals "querendingdan" and
     * the list is empty, leaving the screen sends back a blank address.
     */
    private String forRes;
    /**
     * Created once in initData and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    private List<MyAddressBean> myAddressBeanList;
    private ManageSouHuoAddressAdapter manageSouHuoAddressAdapter;
    /**
     * The callbacks read this value when they run, not when their request was sent.
     */
    private int loadStyle = 1;// 默认 1刷新  2为加载更多
    /**
     * Shown from initData. Either button sets the field to null after dismissing, which is why the
     * listener checks for null first.
     */
    private ZhuxiaoDialog hintDialog;
    /**
     * Holds three location permission strings, which verifyPermissions requests together.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"};


    @Override
    protected void setCustomActionBar(ImageButton left_imgbtn, TextView center_text, ImageButton right_imgbtn, RelativeLayout right_layout) {
        center_text.setText("我的地址");
        right_imgbtn.setVisibility(View.INVISIBLE);
        // The back arrow applies the same rule as onBackPressed before finishing.
        left_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("querendingdan".equals(forRes)) {
                    // With an empty list, result 222 carries a new, empty MyAddressBean under
                    // "myAddressBean". With one or more addresses nothing is set here, so the
                    // caller receives whatever result was set earlier, or RESULT_CANCELED if none
                    // was.
                    if (myAddressBeanList.size()==0){
                        Intent intent=new Intent();
                        intent.putExtra("myAddressBean",new MyAddressBean());
                        setResult(222,intent);
                    }
                }
                finish();
            }

        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_manage_sou_huo_di_zhi, null);
        // Fills the annotated view fields from the inflated root and keeps the Unbinder for
        // onDestroy. initData and getUserAddress need these fields bound first.
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Requests every entry of PERMISSIONS_STORAGE with request code 100. Any exception is printed
     * instead of crashing the screen.
     */
    public void verifyPermissions(Activity activity) {
        try {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 100);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Must exist before the adapter is built below and before onStart's first load reads it.
        myAddressBeanList = new ArrayList<>();
        forRes = getIntent().getStringExtra("forRes");
        // 自定义dialog
        hintDialog = new ZhuxiaoDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog and drop it; only tv_sure then goes on to
                // request the location permissions.
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        // The null check covers a click that arrives after the field was already
                        // cleared.
                        if (hintDialog != null) {
                            hintDialog.dismiss();
                            hintDialog = null;
                        }
                        break;
                    case R.id.tv_sure:
                        if (hintDialog != null) {
                            hintDialog.dismiss();
                            hintDialog = null;
                        }
                        verifyPermissions(MyAddressActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        // Shown each time initData runs. The title and message are set on tv_title and tv_zhuxiao
        // just after show().
        hintDialog.show();
        hintDialog.tv_title.setText("位置权限说明");
        hintDialog.tv_zhuxiao.setText("便于您使用该功能获取当前位置，请您确认授权，否则无法使用该功能");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecyMangerAddress.setLayoutManager(layoutManager);
        xrecyMangerAddress.setRefreshProgressStyle(22);
        xrecyMangerAddress.setLoadingMoreProgressStyle(25);
        // Both gestures wait 500 ms, then set loadStyle and page and open the progress dialog
        // before calling getUserAddress, because getUserAddress does not open the dialog itself.
        xrecyMangerAddress.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 1;
                        page = 1;
                        AppProgressDialog.initProgressDialogDefault(MyAddressActivity.this);
                        getUserAddress();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStyle = 2;
                        // Example: after the first page, page goes from 1 to 2 here. If that
                        // request errors or returns a code other than "1", the callback sets it
                        // back to 1.
                        page++;
                        AppProgressDialog.initProgressDialogDefault(MyAddressActivity.this);
                        getUserAddress();
                    }
                }, 500);
            }
        });
        // The same list object is later cleared and extended by getUserAddress's callback,
        // followed by notifyDataSetChanged.
        manageSouHuoAddressAdapter = new ManageSouHuoAddressAdapter(this, forRes, myAddressBeanList);
        xrecyMangerAddress.setAdapter(manageSouHuoAddressAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadStyle = 1;
        page = 1;
        AppProgressDialog.initProgressDialogDefault(this);
        getUserAddress();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back arrow: an empty list opened for "querendingdan" returns result 222
        // with a blank MyAddressBean.
        if ("querendingdan".equals(forRes)) {
            if (myAddressBeanList.size()==0){
                Intent intent=new Intent();
                intent.putExtra("myAddressBean",new MyAddressBean());
                setResult(222,intent);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // unbind sets the list view field to null, so any request callback that arrives later
        // returns early.
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Puts the given bean under "myAddressBean" with result code 222 and closes the screen. It
     * does not check the list or forRes.
     */
    public void changeAddress(MyAddressBean myAddressBean) {
        Intent intent = new Intent();
        intent.putExtra("myAddressBean", myAddressBean);
        setResult(222, intent);
        finish();
    }

    @OnClick(R.id.addNewAddress_text)
    public void onViewClicked() {
        // Started without asking for a result; the new address appears through onStart's reload
        // when this screen shows again.
        Intent intent = new Intent(this, AddNewAddressActivity.class);
        startActivity(intent);
    }

    /**
     * Posts token, page, rows and default=0, then fills the list from the callback. Callers open
     * the progress dialog, and every exit closes it: the early returns here, onError, and the end
     * of onResponse. Without network or a saved token, no request is sent and only the pull
     * indicator is stopped.
     */
    private void getUserAddress() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            completeLoading();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");

        // Both a null value and an empty token are treated as not logged in.
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            AppProgressDialog.destroyProgressDialog();
            completeLoading();
            return;
        }

        // A single Gson instance, captured by the callback to parse the data array.
        final Gson gson = new Gson();

        OkHttpUtils
                .post()
                .url(Http.GETUSERADDRESS_URL)
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .addParams("default", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The field is null once onDestroy has unbound the views; a response that
                        // arrives after that is ignored.
                        if (xrecyMangerAddress == null) {
                            return;
                        }
                        // On error the list is left as it was. The indicator matching loadStyle
                        // is stopped, and a failed load-more page is requested again next time.
                        if (1 == loadStyle) {
                            xrecyMangerAddress.refreshComplete();
                        } else {
                            page--;
                            xrecyMangerAddress.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(MyAddressActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETUSERADDRESS_URL====" + response);
                        if (xrecyMangerAddress == null) {
                            return;
                        }
                        // On refresh the old rows are dropped before parsing. So a refresh that
                        // gets a code other than "1", or JSON that cannot be parsed, leaves the
                        // list empty. Load-more keeps the existing rows and appends.
                        if (1 == loadStyle) {
                            myAddressBeanList.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when code or msg is missing, which
                            // leads to the parse-failure toast below.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The array is turned back into text and parsed by Gson into
                                // beans; an empty array adds no rows.
                                List<MyAddressBean> kongBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyAddressBean>>() {
                                }.getType());
                                myAddressBeanList.addAll(kongBeanList);

                            } else {
                                // Only load-more steps page back; a refresh is already at page 1.
                                if (2 == loadStyle) {
                                    page--;
                                }
                                Toast.makeText(MyAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyAddressActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Reached after both the success branch and the failure branches above, so
                        // the adapter sees the cleared or extended list and the indicator is
                        // stopped.
                        if (1 == loadStyle) {
                            manageSouHuoAddressAdapter.notifyDataSetChanged();
                            xrecyMangerAddress.refreshComplete();
                        } else {
                            manageSouHuoAddressAdapter.notifyDataSetChanged();
                            xrecyMangerAddress.loadMoreComplete();
                        }
                        AppProgressDialog.destroyProgressDialog();
                    }
                });

    }

    /**
     * Stops whichever indicator loadStyle names and leaves page unchanged. The null check covers
     * calls made after onDestroy.
     */
    private void completeLoading() {
        if (xrecyMangerAddress == null) {
            return;
        }
        if (1 == loadStyle) {
            xrecyMangerAddress.refreshComplete();
        } else {
            xrecyMangerAddress.loadMoreComplete();
        }
    }

    /**
     * Posts the token and address id. On code "1" it resets to page 1 and calls getUserAddress
     * directly, so the dialog opened below stays up until that reload closes it. Any other code, a
     * network error or bad JSON closes the dialog here.
     */
    public void setDefaultAddress(String address_id) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");

        // Returns before any dialog is opened here.
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.SETDEFAULTADDRESS_URL)
                .addParams("token", token)
                .addParams("address_id", address_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(MyAddressActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("SETDEFAULTADDRESS_URL====" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            // The server's msg is shown whatever the code is.
                            Toast.makeText(MyAddressActivity.this, msg, Toast.LENGTH_SHORT).show();

                            if ("1".equals(code)) {
                                loadStyle = 1;
                                page = 1;
                                getUserAddress();
                            } else {
                                AppProgressDialog.destroyProgressDialog();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(MyAddressActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Follows the same flow as setDefaultAddress but posts to DELUSERADDRESS_URL. On success it
     * reloads page 1 and leaves the open dialog for getUserAddress to close.
     */
    public void delUserAddress(String address_id) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }

        String token = (String) SPUtils.get(this, "token", "");

        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils
                .post()
                .url(Http.DELUSERADDRESS_URL)
                .addParams("token", token)
                .addParams("address_id", address_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(MyAddressActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("DELUSERADDRESS_URL====" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            Toast.makeText(MyAddressActivity.this, msg, Toast.LENGTH_SHORT).show();

                            // The reload rebuilds the list from page 1, so the deleted row
                            // disappears only after the server responds.
                            if ("1".equals(code)) {
                                loadStyle = 1;
                                page = 1;
                                getUserAddress();
                            } else {
                                AppProgressDialog.destroyProgressDialog();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(MyAddressActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


}
