/*
 * Stand-in for Flyco's dialog library (not served here): a confirm dialog with a message and a row
 * of buttons (two, as the app uses it), set up by chained calls. Each button calls its OnBtnClickL,
 * or closes the dialog when it has none. dismiss() plays the exit animation first when one is set;
 * superDismiss() closes at once. Style 0 shows a "提示" title row; style 1 shows the message alone.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private final float density;
    private final LinearLayout root;
    private final TextView title;
    private final TextView content;
    private final LinearLayout buttons;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];
    private int style;
    private int bgColor = Color.WHITE;
    private int pressColor = Color.LTGRAY;
    private SlideBottomExit dismissAnim;
    private boolean dismissing;

    public NormalDialog(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        int pad = dp(16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setText("提示");
        title.setPadding(pad, pad, pad, 0);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        buttons = new LinearLayout(context);
        root.addView(title);
        root.addView(content);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        root.addView(buttons);
        btnText("取消", "确定");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        title.setVisibility(style == 1 ? View.GONE : View.VISIBLE);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            StateListDrawable pressed = new StateListDrawable();
            pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressColor));
            pressed.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            buttons.getChildAt(i).setBackground(pressed);
        }
        setContentView(root, new LinearLayout.LayoutParams(
                getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public NormalDialog content(String text) {
        content.setText(text);
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        content.setTextColor(color);
        return this;
    }

    public NormalDialog bgColor(int color) {
        bgColor = color;
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        title.setTextColor(color);
        return this;
    }

    /**
     * Each call throws away the buttons and builds new ones, so text colors and sizes set before
     * it are lost, and any number of texts is taken; FlycoDialog keeps those settings whatever the
     * call order and throws unless it gets one to three texts.
     */
    public NormalDialog btnText(String... texts) {
        buttons.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView button = new TextView(getContext());
            button.setText(texts[i]);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, dp(45), 1));
        }
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < buttons.getChildCount(); i++) {
            ((TextView) buttons.getChildAt(i)).setTextColor(colors[i]);
        }
        return this;
    }

    public NormalDialog btnPressColor(int color) {
        pressColor = color;
        return this;
    }

    public NormalDialog btnTextSize(float... sizes) {
        for (int i = 0; i < sizes.length && i < buttons.getChildCount(); i++) {
            ((TextView) buttons.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[i]);
        }
        return this;
    }

    public NormalDialog dismissAnim(SlideBottomExit animation) {
        dismissAnim = animation;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || !isShowing()) {
            superDismiss();
        } else if (!dismissing) {
            dismissing = true;
            dismissAnim.start(root, new Runnable() {
                @Override
                public void run() {
                    superDismiss();
                }
            });
        }
    }

    public void superDismiss() {
        super.dismiss();
        dismissing = false;
        root.setTranslationY(0);
        root.setAlpha(1f);
    }

    private int dp(int value) {
        return (int) (value * density);
    }
}
