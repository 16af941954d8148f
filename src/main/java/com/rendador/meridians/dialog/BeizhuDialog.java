/*
 * Collects a text note in a dialog 70% of the screen wide, with two text buttons that both report
 * to one click listener supplied by the caller. That listener tells the buttons apart by view id
 * and reads the note from et_beizhu. Registering a cancel listener also hides the soft keyboard
 * tied to the note field.
 */
package com.rendador.meridians.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rendador.meridians.R;

public class BeizhuDialog extends Dialog {
    private Activity context;
    /**
     * Shared by both buttons. It is null when the one-argument constructor is used, which leaves
     * the buttons with no handler.
     */
    private android.view.View.OnClickListener mClickListener;
    /**
     * The public view fields are assigned only in onCreate, so they are null until the dialog has
     * been shown or created.
     */
    public EditText et_beizhu;
    public TextView tv_tiaoguo, tv_kaishi;

    public BeizhuDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public BeizhuDialog(Activity context, android.view.View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_beizu);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        tv_kaishi = findViewById(R.id.tv_kaishi);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a 1080 px wide display this is (int) 756.0, so 756 px.
        p.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_kaishi.setOnClickListener(mClickListener);
        tv_tiaoguo.setOnClickListener(mClickListener);

        this.setCancelable(true);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // This runs when the listener is registered, not when the dialog is cancelled. et_beizhu
        // must already be set by onCreate, or getWindowToken is called on null. Flag 0 hides the
        // keyboard with no extra conditions.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_beizhu.getWindowToken(), 0);
        }
    }
}
