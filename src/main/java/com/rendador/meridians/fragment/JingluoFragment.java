/*
 * Builds the meridian home tab: it loads a three-row preview of category 93 articles and routes
 * taps to the fine-tune, report-history, activation, article-list and GroupActivity screens. It
 * also handles the tap that connects or disconnects the Bluetooth device. onCreateView inflates
 * the layout, publishes four views through static fields, sets the one lambda click listener and
 * starts the preview request. The other six clicks reach getEvent through xUtils annotation
 * binding. The connect path casts the host to HomepageActivity: with fine-location permission it
 * asks that activity for the link state and disconnects through its service, and without
 * permission it shows an explanation dialog whose confirm button asks the activity for
 * permissions.
 */
package com.rendador.meridians.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendador.meridians.R;
import com.rendador.meridians.activity.ActivationActivity;
import com.rendador.meridians.activity.GroupActivity;
import com.rendador.meridians.activity.GroupHistoryActivity;
import com.rendador.meridians.activity.HomepageActivity;
import com.rendador.meridians.activity.JLMotionActivity;
import com.rendador.meridians.activity.QdtbActivity;
import com.rendador.meridians.adapter.JLMotionShouYeAdapter;
import com.rendador.meridians.bean.ArticleListBean;
import com.rendador.meridians.dialog.ZhuxiaoDialog;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * x.view().inject reads this annotation to inflate fragment_jingluo; a layout swap must keep every
 * id that onCreateView and getEvent look up.
 */
@ContentView(R.layout.fragment_jingluo)
public class JingluoFragment extends Fragment {

    private View view;
    /**
     * Captured once in onCreateView and used for intents, SPUtils storage and the casts to
     * HomepageActivity, so the connect logic needs a HomepageActivity host.
     */
    private Activity getActivity;
    /**
     * Holds the permission explanation dialog while it is open; either dialog button dismisses it
     * and sets this back to null.
     */
    private ZhuxiaoDialog hintDialog;
    /**
     * These views are static, so other classes can reach them without a fragment reference. Each
     * onCreateView points them at the views of the newest instance; onDestroyView clears them.
     */
    public static TextView tvConnectDisconnect, tv_connected;
    public static ImageView iv_connected,iv_setname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same inject call also binds the @Event method, so getEvent gets no clicks until this
        // has run.
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();//用于显示dialog
        tvConnectDisconnect = (TextView) view.findViewById(R.id.tvConnectDisconnect);//连接设备按钮
        iv_connected = (ImageView) view.findViewById(R.id.iv_connected);
        tv_connected = (TextView) view.findViewById(R.id.tv_connected);
        iv_setname = (ImageView) view.findViewById(R.id.iv_setname);
        // initEvent and getJLMotionList both look up children of view, so they must run after view
        // is assigned above.
        initEvent();
        getJLMotionList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity test clears the statics only while they still point at this instance's
        // views; if a newer instance has already published its own views, they are left in place.
        if (view != null && tvConnectDisconnect == view.findViewById(R.id.tvConnectDisconnect)) {
            tvConnectDisconnect = null;
            iv_connected = null;
            tv_connected = null;
            iv_setname = null;
        }
    }

    /**
     * 经络运动: the newest exercise articles (cat 93) on the home page, JLMotionActivity's list in
     * short; tv_jlmotion_more opens the whole list.
     */
    private void getJLMotionList() {
        // The callback appends into this same list object that the adapter holds, then notifies
        // the adapter, so the two must stay one instance.
        final List<ArticleListBean> articleListBeanList = new ArrayList<>();
        final JLMotionShouYeAdapter jlMotionShouYeAdapter = new JLMotionShouYeAdapter(getActivity, articleListBeanList);
        RecyclerView recy_jlmotion = (RecyclerView) view.findViewById(R.id.recy_jlmotion);
        recy_jlmotion.setLayoutManager(new LinearLayoutManager(getActivity));
        recy_jlmotion.setAdapter(jlMotionShouYeAdapter);
        // Asks for page 1 with 3 rows from category 93, sending the saved token, or an empty
        // string when none is stored.
        OkHttpUtils.post()
                .url(Http.GETARTICLELIST_URL)
                .addParams("token", (String) SPUtils.get(getActivity, "token", ""))
                .addParams("cat_id", "93")
                .addParams("page", "1")
                .addParams("rows", "3")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only the string code "1" counts as success; any other code leaves the list
                    // unchanged without notice.
                    if ("1".equals(obj.getString("code"))) {
                        List<ArticleListBean> list = new Gson().fromJson(obj.getJSONArray("data").toString(), new TypeToken<List<ArticleListBean>>() {
                        }.getType());
                        // A fresh list and adapter are built on every onCreateView, so appending
                        // here does not stack rows from earlier views.
                        articleListBeanList.addAll(list);
                        jlMotionShouYeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initEvent() {
        // This listener is set directly, apart from the annotation ids, so llyt_qdtb must not also
        // be added to getEvent's id list.
        view.findViewById(R.id.llyt_qdtb).setOnClickListener(v -> startActivity(new Intent(getActivity, QdtbActivity.class)));
    }

    /**
     * Only these six ids reach getEvent. An id added here needs its own case, or its click does
     * nothing.
     */
    @Event(value = {R.id.iv_fine_tune,R.id.llyt_fwjc,R.id.llyt_lianjie,R.id.llyt_jcbg,R.id.btn_check,R.id.tv_jlmotion_more})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_jlmotion_more:
                startActivity(new Intent(getActivity, JLMotionActivity.class));
                break;
            case R.id.llyt_fwjc:
                Intent intentFuwen = new Intent(getActivity, GroupActivity.class);
                intentFuwen.putExtra("testType", "fuwen");
                getActivity.startActivity(intentFuwen);
                break;
            // The jingluo_type preference is written before startActivity, so the value is already
            // stored when GroupActivity starts with testType "jingluo".
            case R.id.iv_fine_tune:
                Intent intentTune = new Intent(getActivity, GroupActivity.class);
                intentTune.putExtra("testType", "jingluo");
                SPUtils.put(getActivity, "jingluo_type", "jingtiao");
                getActivity.startActivity(intentTune);
                break;
            case R.id.llyt_jcbg:
                Intent History = new Intent(getActivity, GroupHistoryActivity.class);
                SPUtils.put(getActivity, "jingluo_type", "jingtiao");
                getActivity.startActivity(History);
                break;
            // Opens activation with type 0 and an empty mac extra.
            case R.id.btn_check:
                Intent intent = new Intent(getActivity, ActivationActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("mac", "");
                startActivity(intent);
                break;
            case R.id.llyt_lianjie://连接or断开
                Log.e("TAG","点击连接");
                //判断系统版本 及权限
                if(isHasAccessFineLocationPermission()) {
                    if ((HomepageActivity) getActivity != null) {
                        // Only when lianjieBle returns true and HomepageActivity.HpActivity holds
                        // a device is that device disconnected by its address through mService;
                        // otherwise this tap does nothing further here.
                        if(((HomepageActivity) getActivity).lianjieBle()){//判断是否连接设备
                            if(HomepageActivity.HpActivity.mDevice!= null){
                            // 连接状态 点击后显示断开
                                HomepageActivity.HpActivity.mService.disconnect(HomepageActivity.HpActivity.mDevice.getAddress());
                            }
                        }
                    }
                }else{
                    // Both buttons dismiss the dialog and drop the reference, and only tv_sure
                    // then asks the host to request Bluetooth permissions.
                    hintDialog = new ZhuxiaoDialog(((HomepageActivity) getActivity), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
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
                                    //蓝牙权限
                                    ((HomepageActivity) getActivity).bluetoothPermissions(getActivity());
                                    break;
                            }
                        }
                    });
                    hintDialog.show();
                    // Title and body are written after show(), onto the dialog's public text
                    // views.
                    hintDialog.tv_title.setText("位置权限说明");
                    hintDialog.tv_zhuxiao.setText("便于您使用该功能连接蓝牙，请您确认授权，否则无法使用该功能");
                }
                break;
        }
    }

    /**
     * 判断是否具备定位权限
     */
    public boolean isHasAccessFineLocationPermission(){
        // Before API 23 permissions are granted at install time, and Activity.checkSelfPermission
        // exists only from API 23, so older systems return true without a check.
        if(Build.VERSION.SDK_INT < 23){
          return true;
        }
        return getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
