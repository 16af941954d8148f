/*
 * Shows a full-screen overlay on a transparent background, with public views the caller fills in
 * after creation. A tap anywhere on the root layout fires the listener passed to the constructor.
 * With the one-argument constructor no listener is attached.
 */
package com.rendador.meridians.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;

public class SignSuccessDialog extends Dialog {


    private Activity context;

    private View.OnClickListener mClickListener;
    /**
     * Assigned in onCreate, so null until the dialog is first created or shown.
     */
    public TextView tv_integral;
    public LinearLayout llyt_sign_success;

    public SignSuccessDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public SignSuccessDialog(Activity context, View.OnClickListener mClickListener){
        super(context);
        this.context = context;
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_success);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        llyt_sign_success = (LinearLayout) findViewById(R.id.llyt_sign_success);
        // 获取Dialog布局
        Window window = getWindow();
        // 获取屏幕的高宽
        Display display = context.getWindowManager().getDefaultDisplay();
        // Height and width are both set to the full display size, so the window covers the whole
        // screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 调整dialog背景大小
        layoutParams.height = display.getHeight();
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);
        // 设置dialog透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The root layout is the click target, so a tap anywhere on it reaches mClickListener.
        llyt_sign_success.setOnClickListener(mClickListener);

        setCancelable(true);

    }
}
