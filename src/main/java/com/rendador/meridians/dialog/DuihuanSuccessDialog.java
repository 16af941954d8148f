/*
 * Sizes the window to the full display and shows a success layout on a transparent background. The
 * caller sets tv_title and receives taps on llyt_duihuan_success through the listener passed to
 * the constructor.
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

public class DuihuanSuccessDialog extends Dialog {
    private Activity context;
    private View.OnClickListener mClickListener;
    /**
     * Null until onCreate has run, so any text must be set after the dialog is shown or created.
     */
    public TextView tv_title;
    public LinearLayout llyt_duihuan_success;

    public DuihuanSuccessDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public DuihuanSuccessDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duihuan_success);
        tv_title = (TextView) findViewById(R.id.tv_title);
        llyt_duihuan_success = (LinearLayout) findViewById(R.id.llyt_duihuan_success);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Unlike the other dialogs' fractional sizes, this copies the display size exactly, so a
        // 1080 × 2340 display yields a 1080 × 2340 window. With the transparent background,
        // anything the layout leaves unpainted shows what lies beneath.
        p.height = d.getHeight(); // 高度设置为屏幕高度
        p.width = d.getWidth();
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The whole llyt_duihuan_success row is the tap target. It has no handler when the
        // one-argument constructor was used.
        llyt_duihuan_success.setOnClickListener(mClickListener);
        this.setCancelable(true);
    }

}
