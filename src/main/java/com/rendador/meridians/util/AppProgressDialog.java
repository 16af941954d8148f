package com.rendador.meridians.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown while a request runs; every answer closes it.
 */
public class AppProgressDialog {
    private static ProgressDialog progressDialog;

    public static void initProgressDialogDefault(Context context) {
        destroyProgressDialog();
        // A dialog needs an activity's window; with any other context no dialog is shown.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public static void destroyProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its activity is already gone
                }
            }
            progressDialog = null;
        }
    }
}
