/*
 * Builds a full-screen popup with two photo choices and a cancel entry over a translucent dark
 * backdrop. The two choice entries share the caller's click listener, so the caller tells them
 * apart by view id, while cancel only dismisses. A touch listener on the root view dismisses the
 * popup when a finger lifts outside the R.id.tanchu panel.
 */
package com.rendador.meridians.pouporwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendador.meridians.R;

public class PostPicPoPouWindow extends PopupWindow {
    private View mView;
    private TextView takePhoto;
    private TextView natives;
    private TextView concle;

    public PostPicPoPouWindow(final Activity mContext, View.OnClickListener itemsOnClick) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.postpic, null);

        takePhoto = (TextView) mView.findViewById(R.id.takePhoto);
        natives = (TextView) mView.findViewById(R.id.natives);
        concle = (TextView) mView.findViewById(R.id.concle);

        // Cancel needs no caller code, so it dismisses the window directly.
        concle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // 设置按钮监听
        takePhoto.setOnClickListener(itemsOnClick);
        natives.setOnClickListener(itemsOnClick);
        // 设置视图
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置焦点
        this.setFocusable(true);
        // 设置动画
        this.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        // 设置黑色透明背景
        ColorDrawable dw = new ColorDrawable(0x2b000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // mView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop, getBottom, getLeft and getRight are relative to the panel's parent,
                // while the event coordinates are relative to mView, so the test holds only when
                // the panel sits directly in mView. For example, if the panel spans y 1200 to 1800
                // and the finger lifts at y 500, then y is less than the top and the popup closes.
                int height = mView.findViewById(R.id.tanchu).getTop();
                int height1 = mView.findViewById(R.id.tanchu).getBottom();
                int height2 = mView.findViewById(R.id.tanchu).getLeft();
                int height3 = mView.findViewById(R.id.tanchu).getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > height1 || x < height2 || x > height3) {
                        dismiss();
                    }
                }
                // Returning true claims the gesture from ACTION_DOWN on, which is what lets the
                // later ACTION_UP reach this listener.
                return true;
            }
        });

    }

}
