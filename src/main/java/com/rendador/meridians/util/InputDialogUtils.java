package com.rendador.meridians.util;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendador.meridians.alertview.AlertView;
import com.rendador.meridians.alertview.OnItemClickListener;

/** A dialog (AlertView, 取消 and 确定) to type a row's value in, starting from what the row shows. */
public class InputDialogUtils {

    /** Says what is wrong with the typed text, or null when it may go in the row. */
    public interface Check {
        String check(String text);
    }

    /**
     * On 确定 the trimmed text goes to the row, unless check (may be null) finds fault: then its
     * message shows. Returns the dialog's edit box.
     */
    public static EditText input(final Activity activity, String title, final TextView shown, final Check check) {
        final EditText et = new EditText(activity);
        et.setText(shown.getText());
        AlertView alertView = new AlertView(title, null, "取消", null, new String[]{"确定"}, activity,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != -1) {
                    String text = et.getText().toString().trim();
                    String fault = check == null ? null : check.check(text);
                    if (fault == null) {
                        shown.setText(text);
                    } else {
                        Toast.makeText(activity, fault, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        alertView.addExtView(et);
        alertView.show();
        return et;
    }
}
