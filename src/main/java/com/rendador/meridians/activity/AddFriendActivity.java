/*
 * Lets the user look up another user by mobile number and send that user a friend request. A
 * search starts from the keyboard's search or enter action, or from onViewClicked. Both paths
 * reject empty text, then text that MobileNO.isMobileNO refuses, before searchMobileUser posts the
 * stored token and number. A reply with code "1" becomes a single SearchMobileUserBean in the list
 * that AddFriendAdapter displays. pushFamilyBind posts a friend request for a number and closes
 * the screen when the server reports success. The view fields are filled by ButterKnife.bind in
 * initView and are nulled again by the unbind in onDestroy.
 */
package com.rendador.meridians.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.AddFriendAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.SearchMobileUserBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.MobileNO;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends BaseActivity {

  /**
   * Filled by AddFriendActivity_ViewBinding; a tap on this icon calls onViewClicked.
   */
  ImageView ivSearchByNum;
  EditText etSearchByNum;
  XRecyclerView xrecy_order_list;

  private Unbinder mBind;
  /**
   * Shared by reference with AddFriendAdapter and changed only in place (clear/add), so it must
   * not be reassigned or the adapter would keep showing the old list.
   */
  private List<SearchMobileUserBean> searchMobileUserBeanList;
  private SearchMobileUserBean searchMobileUserBean;
  private AddFriendAdapter addFriendAdapter;

  @Override
  protected void setCustomActionBar(ImageButton leftBtn, TextView title, ImageButton rightBtn,
                                    RelativeLayout rl_bar) {
    title.setText("添加好友");
    rightBtn.setVisibility(View.INVISIBLE);
  }

  @Override
  protected View initView() {
    View view = View.inflate(this, R.layout.activity_add_family, null);
    // Binds against the inflated view rather than the window, and keeps the Unbinder so onDestroy
    // can release the bindings.
    mBind = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initData() {
    searchMobileUserBeanList = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);//默认是Vertical，可以不写
    layoutManager.setOrientation(OrientationHelper.VERTICAL);
    xrecy_order_list.setLayoutManager(layoutManager);
    xrecy_order_list.setRefreshProgressStyle(22);   //下拉刷新样式
    xrecy_order_list.setLoadingMoreProgressStyle(25);  //上拉加载样式
    // Paging and pull-to-refresh are off because each search leaves at most one result in the
    // list.
    xrecy_order_list.setLoadingMoreEnabled(false);  //上拉加载
    xrecy_order_list.setPullRefreshEnabled(false);   //下拉刷新
    addFriendAdapter = new AddFriendAdapter(this, searchMobileUserBeanList);
    xrecy_order_list.setAdapter(addFriendAdapter);
  }

  @Override
  protected void initEvent() {
    etSearchByNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions usually arrive with a null event, so the null check lets the search action
        // through while still accepting a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          //隐藏软键盘
          InputMethodManager imm = (InputMethodManager) v.getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

          String s = etSearchByNum.getText().toString();//编辑框输入内容
          if (TextUtils.isEmpty(s)) {
            Toast.makeText(AddFriendActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
          } else if (MobileNO.isMobileNO(s)) {
            searchMobileUser(s);
          } else {
            Toast.makeText(AddFriendActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
          }
          // Consumes the action even when validation fails, so Enter gets no default handling;
          // other actions return false and pass through.
          return true;
        }
        return false;
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Runs before super.onDestroy; after it the bound view fields are null, and a second call
    // would throw.
    mBind.unbind();
    super.onDestroy();
  }

  /**
   * Sends nothing when the network is down, where it opens network settings instead, or when no
   * non-empty token is saved, where it asks the user to log in.
   */
  private void searchMobileUser(String mobile2) {
    if (!NetworkUtils.isNetworkConnected(this)) {
      AppProgressDialog.destroyProgressDialog();
      NetworkUtils.OpenNetworkSetting(this);
      return;
    }
    String token = (String) SPUtils.get(AddFriendActivity.this, "token", "");
    if (token != null && !"".equals(token)) {
      final Gson gson = new Gson();
      AppProgressDialog.initProgressDialogDefault(this);
      OkHttpUtils
          .post()
          .url(Http.SEARCHMOBILEUSER_URL)
          .addParams("token", token)
          .addParams("mobile", mobile2)
          .build()
          .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
              AppProgressDialog.destroyProgressDialog();
              Toast.makeText(AddFriendActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
              DebugLog.dLog("SEARCHMOBILEUSER_URL====" + response);
              // Cleared before parsing, so an error code or a parse failure leaves an empty list
              // rather than the previous result; onError does not clear, so a network error keeps
              // the old result on screen.
              searchMobileUserBeanList.clear();
              try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws JSONException when "code" or "msg" is absent, which leads to
                // the parse-failure toast.
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                  JSONObject data = jsonObject.getJSONObject("data");
                  // The data object is turned back into a string so Gson can map it onto the bean.
                  searchMobileUserBean = gson.fromJson(data.toString(), SearchMobileUserBean.class);
                  searchMobileUserBeanList.add(searchMobileUserBean);
                } else {
                  Toast.makeText(AddFriendActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
              } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(AddFriendActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
              }
              // Reached after both success and JSON failure, so the list always shows the cleared
              // or refilled contents before the dialog closes.
              addFriendAdapter.notifyDataSetChanged();
              AppProgressDialog.destroyProgressDialog();
            }
          });
    } else {
      Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Posts the number as "mobile2", unlike the search's "mobile"; it has the same network and token
   * preconditions as searchMobileUser.
   */
  public void pushFamilyBind(String mobile2) {
    if (!NetworkUtils.isNetworkConnected(this)) {
      AppProgressDialog.destroyProgressDialog();
      NetworkUtils.OpenNetworkSetting(this);
      return;
    }
    String token = (String) SPUtils.get(AddFriendActivity.this, "token", "");
    if (token != null && !"".equals(token)) {
      AppProgressDialog.initProgressDialogDefault(this);
      OkHttpUtils
          .post()
          .url(Http.PUSHFRIENDAPPLY_URL)
          .addParams("token", token)
          .addParams("mobile2", mobile2)
          .build()
          .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
              AppProgressDialog.destroyProgressDialog();
              Toast.makeText(AddFriendActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
              DebugLog.dLog("PUSHFRIENDAPPLY_URL====" + response);
              try {
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // The server's message is shown whatever the code, so a refusal is explained by
                // the server's own text.
                Toast.makeText(AddFriendActivity.this, msg, Toast.LENGTH_SHORT).show();
                if ("1".equals(code)) {
                  // Only code "1" closes the screen; any other code keeps the user here with the
                  // dialog dismissed.
                  finish();
                }
                AppProgressDialog.destroyProgressDialog();
              } catch (JSONException e) {
                e.printStackTrace();
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(AddFriendActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
              }
            }
          });
    } else {
      Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Hiding the keyboard is wrapped in a try because getCurrentFocus may return null; any exception
   * is ignored so the search still runs.
   */
  public void onViewClicked() {
    try {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    } catch (Exception e) {
    }
    String s = etSearchByNum.getText().toString();//编辑框输入内容
    if (TextUtils.isEmpty(s)) {
      Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
    } else if (MobileNO.isMobileNO(s)) {
      searchMobileUser(s);
    } else {
      Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
    }
  }
}
