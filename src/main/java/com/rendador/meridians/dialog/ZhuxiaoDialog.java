/*
 * Shows a dialog with four public text views that the caller fills in and reads after creation.
 * The two buttons share the listener passed to the constructor. The dialog can be cancelled with
 * back. Window size and background come from the layout and theme.
 */
package com.rendador.meridians.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendador.meridians.R;

public class ZhuxiaoDialog extends Dialog {


    private Activity context;

    private View.OnClickListener mClickListener;
    public EditText et_code;
    public ImageView identifyingcode_image;
    /**
     * Assigned in onCreate, so these views are null until the dialog is first created or shown.
     */
    public  TextView tv_cancel,tv_sure,tv_zhuxiao,tv_title;

    public ZhuxiaoDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public ZhuxiaoDialog(Activity context,
                         View.OnClickListener mClickListener) {
        super(context);
        this.context = context;
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhuxiao);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_zhuxiao= (TextView) findViewById(R.id.tv_zhuxiao);
        tv_title = (TextView) findViewById(R.id.tv_title);

        // With the one-argument constructor mClickListener is null and neither button gets a
        // handler. A shared listener must check view ids.
        tv_sure.setOnClickListener(mClickListener);
        tv_cancel.setOnClickListener(mClickListener);
        setCancelable(true);

    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }
}
