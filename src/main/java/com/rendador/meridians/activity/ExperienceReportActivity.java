/*
 * Lists the user's report pictures in a three-column grid, uploads or deletes them, and reloads
 * the list after each change. initData attaches the adapter to myAlbumBeanList and loads the list.
 * A long press in the adapter calls longClickOpen, and one listener serves the select-all, delete
 * and cancel controls that then appear. A taken or picked picture comes back in onActivityResult,
 * is encoded and posted by addMedicalReport; delete joins the chosen ids and posts them. Both
 * changes use reloadOnSuccess. On code "1" it calls getMedicalReportList, whose response refills
 * the list and leaves selection mode through closeOperation.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.ExperienceReportAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.MyAlbumBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.PhotoUtils;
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
 * 体检报告: my examination reports as pictures. 添加 takes a photo or picks one (PostPicPoPouWindow)
 * and uploads it; a long press starts selection, where the chosen ones can be deleted.
 */
public class ExperienceReportActivity extends BaseActivity {
    XRecyclerView xrecyMyAlbum;
    public CheckBox chkAllChoice;
    RelativeLayout rlytOperation;
    private ExperienceReportAdapter experienceReportAdapter;
    /**
     * Shared with the adapter and refilled in place, so the adapter's view of it stays current.
     */
    private List<MyAlbumBean> myAlbumBeanList = new ArrayList<>();

    @Override
    protected void setCustomActionBar(ImageButton ibBack, TextView tvTitle, ImageButton ibRight, RelativeLayout rytBar) {
        tvTitle.setText("体检报告");
        ibRight.setVisibility(View.INVISIBLE);
        // The text button on the right comes from BaseActivity; it starts the take-or-pick flow.
        tv_actionbar_right.setVisibility(View.VISIBLE);
        tv_actionbar_right.setText("添加");
        tv_actionbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoUtils.showTakeOrPick(ExperienceReportActivity.this, xrecyMyAlbum);
            }
        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_experience_report, null);
        xrecyMyAlbum = view.findViewById(R.id.xrecy_my_album);
        chkAllChoice = view.findViewById(R.id.chk_all_choice);
        rlytOperation = view.findViewById(R.id.rlyt_operation);
        chkAllChoice.setOnClickListener(onOperationClick);
        view.findViewById(R.id.tv_delete).setOnClickListener(onOperationClick);
        view.findViewById(R.id.tv_cancel).setOnClickListener(onOperationClick);
        return view;
    }

    @Override
    protected void initData() {
        // Three columns; pull-to-refresh and load-more are off, so only this code reloads the
        // list.
        xrecyMyAlbum.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        xrecyMyAlbum.setPullRefreshEnabled(false);
        xrecyMyAlbum.setLoadingMoreEnabled(false);
        experienceReportAdapter = new ExperienceReportAdapter(this, myAlbumBeanList);
        xrecyMyAlbum.setAdapter(experienceReportAdapter);
        getMedicalReportList();
    }

    @Override
    protected void initEvent() {
    }

    /** Called by the adapter on a long press: shows select-all, delete and cancel. */
    public void longClickOpen() {
        rlytOperation.setVisibility(View.VISIBLE);
    }

    private final View.OnClickListener onOperationClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.chk_all_choice:
                    for (MyAlbumBean bean : myAlbumBeanList) {
                        // The box's new state is copied to every item, and one notify redraws them
                        // all.
                        bean.setChoice(chkAllChoice.isChecked());
                    }
                    experienceReportAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_delete:
                    String mrIdStr = "";
                    for (MyAlbumBean bean : myAlbumBeanList) {
                        if (bean.isChoice()) {
                            // Chosen ids are joined in list order: choosing ids 3 and 8 gives
                            // "3,8".
                            mrIdStr = "".equals(mrIdStr) ? bean.getMr_id() : mrIdStr + "," + bean.getMr_id();
                        }
                    }
                    // This is sent even when nothing is chosen, in which case mr_id_str is "".
                    delMedicalReport(mrIdStr);
                    break;
                case R.id.tv_cancel:
                    closeOperation();
                    break;
            }
        }
    };

    private void closeOperation() {
        // The adapter's flag, every item's choice and the select-all box are cleared together, so
        // the next long press starts with nothing selected.
        experienceReportAdapter.isLongClick = false;
        chkAllChoice.setChecked(false);
        for (MyAlbumBean bean : myAlbumBeanList) {
            bean.setChoice(false);
        }
        rlytOperation.setVisibility(View.GONE);
        experienceReportAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing intent uploads nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = PhotoUtils.bitmap(this, requestCode, data);
        if (bitmap == null) {
            showMessage("图片读取失败");
            return;
        }
        // The picture is uploaded at once with no preview; it appears after the reload that
        // follows success.
        addMedicalReport(PhotoUtils.base64Jpeg(bitmap));
    }

    /**
     * Shared precheck for all three requests; null means the caller must stop. The offline path
     * also closes any dialog left open.
     */
    private String token() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
            return null;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (token == null || "".equals(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return null;
        }
        return token;
    }

    /** 获取体检报告列表 */
    private void getMedicalReportList() {
        String token = token();
        if (token == null) {
            return;
        }
        // Gson is created per call and captured by the callback for parsing.
        final Gson gson = new Gson();
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.GETMEDICALREPORTLIST_URL)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(ExperienceReportActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETMEDICALREPORTLIST_URL====" + response);
                // Cleared before parsing, so a failure code or a bad body leaves an empty grid.
                myAlbumBeanList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.getString("code"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // The data array is mapped straight onto MyAlbumBean items through a
                        // TypeToken for the list type.
                        List<MyAlbumBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyAlbumBean>>() {
                        }.getType());
                        myAlbumBeanList.addAll(list);
                    } else {
                        showMessage(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ExperienceReportActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // Runs after success, a failure code or a parse error alike, so each finished
                // reload also ends selection mode and redraws the grid.
                closeOperation();
                // This also closes the dialog opened by an add or delete whose success led here.
                AppProgressDialog.destroyProgressDialog();
            }
        });
    }

    /** 上传一张体检报告 (JPEG, Base64) */
    private void addMedicalReport(String image) {
        String token = token();
        if (token == null) {
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.ADDMEDICALREPORT_URL)
                .addParams("token", token)
                .addParams("image", image)
                .build().execute(reloadOnSuccess("ADDMEDICALREPORT_URL"));
    }

    /** 删除选中的体检报告, ids joined with commas */
    private void delMedicalReport(String mrIdStr) {
        String token = token();
        if (token == null) {
            return;
        }
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.DELMEDICALREPORT_URL)
                .addParams("token", token)
                .addParams("mr_id_str", mrIdStr)
                .build().execute(reloadOnSuccess("DELMEDICALREPORT_URL"));
    }

    /** Shows the server's msg; on success the list is loaded again, which closes the dialog. */
    private StringCallback reloadOnSuccess(final String name) {
        // The name is used only to tag the log line.
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error keeps the current list and leaves selection mode as it was.
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(ExperienceReportActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog(name + "====" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    showMessage(jsonObject.getString("msg"));
                    if ("1".equals(jsonObject.getString("code"))) {
                        // The return skips the close below, because the reload shows the dialog
                        // and closes it when it finishes.
                        getMedicalReportList();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ExperienceReportActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
                // A failure code or a parse error closes the dialog here, with no reload.
                AppProgressDialog.destroyProgressDialog();
            }
        };
    }
}
