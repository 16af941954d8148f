/*
 * Builds the mall home screen: a horizontal category row and two two-column product grids, each
 * filled by its own POST request and shown by its own adapter. onCreateView injects the views,
 * then initView sizes the points image, creates the three lists, attaches them to their adapters
 * and starts all three requests. Each response callback empties its list, refills it from the
 * "data" array when "code" is "1" (otherwise it shows the server's "msg"), and then calls
 * notifyDataSetChanged on the matching adapter. Clicks on the search bar, the points image, the
 * two "more" links and the cart button are routed to other screens, and the cart needs a login
 * first.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.activity.JccpActivity;
import com.rendador.meridians.activity.LoginActivity;
import com.rendador.meridians.activity.MyJiFenActivity;
import com.rendador.meridians.activity.SearchActivity;
import com.rendador.meridians.activity.ShoppingCartActivity;
import com.rendador.meridians.adapter.CaiNinAdapter;
import com.rendador.meridians.adapter.GoodsCategoryAdapter;
import com.rendador.meridians.adapter.JingpinAdapter;
import com.rendador.meridians.bean.GoodsCategoryBean;
import com.rendador.meridians.bean.QualityGoodsBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商场
 */
@ContentView(R.layout.fragment_shangcheng)
public class ShangChangFragment extends Fragment {
    @ViewInject(R.id.llyt_search)
    private LinearLayout llyt_search;//搜索
    @ViewInject(R.id.xrecy_sc_caininxihuan)
    private XRecyclerView xrecyScCaininxihuan;//猜你喜欢
    @ViewInject(R.id.xrecy_sc_jingping)
    private XRecyclerView xrecyScJingping;//精品超市
    /**
     * Horizontal category strip; its items come from goodsCategoryBeanList.
     */
    @ViewInject(R.id.recy_goods_category)
    private RecyclerView recy_goods_category;
    @ViewInject(R.id.iv_jifen)
    private ImageView ivJifen;
    @ViewInject(R.id.tv_gengduo_jingping)
    private TextView tvGengduoJingping;
    @ViewInject(R.id.tv_gengduo_cainin)
    private TextView tvGengduoCainin;
    /**
     * Root view from the xUtils injection, returned by onCreateView.
     */
    private View view;
    private Activity activity;
    /**
     * Each list is handed to one adapter and later changed in place by a response callback
     * (cleared, then appended), so it must keep the same instance for the adapter to see the
     * change.
     */
    private List<GoodsCategoryBean> goodsCategoryBeanList;
    private List<QualityGoodsBean> qualityGoodsBeanList;
    private List<QualityGoodsBean> qualityGoodsBeanListCaiNi;
    private GoodsCategoryAdapter goodsCategoryAdapter;
    private JingpinAdapter jingpinAdapter;
    private CaiNinAdapter caiNinAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first, because the @ViewInject fields stay null until it runs and
        // initView uses them at once.
        view = x.view().inject(this, inflater, container);

        // Kept for the adapters, the intents and every callback's Toast, which all run after
        // onCreateView.
        activity = getActivity();
        initView();
        return view;
    }

    private void initView() {
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        int widthPixels = display.widthPixels;
        int heightPixels = display.heightPixels;

        //定义宽高度
        LinearLayout.LayoutParams paramsIv = (LinearLayout.LayoutParams) ivJifen.getLayoutParams();
        // Multiplying before dividing keeps the integer math from reaching zero: on a
        // 1920-pixel-high screen, 1920 * 2 = 3840, and 3840 / 11 = 349 pixels. Dividing first
        // would compute 2 / 11 = 0.
        paramsIv.height = heightPixels * 2 / 11;
        ivJifen.setLayoutParams(paramsIv);

        // The lists are created before the adapters that receive them. Without this the adapters
        // would be built on null.
        goodsCategoryBeanList = new ArrayList<>();
        qualityGoodsBeanList = new ArrayList<>();
        qualityGoodsBeanListCaiNi = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_goods_category.setLayoutManager(linearLayoutManager);
        goodsCategoryAdapter = new GoodsCategoryAdapter(activity, goodsCategoryBeanList);
        recy_goods_category.setAdapter(goodsCategoryAdapter);

        //2列瀑布流,禁止竖直滑动
       StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                // The grid never scrolls vertically by itself. Its rows are laid out in place, and
                // no vertical drag is taken by this list.
                return false;
            }
        };

        xrecyScJingping.setLayoutManager(staggeredGridLayoutManager);

        xrecyScJingping.setRefreshProgressStyle(22);
        xrecyScJingping.setLoadingMoreProgressStyle(25);

        xrecyScJingping.setPullRefreshEnabled(false); //不允许刷新
        xrecyScJingping.setLoadingMoreEnabled(false);  //不允许加载更多
        xrecyScJingping.setNoMore(true);//不开启上推

        // The adapter is attached while its list is still empty. Items appear only when
        // getQualityGoods's callback fills the list and notifies.
        jingpinAdapter = new JingpinAdapter(activity, qualityGoodsBeanList);
        xrecyScJingping.setAdapter(jingpinAdapter);

        // This is a second, separate manager, because a RecyclerView LayoutManager can be attached
        // to only one RecyclerView at a time and reusing the first one would throw.
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        xrecyScCaininxihuan.setLayoutManager(staggeredGridLayoutManager2);

        xrecyScCaininxihuan.setRefreshProgressStyle(22);
        xrecyScCaininxihuan.setLoadingMoreProgressStyle(25);

        xrecyScCaininxihuan.setPullRefreshEnabled(false); //不允许刷新
        xrecyScCaininxihuan.setLoadingMoreEnabled(false);  //不允许加载更多
        xrecyScCaininxihuan.setNoMore(true);//不开启上推

        caiNinAdapter = new CaiNinAdapter(activity, qualityGoodsBeanListCaiNi);
        xrecyScCaininxihuan.setAdapter(caiNinAdapter);

        // The three requests are independent and may finish in any order. Each callback touches
        // only its own list and adapter. When offline, each of them calls OpenNetworkSetting, so
        // that call runs three times.
        getGoodsCategory();
        getQualityGoods();
        getLikeGoodsList();
    }

    /**
     * xUtils binds these ids as click listeners for this method. ib_actionbar_right has no field
     * here and is looked up only through this annotation.
     */
    @Event(value = {R.id.llyt_search,R.id.tv_gengduo_jingping, R.id.tv_gengduo_cainin,R.id.iv_jifen,R.id.ib_actionbar_right})
    private void getEvent(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_actionbar_right:
                // Only a logged-in user reaches the cart. Otherwise the login screen is opened and
                // a "please log in first" toast is shown.
                if (IsLoginUtil.isLoginHyphenate()) {//已登录
                    intent = new Intent(activity, ShoppingCartActivity.class);
                    activity.startActivity(intent);
                } else {//未登录
                    intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llyt_search:
                intent = new Intent(activity, SearchActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.iv_jifen:
                intent = new Intent(activity, MyJiFenActivity.class);
                activity.startActivity(intent);
                break;
            // Both "more" links open the same list screen with an empty cat_id and cat_name, so
            // neither one passes a category filter.
            case R.id.tv_gengduo_jingping://精品超市
                intent = new Intent(activity, JccpActivity.class);
                intent.putExtra("cat_id", "");
                intent.putExtra("cat_name", "");
                startActivity(intent);
                break;
            case R.id.tv_gengduo_cainin://猜你喜欢
                intent = new Intent(activity, JccpActivity.class);
                intent.putExtra("cat_id", "");
                intent.putExtra("cat_name", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取商品分类
     */
    private void getGoodsCategory() {
        // When offline, no request is sent and the category list keeps whatever it held before.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(activity);
            return;
        }

        final Gson gson = new Gson();
        // A POST with no body parameters. The callback runs once, either in onError or in
        // onResponse.
        OkHttpUtils.post()//
                .url(Http.GETGOODSCATEGORY_URL)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list and the adapter are left untouched.
                        Toast.makeText(activity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETGOODSCATEGORY_URL====" + response);
                        // The list is cleared before parsing. If the response is rejected or
                        // cannot be parsed, the row ends up empty rather than keeping its old
                        // items.
                        goodsCategoryBeanList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "code" or "msg" is missing, and
                            // that lands in the "parse failed" branch.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only the string "1" counts as success. Any other code shows msg and
                            // leaves the list empty.
                            if ("1".equals(code)) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson builds GoodsCategoryBean objects rather than untyped
                                // maps.
                                List<GoodsCategoryBean> tempList = gson.fromJson(data.toString(),
                                        new TypeToken<List<GoodsCategoryBean>>() {
                                        }.getType());
                                goodsCategoryBeanList.addAll(tempList);
                            } else {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // This runs in both the success and the failure path, so the row always
                        // redraws to match the cleared or refilled list.
                        goodsCategoryAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取精品超市
     */
    private void getQualityGoods() {
        // When offline, the boutique grid is not requested and keeps its current items.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(activity);
            return;
        }

        final Gson gson = new Gson();
        OkHttpUtils.post()//
                .url(Http.GETQUALITYGOODSLIST_URL)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(activity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETQUALITYGOODSLIST_URL====" + response);
                        // Cleared first, as for the categories, so a failed response leaves the
                        // grid empty.
                        qualityGoodsBeanList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<QualityGoodsBean> tempList = gson.fromJson(data.toString(),
                                        new TypeToken<List<QualityGoodsBean>>() {
                                        }.getType());
                                qualityGoodsBeanList.addAll(tempList);
                            } else {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        // The grid is redrawn after every response, whatever the outcome.
                        jingpinAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 猜你喜欢
     */
    private void getLikeGoodsList() {
        if (!NetworkUtils.isNetworkConnected(activity)) { //没有网络时，弹出网络设置提示
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(activity);
            return;
        }

        final Gson gson = new Gson();
        OkHttpUtils.post()//
                .url(Http.GETLIKEGOODSLIST_URL)
                .addParams("rows", "6")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(activity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETLIKEGOODSLIST_URL====" + response);
                        // An empty "data" array with code "1" leaves this grid empty without any
                        // toast.
                        qualityGoodsBeanListCaiNi.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<QualityGoodsBean> tempList = gson.fromJson(data.toString(),
                                        new TypeToken<List<QualityGoodsBean>>() {
                                        }.getType());
                                qualityGoodsBeanListCaiNi.addAll(tempList);
                            } else {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        caiNinAdapter.notifyDataSetChanged();
                    }
                });
    }
}
