/*
 * Shows a full-width sheet anchored to the bottom of the screen for editing a quantity. The minus
 * image, plus image and confirm row all report to one caller listener. This class keeps no count
 * of its own, so that listener reads and rewrites et_changNum itself. Registering a cancel
 * listener hides the keyboard for that field.
 */
package com.rendador.meridians.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendador.meridians.R;

public class EditQuantityDialog extends Dialog {
    private Activity context;
    private View.OnClickListener mClickListener;
    public LinearLayout llyt_quding;
    public ImageView im_numMinus, im_numPlus;
    /**
     * Holds the only copy of the value in this class; nothing here validates or clamps it.
     */
    public EditText et_changNum;

    public EditQuantityDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public EditQuantityDialog(Activity context, View.OnClickListener onClick) {
        super(context);
        this.context = context;
        this.mClickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_quantity);
        llyt_quding = (LinearLayout) findViewById(R.id.llyt_quding);
        im_numMinus = (ImageView) findViewById(R.id.im_numMinus);
        im_numPlus = (ImageView) findViewById(R.id.im_numPlus);
        et_changNum = (EditText) findViewById(R.id.et_changNum);
        Window dialogWindow = this.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Multiplying by 1 keeps the full display width, so 1080 px stays 1080 px.
        p.width = (int) (d.getWidth() * 1);
        dialogWindow.setAttributes(p); // 设置生效
        // Gravity.BOTTOM pins the window to the lower edge instead of the default centre, so
        // together with full width the sheet spans the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM); // 可以在此设置显示的坐标
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // All three views share mClickListener, so its handler must distinguish minus, plus and
        // confirm by view id.
        im_numMinus.setOnClickListener(mClickListener);
        im_numPlus.setOnClickListener(mClickListener);
        llyt_quding.setOnClickListener(mClickListener);
        this.setCancelable(true);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // Runs when the listener is registered and relies on onCreate having set et_changNum;
        // before that, getWindowToken is called on null.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_changNum.getWindowToken(), 0);      //隐藏键盘
        }
    }
}
