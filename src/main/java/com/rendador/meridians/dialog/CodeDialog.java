/*
 * Presents an image, a text field and cancel and confirm buttons in a dialog 90% of the screen
 * wide. This class loads nothing into the image; the caller fills identifyingcode_image, reads
 * et_code, and handles both buttons in the one listener given to the constructor. Registering a
 * cancel listener hides the keyboard attached to et_code.
 */
package com.rendador.meridians.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendador.meridians.R;

public class CodeDialog extends Dialog {
    private Activity context;
    private android.view.View.OnClickListener mClickListener;
    public EditText et_code;
    /**
     * Public so the caller can set its picture after the dialog is created.
     */
    public ImageView identifyingcode_image;
    public TextView tv_cancel, tv_sure;

    public CodeDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public CodeDialog(Activity context, android.view.View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img_code);
        et_code = (EditText) findViewById(R.id.et_code);
        identifyingcode_image = (ImageView) findViewById(R.id.identifyingcode_image);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, 0.9 × 1080 px = 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both buttons share mClickListener, so the handler must branch on v.getId() to tell
        // confirm from cancel.
        tv_sure.setOnClickListener(mClickListener);
        tv_cancel.setOnClickListener(mClickListener);
        this.setCancelable(true);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // Runs at registration time and relies on onCreate having already set et_code. Otherwise
        // getWindowToken is called on null.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_code.getWindowToken(), 0);
        }
    }
}
