/*
 * Shows a goods item's details page in a WebView by posting its goods_id to
 * Http.GETGOODSINFOTEXT_URL. The id travels in the fragment arguments. onCreate marks the fragment
 * prepared, and onCreateView injects the layout and calls lazyLoad. The page is requested only
 * when both the prepared flag and isVisible hold, and onDestroy tears the WebView down.
 */
package com.rendador.meridians.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rendador.meridians.R;
import com.rendador.meridians.util.WebSetUtil;
import com.rendador.meridians.website.Http;

import org.apache.http.util.EncodingUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_spxq_details)
public class SpxqFragment extends LazyFragment {
    private View view;
    @ViewInject(R.id.web_new_details)
    private WebView webNewDetails;
    private Activity activity;
    private boolean isPrepared;
    private String goods_id;

    public SpxqFragment() {
        // The system restores a fragment through this constructor and hands back its arguments.
    }

    public SpxqFragment(String goods_id) {
        this.goods_id = goods_id;
        Bundle arguments = new Bundle();
        arguments.putString("goods_id", goods_id);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the id from the arguments, not the field, keeps it after the system recreates
        // the fragment through the empty constructor.
        goods_id = getArguments().getString("goods_id");
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        activity = getActivity();
        lazyLoad();
        return view;
    }

    private void initView() {
        WebSetUtil.webSet(activity, webNewDetails);
        String data = "goods_id=" + goods_id;
        webNewDetails.postUrl(Http.GETGOODSINFOTEXT_URL, EncodingUtils.getBytes(data, "BASE64"));
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Clearing the flag makes the request happen at most once per onCreate, even if lazyLoad
        // is called again.
        isPrepared = false;
        initView();
    }
    @Override
    public void onDestroy() {
        if (webNewDetails != null) {
            // Loading an empty page and clearing history stops the current content before the view
            // is detached from its parent and destroyed. Nulling the field afterwards keeps a
            // later pass from touching the destroyed view.
            webNewDetails.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webNewDetails.clearHistory();

            ((ViewGroup) webNewDetails.getParent()).removeView(webNewDetails);
            webNewDetails.destroy();
            webNewDetails = null;
        }
        super.onDestroy();
    }
}
