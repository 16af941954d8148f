/*
 * Shows a captcha view in a dialog 90% of the screen wide, over a transparent window background.
 * Callers drive the captcha through the public bar_code field once the dialog has been created.
 */
package com.rendador.meridians.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.luozm.captcha.Captcha;
import com.rendador.meridians.R;

public class BarCodeDialog extends Dialog {
    /**
     * Held as an Activity rather than a plain Context because onCreate needs its window manager to
     * measure the display.
     */
    private Activity context;
    public Captcha bar_code;

    public BarCodeDialog(Activity context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bar_code);
        // bar_code stays null until onCreate runs, on the first show() or create(), so callers
        // must not touch it before then.
        bar_code = findViewById(R.id.bar_code);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The cast truncates: a 1080 px wide display gives 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(true);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }
}
