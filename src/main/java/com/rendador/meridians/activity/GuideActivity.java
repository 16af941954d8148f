/*
 * Shows a full-screen start page, asks the server for ads and puts the first returned image on it.
 * After two seconds it moves on to either a first-run screen or the home screen. onCreate calls
 * getAd, and every outcome of that request (network error, any response code, parse failure) ends
 * in exactly one call to goOn. goOn picks the next screen from a stored flag and hands off on a
 * timer, finishing this activity so it leaves the back stack.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.AdBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
* 应用启动页*/
@ContentView(R.layout.activity_guide)
public class GuideActivity extends AppCompatActivity {

    /**
     * Holds the ads parsed from the last response; only its first entry is ever shown.
     */
    private List<AdBean> adBeanList;


    @ViewInject(R.id.im_startPage)
    private ImageView im_startPage;
    /**
     * The initial value is never read, because goOn overwrites it from stored preferences first.
     */
    private Boolean isFirstTime = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏操作
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // xUtils sets the layout from @ContentView and fills im_startPage here. The window feature
        // request above must come before this, because Android rejects it once content exists.
        x.view().inject(this);
        adBeanList = new ArrayList<>();
        getAd();
    }

    private void goOn(){
        // Defaults to true when nothing is stored, so a fresh install takes the first-run branch.
        isFirstTime = (Boolean) SPUtils.get(this, "isFirstTime", true);
        if (isFirstTime) {
            // The flag is written immediately, before the delay, so every later launch goes to
            // HomepageActivity even if this launch exits within the two seconds.
            SPUtils.put(this,"isFirstTime",false);
            final Intent it = new Intent(GuideActivity.this, GuideFirstActivity.class);
            final Timer timer = new Timer();
            // The TimerTask runs on the Timer's own thread after 2000 ms. Cancelling inside run
            // ends that thread once the hand-off is done.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    startActivity(it);
                    finish();
                }
            }, 2000);
        }else {

                final Intent it = new Intent(GuideActivity.this, HomepageActivity.class);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // 启动首页
                        startActivity(it);
                        // 结束启动页面
                       finish();
                    }
                }, 2000);
           }

    }


    private void getAd(){
        final Gson gson=new Gson();
        OkHttpUtils
                .post()
                .url(Http.GETAD_URL)
                .addParams("pid","51321")
                .addParams("rows","10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppProgressDialog.destroyProgressDialog();
                        goOn();
                        Toast.makeText(GuideActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETAD_URL====" + response);
                        // Cleared before parsing, so entries from an earlier response never carry
                        // over into this one.
                        adBeanList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONArray dataJSONArray = jsonObject.getJSONArray("data");
                                List<AdBean> newList = gson.fromJson(dataJSONArray.toString(), new TypeToken<List<AdBean>>() {}.getType());
                                adBeanList.addAll(newList);

                                if (!adBeanList.isEmpty()) {
                                    ImageInit.initIsNullByGlideNoPlace(GuideActivity.this
                                            , im_startPage
                                            , adBeanList.get(0).getAd_code());
                                }
                            } else {
                                Toast.makeText(GuideActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            // Runs whether or not the code was 1 and whether or not the list was
                            // empty, so moving on never waits for ad content. For example, code 0
                            // shows msg in a toast and still moves on.
                            goOn();
                        }catch (JSONException e) {
                            e.printStackTrace();
                            goOn();
                            Toast.makeText(GuideActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
