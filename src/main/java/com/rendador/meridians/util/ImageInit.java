package com.rendador.meridians.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendador.meridians.R;

/**
 * Loads a picture from the server into a view with Glide; an empty address shows the placeholder.
 */
public class ImageInit {

    public static void initIsNullByGlide(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.img_placeholder);
            return;
        }
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder).into(imageView);
    }

    /** For round views (RoundImageView, CircleImageView), which clip the picture themselves. */
    public static void initIsNullByGlideRound(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.img_placeholder);
            return;
        }
        Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder).into(imageView);
    }

    public static void initIsNullByGlideCircular(Context context, ImageView imageView, String url) {
        initIsNullByGlideRound(context, imageView, url);
    }

    /** Full-screen pictures (ads, guide pages): nothing is shown until the picture is there. */
    public static void initIsNullByGlideNoPlace(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** A picture on the phone (a case's pictures before they are sent). */
    public static void initIsNullByUri(Context context, ImageView imageView, Uri uri) {
        if (uri == null) {
            imageView.setImageResource(R.drawable.img_placeholder);
            return;
        }
        Glide.with(context).load(uri).placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder).into(imageView);
    }
}
