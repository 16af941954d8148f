/*
 * Collects a case write-up (title, body, a category fetched from the server and any number of
 * pictures) and sends it as one form post. The pictures live in addAnliBeanList, which is handed
 * to AddAnliAdapter for a three-column grid. Each picker result reaching onActivityResult appends
 * one entry. In selection mode, opened by longClickOpen, select-all, delete and cancel all end in
 * closeOperation, which clears every choice and the adapter's long-press flag. getArticleCate sets
 * cat_id, which setArticleInfo requires before it reads and encodes each picture and posts the
 * request.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.qqtheme.framework.picker.OptionPicker;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.AddAnliAdapter;
import com.rendador.meridians.bean.AddAnliBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.PhotoUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布案例: a case's title, text, category (one of the categories under 案例展示) and pictures
 * (a photo or one from the album through PostPicPoPouWindow, a tap shows one in GalleryActivity3,
 * a long press selects, 全选 selects all, the bar's delete button drops the chosen ones), saved as
 * a case article with SETARTICLEINFO_URL.
 */
public class AddAnliActivity extends AppCompatActivity {
    /** The parent category of the cases, 案例展示. */
    private static final String CASES_CAT_ID = "94";

    EditText et_title;
    EditText et_content;
    Button btn_tijiao;
    ImageButton ibTianjia;
    TextView tvCatName;
    LinearLayout llytCatName;
    LinearLayout llytFeedback;
    TextView tvCatName0;
    LinearLayout llytCatName0;
    XRecyclerView xrecyMyAlbum;
    public CheckBox chkAllChoice;
    ImageButton actionbarRight;
    RelativeLayout rlyt_operation;
    TextView tvCancel;

    private Unbinder mBind;
    private AddAnliAdapter addAnliAdapter;
    /**
     * Pictures in the order they were added; the adapter gets this same list, so each change here
     * is followed by notifyDataSetChanged.
     */
    private final List<AddAnliBean> addAnliBeanList = new ArrayList<>();
    /** The category picked, "" until one is. */
    private String cat_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_anli);
        // Binding to the activity needs the content view, so it must come after setContentView;
        // the Unbinder is released in onDestroy.
        mBind = ButterKnife.bind(this);
        findViewById(R.id.ib_actionbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Three columns, laid out top to bottom.
        xrecyMyAlbum.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The list is filled only from local picks, so pull-to-refresh and load-more are turned
        // off.
        xrecyMyAlbum.setPullRefreshEnabled(false);
        xrecyMyAlbum.setLoadingMoreEnabled(false);
        addAnliAdapter = new AddAnliAdapter(this, addAnliBeanList);
        xrecyMyAlbum.setAdapter(addAnliAdapter);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy drops the bound view references.
        mBind.unbind();
        super.onDestroy();
    }

    /** Called by the binding for the submit, add, category, select-all, delete and cancel views. */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_tijiao:
                setArticleInfo();
                break;
            case R.id.ib_tianjia:
                PhotoUtils.showTakeOrPick(this, xrecyMyAlbum);
                break;
            case R.id.llyt_cat_name0:
                getArticleCate();
                break;
            case R.id.chk_all_choice:
                // Copies the checkbox's new state to every entry, so unchecking it clears all
                // choices as well.
                for (AddAnliBean bean : addAnliBeanList) {
                    bean.setChoice(chkAllChoice.isChecked());
                }
                addAnliAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_actionbarRight:
                // Removal goes through the Iterator because removing inside a for-each would throw
                // ConcurrentModificationException. The grid is redrawn by closeOperation, since
                // this branch calls no notify of its own.
                for (Iterator<AddAnliBean> it = addAnliBeanList.iterator(); it.hasNext(); ) {
                    if (it.next().isChoice()) {
                        it.remove();
                    }
                }
                closeOperation();
                break;
            case R.id.tv_cancel:
                closeOperation();
                break;
        }
    }

    /** Called by the adapter on a long press: shows select-all, cancel and the delete button. */
    public void longClickOpen() {
        rlyt_operation.setVisibility(View.VISIBLE);
        ((View) actionbarRight.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * Leaves selection mode. It runs after a delete and on cancel, so the next long press starts
     * with nothing chosen.
     */
    private void closeOperation() {
        addAnliAdapter.isLongClick = false;
        chkAllChoice.setChecked(false);
        for (AddAnliBean bean : addAnliBeanList) {
            bean.setChoice(false);
        }
        rlyt_operation.setVisibility(View.GONE);
        ((View) actionbarRight.getParent()).setVisibility(View.INVISIBLE);
        addAnliAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no Intent adds nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // Only the camera result with extras takes this path; an album pick keeps the Uri from
        // getData().
        if (requestCode == PhotoUtils.REQUEST_TAKE_PHOTO && data.getExtras() != null) {
            // the camera hands back the photo itself: it is kept as a file of the app's own
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            // The millisecond timestamp in the name gives each photo its own file in the cache
            // directory.
            File file = new File(getCacheDir(), "anli" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                uri = Uri.fromFile(file);
            } catch (IOException | NullPointerException e) {
                uri = null;
            }
        }
        if (uri == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing checks for duplicates: picking the same picture twice adds two entries.
        addAnliBeanList.add(new AddAnliBean(uri));
        addAnliAdapter.notifyDataSetChanged();
    }

    /** 案例分类: the categories under 案例展示, one picked in OptionPicker. */
    private void getArticleCate() {
        // With no connection, the network settings are opened and nothing is requested.
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        OkHttpUtils.post().url(Http.GETARTICLECATE_URL)
                .addParams("parent_id", CASES_CAT_ID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(AddAnliActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("GETARTICLECATE_URL====" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code "1" counts as success; any other code shows the server's msg and
                    // no picker opens.
                    if (!"1".equals(jsonObject.getString("code"))) {
                        Toast.makeText(AddAnliActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONArray cates = jsonObject.getJSONArray("data");
                    // ids and names are parallel arrays. For example, picking the third name gives
                    // index 2, so cat_id becomes ids[2].
                    final String[] ids = new String[cates.length()];
                    String[] names = new String[cates.length()];
                    for (int i = 0; i < cates.length(); i++) {
                        ids[i] = cates.getJSONObject(i).getString("cat_id");
                        names[i] = cates.getJSONObject(i).getString("cat_name");
                    }
                    OptionPicker picker = new OptionPicker(AddAnliActivity.this, names);
                    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            cat_id = ids[index];
                            tvCatName0.setText(item);
                        }
                    });
                    picker.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddAnliActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** 发布案例: the pictures go as Base64, comma-separated, in "image". */
    private void setArticleInfo() {
        // Both fields are trimmed, so text made only of spaces counts as empty.
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        // The checks run in order (title, category, content, network, token), and only the first
        // one that fails is reported.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入案例标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(cat_id)) {
            Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请描述调理过程与效果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.OpenNetworkSetting(this);
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // With two pictures A and B, image becomes "A,B", each part the Base64 of that file's
        // bytes; with none it stays "". Commas never appear in Base64 output and NO_WRAP adds no
        // line breaks, so each comma is a clean separator.
        StringBuilder image = new StringBuilder();
        for (AddAnliBean bean : addAnliBeanList) {
            try (InputStream in = getContentResolver().openInputStream(bean.getUri())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies the whole stream in 8 KB reads until read stops returning data.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                image.append(image.length() == 0 ? "" : ",").append(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (IOException | NullPointerException e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The progress dialog opens only after every picture is encoded; both callbacks close it.
        AppProgressDialog.initProgressDialogDefault(this);
        OkHttpUtils.post().url(Http.SETARTICLEINFO_URL)
                .addParams("token", token)
                .addParams("type", "add")
                .addParams("cat_id", cat_id)
                .addParams("title", title)
                .addParams("content", content)
                .addParams("image", image.toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppProgressDialog.destroyProgressDialog();
                Toast.makeText(AddAnliActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLog.dLog("SETARTICLEINFO_URL====" + response);
                AppProgressDialog.destroyProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(AddAnliActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    // On success the screen closes; otherwise it stays open with its input so the
                    // user can try again.
                    if ("1".equals(jsonObject.getString("code"))) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddAnliActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
