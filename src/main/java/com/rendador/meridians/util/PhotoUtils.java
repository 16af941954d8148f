package com.rendador.meridians.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import com.rendador.meridians.R;
import com.rendador.meridians.pouporwindow.PostPicPoPouWindow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A photo taken or picked from the album (PostPicPoPouWindow), read back in onActivityResult and
 * sent as a Base64 JPEG.
 */
public class PhotoUtils {
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_PHOTO = 2;

    /** Shows the take/pick popup at the anchor's bottom; a choice starts the camera or the album for a result. */
    public static void showTakeOrPick(final Activity activity, View anchor) {
        final PostPicPoPouWindow[] window = new PostPicPoPouWindow[1];
        window[0] = new PostPicPoPouWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window[0].dismiss();
                if (view.getId() == R.id.takePhoto) {
                    activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
                } else {
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
                }
            }
        });
        window[0].showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** The camera's photo (extra "data") or the picked picture; null when there is none or it can't be read. */
    public static Bitmap bitmap(Activity activity, int requestCode, Intent data) {
        Bitmap bitmap = null;
        if (requestCode == REQUEST_TAKE_PHOTO && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_PICK_PHOTO && data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /** The picture as JPEG (quality 80) in Base64 without line breaks. */
    public static String base64Jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
