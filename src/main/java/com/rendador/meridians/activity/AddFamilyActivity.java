/*
 * Lets the signed-in user find another user by phone number and send them a family-bind request.
 * BaseActivity builds the screen through setCustomActionBar and initView. search checks the
 * number, and searchMobileUser replaces the contents of the result list shared with
 * AddFamilyAdapter. changeType opens GuanlianDialog for a row and, once the user confirms,
 * pushFamilyBind posts the request with the type the dialog returns and locks that row's button on
 * success.
 */
package com.rendador.meridians.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.AddFamilyAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.SearchMobileUserBean;
import com.rendador.meridians.dialog.GuanlianDialog;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Finds a user by phone number (SEARCHMOBILEUSER_URL) and asks to bind them as family
 * (PUSHFAMILYBIND_URL) with the view type chosen in GuanlianDialog: one way or both ways.
 */
public class AddFamilyActivity extends BaseActivity {
    private EditText etSearchByNum;
    /**
     * Holds at most one user: each response clears it and, on success, adds the single match.
     */
    private final List<SearchMobileUserBean> searchMobileUserBeanList = new ArrayList<>();
    private AddFamilyAdapter addFamilyAdapter;
    /**
     * Kept as a field so the dialog's click listener can dismiss it and read its checked type.
     */
    private GuanlianDialog guanlianDialog;

    @Override
    protected void setCustomActionBar(ImageButton leftBtn, TextView title, ImageButton rightBtn, RelativeLayout rl_bar) {
        title.setText("添加家人");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_add_family, null);
        etSearchByNum = (EditText) view.findViewById(R.id.et_search_by_num);
        XRecyclerView xrecy_order_list = (XRecyclerView) view.findViewById(R.id.xrecy_order_list);
        xrecy_order_list.setLayoutManager(new LinearLayoutManager(this));
        // Only one result is ever shown, so paging and pull-to-refresh are off.
        xrecy_order_list.setLoadingMoreEnabled(false);
        xrecy_order_list.setPullRefreshEnabled(false);
        addFamilyAdapter = new AddFamilyAdapter(this, searchMobileUserBeanList);
        xrecy_order_list.setAdapter(addFamilyAdapter);
        view.findViewById(R.id.iv_search_by_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearchByNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers the keyboard's search action and a hardware Enter; for keyboard actions
                // event can be null, hence the check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    private void search() {
        // The text is not trimmed, so any spaces reach isMobileNO together with the digits.
        String s = etSearchByNum.getText().toString();
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (MobileNO.isMobileNO(s)) {
            searchMobileUser(s);
        } else {
            Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void searchMobileUser(String mobile) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.SEARCHMOBILEUSER_URL)
                .addParams("token", token)
                .addParams("mobile", mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(AddFamilyActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("SEARCHMOBILEUSER_URL====" + response);
                // The list is cleared before parsing, so a non-"1" code or a parse failure empties
                // it; on onError the earlier result stays.
                searchMobileUserBeanList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.getString("code"))) {
                        // Gson maps the "data" object onto SearchMobileUserBean by field name.
                        searchMobileUserBeanList.add(new Gson().fromJson(jsonObject.getJSONObject("data").toString(),
                                SearchMobileUserBean.class));
                    } else {
                        Toast.makeText(AddFamilyActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddFamilyActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // Runs for every branch above, so the list refreshes and the progress dialog
                // closes even after a parse failure.
                addFamilyAdapter.notifyDataSetChanged();
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }

    /**
     * The row's bind button: the view type is chosen in GuanlianDialog, then the request is sent;
     * once it is, the button shows so and can't be pressed again.
     */
    public void changeType(final String mobile2, final Button btn_guanlian) {
        // Each call builds a fresh dialog; confirming it is the only path that leads to
        // pushFamilyBind.
        guanlianDialog = new GuanlianDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanlianDialog.dismiss();
                // checkedType() is turned into a string for the cf_type form field.
                pushFamilyBind(mobile2, guanlianDialog.checkedType() + "", btn_guanlian);
            }
        });
        guanlianDialog.show();
    }

    private void pushFamilyBind(String mobile2, String cf_type, final Button btn_guanlian) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        // The token is sent as stored, "" if none was saved.
        OkHttpUtils.post().url(Http.PUSHFAMILYBIND_URL)
                .addParams("token", (String) SPUtils.get(this, "token", ""))
                .addParams("mobile2", mobile2)
                .addParams("cf_type", cf_type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(AddFamilyActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("PUSHFAMILYBIND_URL====" + response);
                AppProgressDialog.destroyProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(AddFamilyActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    // Only on code "1" is the row's button greyed out and made unclickable; any
                    // failure leaves it pressable for another try.
                    if ("1".equals(jsonObject.getString("code"))) {
                        btn_guanlian.setText("已申请");
                        btn_guanlian.setBackgroundResource(R.color.btn_bg_gray);
                        btn_guanlian.setClickable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddFamilyActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
