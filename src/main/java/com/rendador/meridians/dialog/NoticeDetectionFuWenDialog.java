/*
 * Same sizing and wiring as NoticeDetectionDialog, but it inflates dialog_notice_fuwen_detection.
 * The dialog is 80% wide and 70% high, and a single llyt_start row forwards taps to the caller's
 * listener.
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
import android.widget.LinearLayout;

import com.rendador.meridians.R;

public class NoticeDetectionFuWenDialog extends Dialog {
    private Activity context;
    private View.OnClickListener mClickListener;
    /**
     * Assigned in onCreate, so it stays null until the dialog has been shown or created.
     */
    public LinearLayout llyt_start;

    public NoticeDetectionFuWenDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public NoticeDetectionFuWenDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_fuwen_detection);
        llyt_start = (LinearLayout) findViewById(R.id.llyt_start);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 × 2340 display gives a 864 × 1638 px window after truncation.
        p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This is the only view given the caller's listener; the one-argument constructor leaves
        // it without a handler.
        llyt_start.setOnClickListener(mClickListener);
        this.setCancelable(true);

    }

}
