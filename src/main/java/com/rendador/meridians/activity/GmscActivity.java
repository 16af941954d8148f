/*
 * Shows the purchasable duration packages for one item and turns a chosen package into an order.
 * initData reads the me_id intent extra and sets up a single-page vertical XRecyclerView. Its
 * GmscAdapter reads a list the activity owns, and initData then posts the stored token to fetch
 * the packages into that list. addMeridiansOrder takes a row position in the same list and posts
 * token, me_id and that row's mc_id. On success it opens PaymentMethodActivity with the returned
 * order id and the row's price, then finishes. Both requests open a progress dialog that their
 * callbacks dismiss.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.GmscAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MeridiansChargeBean;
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

/**
 * 购买时长
 */

public class GmscActivity extends BaseActivity {

  @BindView(R.id.xrecy_zxzx_list)
  XRecyclerView xrecy_zxzx_list;

  private Unbinder mBind;
  /**
   * Shared with gmscAdapter and cleared and refilled in place, so the adapter keeps the same list
   * instance; addMeridiansOrder indexes into it by position.
   */
  private List<MeridiansChargeBean> meridiansChargeBeanList;
  private GmscAdapter gmscAdapter;
  /**
   * Null if the launching intent has no me_id extra; sent with every order request.
   */
  private String me_id;

  @Override
  protected void setCustomActionBar(ImageButton left, TextView title, ImageButton right, RelativeLayout rl_action_bar) {
    title.setText("购买时长");
    right.setVisibility(View.INVISIBLE);
  }

  @Override
  protected View initView() {
    View view = View.inflate(this, R.layout.acivity_zxzx, null);
    // xrecy_zxzx_list is set by this call and cleared again by mBind.unbind in onDestroy.
    mBind = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initData() {
    me_id = getIntent().getStringExtra("me_id");

    meridiansChargeBeanList = new ArrayList<>();

    //为你的RecyclerView设置滚动方向
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    xrecy_zxzx_list.setLayoutManager(layoutManager);
    // Pull-to-refresh and load-more are both off and the list is marked as having no more pages,
    // so the whole package list comes from the single request below.
    xrecy_zxzx_list.setPullRefreshEnabled(false);
    xrecy_zxzx_list.setLoadingMoreEnabled(false);
    xrecy_zxzx_list.setNoMore(true);


    gmscAdapter = new GmscAdapter(this,meridiansChargeBeanList);
    xrecy_zxzx_list.setAdapter(gmscAdapter);

    //获取列表
    getMeridiansCharges();
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void onDestroy() {
    mBind.unbind();
    super.onDestroy();
  }

  //获取列表
  private void getMeridiansCharges(){
    //判断网络
    if (!NetworkUtils.isNetworkConnected(this)) {
      // Dismisses any dialog already showing and sends the user to network settings; no request is
      // made.
      AppProgressDialog.destroyProgressDialog();
      NetworkUtils.OpenNetworkSetting(this);
      return;
    }

    // Falls back to an empty string when no token is stored; unlike addMeridiansOrder, this
    // request is still sent without one.
    String token = (String) SPUtils.get(this, "token", "");
    final Gson gson=new Gson();

    //弹出加载动画
    AppProgressDialog.initProgressDialogDefault(this);
    OkHttpUtils
        .post()
        .url(Http.GETMERIDIANSCHARGES_URL)
        .addParams("token", token)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // The view field is nulled when onDestroy unbinds, so a response arriving after that
            // checks before touching it.
            if (xrecy_zxzx_list != null) {
              xrecy_zxzx_list.refreshComplete();
            }
            AppProgressDialog.destroyProgressDialog();
            Toast.makeText(GmscActivity.this,"访问网络出错",Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onResponse(String response, int id) {

            DebugLog.dLog("GETMERIDIANSCHARGES_URL===="+response);
            // Cleared before parsing, so a failure code or a parse error leaves an empty list
            // rather than stale rows.
            meridiansChargeBeanList.clear();

            try {
              JSONObject jsonObject=new JSONObject(response);
              String code = jsonObject.getString("code");
              String msg = jsonObject.getString("msg");

              // Only code "1" counts as success (getString also turns a numeric 1 into "1"); e.g.
              // {"code":"1","data":[...]} fills the list from data, while any other code shows msg
              // as a toast.
              if("1".equals(code)){
                JSONArray jsonArray=jsonObject.getJSONArray("data");

                // The TypeToken carries the generic List<MeridiansChargeBean> type so Gson builds
                // one bean per array element.
                List<MeridiansChargeBean> list=gson.fromJson(jsonArray.toString(),new TypeToken<List<MeridiansChargeBean>>(){}.getType());
                meridiansChargeBeanList.addAll(list);
              }else {
                Toast.makeText(GmscActivity.this,msg,Toast.LENGTH_SHORT).show();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              Toast.makeText(GmscActivity.this,"解析失败",Toast.LENGTH_SHORT).show();
            }
            //刷新适配器
            gmscAdapter.notifyDataSetChanged();
            if (xrecy_zxzx_list != null) {
              xrecy_zxzx_list.refreshComplete();
            }
            AppProgressDialog.destroyProgressDialog();
          }
        });
  }

  //生成订单
  public void addMeridiansOrder(final int position){
    //判断网络
    if (!NetworkUtils.isNetworkConnected(this)) {
      AppProgressDialog.destroyProgressDialog();
      NetworkUtils.OpenNetworkSetting(this);
      return;
    }

    final String token = (String) SPUtils.get(this, "token", "");

    // Without a token the order is not sent and no progress dialog is opened; only a toast is
    // shown.
    if(token==null||"".equals(token)){
      Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
    }else {
      //弹出加载动画
      AppProgressDialog.initProgressDialogDefault(this);

      // position must be a valid index into meridiansChargeBeanList; it is read here for mc_id and
      // again after success for the price.
      OkHttpUtils
          .post()
          .url(Http.ADDMERIDIANSORDER_URL)
          .addParams("token", token)
          .addParams("me_id", me_id)
          .addParams("mc_id",meridiansChargeBeanList.get(position).getMc_id())
          .build()
          .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
              Toast.makeText(GmscActivity.this,"访问网络出错",Toast.LENGTH_SHORT).show();
              AppProgressDialog.destroyProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {

              DebugLog.dLog("ADDMERIDIANSORDER_URL===="+response);

              try {
                JSONObject jsonObject=new JSONObject(response);

                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");

                // Closed before branching so both success and failure codes dismiss it; the catch
                // closes it too, because a parse error on code or msg skips this line.
                AppProgressDialog.destroyProgressDialog();

                if("1".equals(code)){
                  Intent intent=new Intent(GmscActivity.this,PaymentMethodActivity.class);
                  intent.putExtra("order_type","3");

                  // data is read as a string and parsed again, which works whether the server
                  // sends an object or a JSON-encoded string of one.
                  JSONObject jsonData=new JSONObject(jsonObject.getString("data"));
                  intent.putExtra("order_id",jsonData.getString("order_id"));

                  intent.putExtra("heji",meridiansChargeBeanList.get(position).getPrice());

                  startActivity(intent);

                  // Removes this screen, so going back from payment does not return to the package
                  // list.
                  finish();
                }else {
                  showMessage(msg);
                }
              } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(GmscActivity.this,"解析失败",Toast.LENGTH_SHORT).show();
                AppProgressDialog.destroyProgressDialog();
              }
            }
          });
    }
  }
}
