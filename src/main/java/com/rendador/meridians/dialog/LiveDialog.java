/*
 * Offers two text buttons, tv_quxiao and tv_kthy, in a dialog 70% of the screen wide. Both buttons
 * report to the single listener passed to the constructor, which tells them apart by view id.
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
import android.widget.TextView;

import com.rendador.meridians.R;

public class LiveDialog extends Dialog {
    private Activity context;
    /**
     * Null with the one-argument constructor, which leaves both buttons without a handler.
     */
    private View.OnClickListener mClickListener;
    public TextView tv_quxiao, tv_kthy;

    public LiveDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public LiveDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live);
        // The public button fields are null until onCreate runs on the first show() or create().
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_kthy = (TextView) findViewById(R.id.tv_kthy);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, 0.7 × 1080 px = 756 px.
        p.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The same listener instance is attached to both buttons.
        tv_kthy.setOnClickListener(mClickListener);
        tv_quxiao.setOnClickListener(mClickListener);
        this.setCancelable(true);
    }
}
