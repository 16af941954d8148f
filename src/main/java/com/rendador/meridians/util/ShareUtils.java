/*
 * Draws the view, or a scroll view's first child, into a white ARGB bitmap. It saves the bitmap as
 * a PNG in the app's pictures folder, then opens the share board at the bottom with that bitmap
 * and five platforms. The listener shows a toast for success, error or cancel and does nothing
 * when sharing starts.
 */
package com.rendador.meridians.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a report as a picture: the whole view is drawn (all of a scroll view's content, not only
 * what is on screen), saved as "title.png" among the app's pictures, and offered on the share
 * board; the share's outcome is shown in a toast.
 */
public class ShareUtils {

    public void postFenxiang(final Activity activity, View view, String title) {
        // A scroll view's child has the full content height, while the scroll view itself is only
        // as tall as the screen.
        View content = view instanceof ScrollView ? ((ScrollView) view).getChildAt(0) : view;
        // The content must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is transparent, so the white fill gives any transparent areas a
        // white background in the picture.
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // If external storage is unavailable, the file goes to internal files instead. The title
        // is the file name, so sharing again with the same title overwrites the earlier picture.
        File file = new File(dir != null ? dir : activity.getFilesDir(), title + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        // The image handed to the board is the in-memory bitmap, and only these five platforms are
        // listed.
        new ShareAction(activity).withMedia(new UMImage(activity, bitmap))
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .open(config);
    }
}
