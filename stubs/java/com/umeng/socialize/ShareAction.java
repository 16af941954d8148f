/*
 * Stand-in for Umeng's share and sign-in SDK (not served; a share service isn't rebuilt): a share
 * of a link or a picture to one platform. share() reports to the listener on the main thread:
 * onStart, then onResult, or onError when there is no platform or nothing to share. open() shows
 * the share board: a dialog listing one entry per platform of the display list; tapping one hands it
 * to the board listener, or shares to it when there is none.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Keeps platform, media, listeners and display list from chained setters and reads them only when
 * share() or open() runs. Unlike Umeng's SDK, share() sends nothing to any platform: it reports
 * success without starting a platform app. It does nothing at all when no callback is set, and a
 * board tap with no board listener overwrites this action's platform before sharing.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA to = platform;
        final Object what = media;
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(to);
                if (to == null || what == null) {
                    l.onError(to, new IllegalStateException(to == null ? "no platform" : "nothing to share"));
                } else {
                    l.onResult(to);
                }
            }
        });
    }

    public void open(ShareBoardConfig config) {
        final Dialog board = new Dialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        for (final SHARE_MEDIA each : displayList) {
            TextView entry = new TextView(activity);
            entry.setText(each.toString());
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(pad, pad * 2, pad, pad * 2);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(config.itemShape == ShareBoardConfig.BG_SHAPE_CIRCULAR ? pad * 3 : 0);
            shape.setColor(Color.rgb(230, 236, 245));
            entry.setBackground(shape);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(each), each);
                    } else {
                        setPlatform(each).share();
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    activity.getResources().getDisplayMetrics().widthPixels * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(pad, pad, pad, pad);
            list.addView(entry, params);
        }
        board.setContentView(list);
        board.getWindow().setGravity(config.position == ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM
                ? Gravity.BOTTOM : Gravity.CENTER);
        board.show();
    }
}
