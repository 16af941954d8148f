/*
 * Shows a full-screen overlay on a transparent background, with two public text views and a root
 * layout that the caller uses after creation. A tap on the root layout fires the listener passed
 * to the constructor. With the one-argument constructor no listener is attached.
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

public class YhqSuccessDialog extends Dialog {


    private Activity context;

    private View.OnClickListener mClickListener;
    /**
     * These views are assigned in onCreate, so they are null until the dialog is first created or
     * shown.
     */
    public TextView tv_money;
    public TextView tv_condition;
    public LinearLayout llyt_duihuan_success;

    public YhqSuccessDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public YhqSuccessDialog(Activity context, View.OnClickListener mClickListener){
        super(context);
        this.context = context;
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yhq_success);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_condition = (TextView) findViewById(R.id.tv_condition);
        llyt_duihuan_success = (LinearLayout) findViewById(R.id.llyt_duihuan_success);
        // 获取Dialog布局
        Window window = getWindow();
        // 获取屏幕的高宽
        Display display = context.getWindowManager().getDefaultDisplay();
        // Height and width both take the full display size, so the overlay fills the screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 调整dialog背景大小
        layoutParams.height = display.getHeight();
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);
        // 设置dialog透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The whole root layout is the click target, so a tap anywhere on it reaches
        // mClickListener.
        llyt_duihuan_success.setOnClickListener(mClickListener);

        setCancelable(true);

    }
}
