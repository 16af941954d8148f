/*
 * Lets the user pick one of two options, the dan row or the shuang row, then confirm through
 * llyt_guanlian, whose taps go to the caller's listener. The two row handlers keep the checkboxes
 * mutually exclusive. checkedType() turns the choice into 1 or 2. The dialog is 85% of the screen
 * wide.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.rendador.meridians.R;

public class GuanlianDialog extends Dialog {
    private Activity context;
    private View.OnClickListener mClickListener;
    /**
     * All views are private; the choice leaves this class only through checkedType() and the
     * confirm listener.
     */
    private LinearLayout llyt_dan, llyt_shuang, llyt_guanlian;
    private CheckBox chk_dan, chk_shuang;

    public GuanlianDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public GuanlianDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guanlian);
        llyt_dan = (LinearLayout) findViewById(R.id.llyt_dan);
        llyt_shuang = (LinearLayout) findViewById(R.id.llyt_shuang);
        llyt_guanlian = (LinearLayout) findViewById(R.id.llyt_guanlian);
        chk_dan = (CheckBox) findViewById(R.id.chk_dan);
        chk_shuang = (CheckBox) findViewById(R.id.chk_shuang);
        // Tapping a row forces its own checkbox on and the other off, so after any row tap exactly
        // one box is checked.
        llyt_dan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chk_dan.setChecked(true);
                chk_shuang.setChecked(false);
            }
        });
        llyt_shuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chk_dan.setChecked(false);
                chk_shuang.setChecked(true);
            }
        });
        // The checkbox handlers are attached before sizing; they do not depend on the window size.
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, 0.85 × 1080 px = 918 px.
        p.width = (int) (d.getWidth() * 0.85);
        dialogWindow.setAttributes(p); // 设置生效
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the confirm row goes to the caller's listener; the two option rows are handled
        // inside this class.
        llyt_guanlian.setOnClickListener(mClickListener);
        this.setCancelable(true);
    }

    /**
     * Returns 2 only when chk_shuang is checked. chk_dan checked, or neither box checked before
     * any row tap, both give 1. It must be called after onCreate, because the checkboxes are null
     * before that.
     */
    public int checkedType() {
        if (chk_shuang.isChecked())
            return 2;
        else
            return 1;
    }

}
