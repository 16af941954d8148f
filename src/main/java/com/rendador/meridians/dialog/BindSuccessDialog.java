/*
 * Inflates the dialog_bind_success layout in a dialog 70% of the screen wide. The llyt_bind row is
 * the only view wired up, and it forwards taps to the caller's listener, which decides what
 * happens next, dismissal included.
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

public class BindSuccessDialog extends Dialog {
    private Activity context;
    private View.OnClickListener mClickListener;
    /**
     * Assigned in onCreate, so it is null until the dialog has been shown or created.
     */
    public LinearLayout llyt_bind;

    public BindSuccessDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public BindSuccessDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_success);
        // The cast requires llyt_bind in the layout to be a LinearLayout; any other view type
        // fails with ClassCastException during creation.
        llyt_bind = (LinearLayout) findViewById(R.id.llyt_bind);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, 0.7 × 720 px = 504 px.
        p.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the one-argument constructor this passes null, and the row gets no handler.
        llyt_bind.setOnClickListener(mClickListener);
        this.setCancelable(true);
    }

}
