/*
 * Offers cancel and bind buttons in a dialog 70% of the screen wide. Both buttons report to the
 * single listener passed to the constructor, so that listener must switch on the clicked view's
 * id.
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

public class BindDialog extends Dialog {
    private Activity context;
    /**
     * Null with the one-argument constructor, in which case setOnClickListener(null) leaves both
     * buttons without a handler.
     */
    private View.OnClickListener mClickListener;
    public TextView tv_quxiao, tv_bind;

    public BindDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public BindDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // A fractional width is truncated: 0.7 × 1081 px = 756.7, which becomes 756.
        p.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_bind.setOnClickListener(mClickListener);
        tv_quxiao.setOnClickListener(mClickListener);
        // Lets the back key cancel the dialog without going through either button.
        this.setCancelable(true);
    }
}
