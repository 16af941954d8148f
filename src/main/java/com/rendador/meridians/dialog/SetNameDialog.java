/*
 * Shows a small dialog with a text field and two buttons, 70% of the screen wide, over a
 * transparent background. The caller passes one click listener that both buttons share. The caller
 * reads the public views only after the dialog has been created. Setting a cancel listener also
 * hides the soft keyboard.
 */
package com.rendador.meridians.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rendador.meridians.R;

public class SetNameDialog extends Dialog {


    /**
     * Kept as an Activity, not a plain Context, because onCreate needs its window manager to read
     * the display size.
     */
    private Activity context;

    private View.OnClickListener mClickListener;
    /**
     * These public views stay null until onCreate runs on first show, so callers must not use them
     * earlier.
     */
    public TextView tv_quxiao, tv_sure;
    public EditText et_setname;

    /**
     * With this constructor mClickListener stays null, so neither button gets a click handler.
     */
    public SetNameDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public SetNameDialog(Activity context,
                         View.OnClickListener mClickListener) {
        super(context);
        this.context = context;
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setname);
        et_setname = (EditText) findViewById(R.id.et_setname);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        // 获取Dialog布局
        Window window = getWindow();
        Display display = context.getWindowManager().getDefaultDisplay();
        // The width is 70% of the display width, truncated to an int: a display 1080 px wide gives
        // 756.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 调整dialog背景大小
        layoutParams.width = (int) (display.getWidth() * 0.7);
        window.setAttributes(layoutParams);
        // 设置dialog透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Both buttons share one listener, so it has to tell them apart by view id.
        tv_quxiao.setOnClickListener(mClickListener);
        tv_sure.setOnClickListener(mClickListener);

        setCancelable(true);

    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        //设置取消监听的同时，隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // et_setname is assigned only in onCreate, so this method must be called after the dialog
        // is created. The keyboard is hidden through the edit field's window token.
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_setname.getWindowToken(), 0);
        }
    }
}
