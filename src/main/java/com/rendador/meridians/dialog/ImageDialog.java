/*
 * Shows the iv_jingluo image view in a dialog 95% of the screen wide, with a tv_tiaoguo text
 * button that forwards taps to the caller's listener. The caller sets the picture once the dialog
 * has been created.
 */
package com.rendador.meridians.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendador.meridians.R;

public class ImageDialog extends Dialog {
    private Activity context;
    private View.OnClickListener mClickListener;
    public TextView tv_tiaoguo, tv_kaishi;
    public ImageView iv_jingluo;

    public ImageDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public ImageDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        // Public and set here, so the caller can load an image into it only after show() or
        // create().
        iv_jingluo = (ImageView) findViewById(R.id.iv_jingluo);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, 0.95 × 1080 px = 1026 px.
        p.width = (int) (d.getWidth() * 0.95);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // tv_tiaoguo is the only view given the caller's listener; with the one-argument
        // constructor it gets none.
        tv_tiaoguo.setOnClickListener(mClickListener);
        this.setCancelable(true);

    }

    /**
     * Passes straight to Dialog; unlike the text-entry dialogs, it hides no keyboard.
     */
    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }
}
