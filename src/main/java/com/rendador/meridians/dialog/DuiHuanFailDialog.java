/*
 * Shows a failure layout in a dialog 90% of the screen wide. The caller puts its own text into
 * tv_yuanyin and receives taps on the llyt_duihuan_fail row through the constructor's listener.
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
import android.widget.TextView;

import com.rendador.meridians.R;

public class DuiHuanFailDialog extends Dialog {
    private Activity context;
    private View.OnClickListener mClickListener;
    public TextView tv_yuanyin;
    /**
     * Private, unlike tv_yuanyin, so callers can react to this row only through the listener
     * passed in.
     */
    private LinearLayout llyt_duihuan_fail;

    public DuiHuanFailDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public DuiHuanFailDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duihuan_fail);
        // Set in onCreate, so the caller must write its text after show() or create(); writing
        // earlier dereferences null.
        tv_yuanyin = (TextView) findViewById(R.id.tv_yuanyin);
        llyt_duihuan_fail = (LinearLayout) findViewById(R.id.llyt_duihuan_fail);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, 0.9 × 1440 px = 1296 px.
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        llyt_duihuan_fail.setOnClickListener(mClickListener);
        this.setCancelable(true);
    }

}
