/*
 * Holds the view-search and dialog helpers the other family tests import, plus tests of the person
 * form's checks and of refused bind requests. withText and first walk a view tree depth first.
 * click runs the main looper after a click so posted work, such as a dialog or toast, exists
 * before the caller looks. enter, pick and birthday fill in, in turn, a row's text input, the
 * latest wheel picker and the latest date picker, each confirming it. The form test submits after
 * each field and checks the prompt for the next one, then checks that no save request was ever
 * sent.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The rules of the person form's pickers and inputs, and what the server refuses. */
public class FamilyRulesTest extends AppTestBase {

    /** The view under root whose text is this, or null. */
    static View withText(View root, String text) {
        // The root is tested before its children, so the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test in the loop condition makes a plain view run zero iterations and
        // fall through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first search, matching by type instead of text; returns null when no view of the
     * type exists.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view and lets the main looper run (a bound click takes no second tap before). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so dialogs and toasts are in
        // place when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the row's input dialog and confirms. */
    static void enter(Activity a, int row, String value) {
        click(a, row);
        // The input is taken as the first EditText under the activity's content view, so the row's
        // input must appear inside the activity's own window. The confirm button is found by its
        // label.
        View decor = a.getWindow().getDecorView();
        first(decor.findViewById(android.R.id.content), EditText.class).setText(value);
        withText(decor, "确定").performClick();
    }

    /** Turns the latest picker's wheel to the item and submits it. */
    static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = first(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The wheel value is set to the item's index among the displayed values, which matches the
        // item only when the picker's values start at 0.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    static void birthday(Calendar date) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and DatePicker months both count from 0, so the month is passed as it
        // is.
        dialog.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The positive button is clicked and the looper idled so the form updates its age field
        // before the caller reads it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personFormChecksEachFieldInTurnAndTheAgeCountsWholeYears() {
        FillInfoActivity form = launch(FillInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FillInfoActivity.class).putExtra("duc_id", "1").putExtra("group_name", "家人"));
        // The request count before any submit, so the end of the test can check only the requests
        // this form made.
        int asked = server.requests.size();
        click(form, R.id.llyt_submit);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        // Confirming an empty name is refused in the dialog itself, with its own toast, before any
        // submit.
        enter(form, R.id.llyt_name, "");
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        enter(form, R.id.llyt_name, "张三");
        click(form, R.id.llyt_submit);
        assertEquals("请选择年龄", ShadowToast.getTextOfLatestToast());

        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        // Thirty years back plus one day puts the birthday one day in the future of this year, so
        // only 29 whole years have passed and the age shows 29.
        birth.add(Calendar.DAY_OF_MONTH, 1);
        click(form, R.id.llyt_age);
        birthday(birth);
        assertEquals("29岁", text(form, R.id.tv_age));
        click(form, R.id.llyt_submit);
        assertEquals("请选择身高", ShadowToast.getTextOfLatestToast());

        click(form, R.id.llyt_height);
        pick("172");
        click(form, R.id.llyt_weight);
        pick("65");
        assertEquals("172cm", text(form, R.id.tv_height));
        // Ten digits fail the format check, and the phone field stays empty, so the next submit
        // asks for a phone.
        enter(form, R.id.llyt_telephone, "1381234567");
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.tv_telephone));
        click(form, R.id.llyt_submit);
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        enter(form, R.id.llyt_telephone, "13812345678");
        click(form, R.id.llyt_submit);
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        // None of the refused submits sent the save request.
        assertFalse(requestsSince(asked).contains("/index.php/api/User/setDetectUserInfo"));
    }

    @Test
    public void bindRequestsToAnUnknownPhoneToOneselfOrTwiceAreRefused() {
        login("13900000112");
        // Logs in as the first phone and asks to bind the second.
        AddFamilyActivity add = FamilyTest.askToBind("13900000111", "13900000112");
        waitFor(() -> "已申请".equals(text(FamilyTest.item(add, R.id.xrecy_order_list, 0), R.id.btn_guanlian)));
        // The same request again is refused with a toast.
        FamilyTest.askToBind("13900000111", "13900000112");
        FamilyTest.waitForToast("已发送过申请");
        // Asking to bind one's own phone is refused.
        FamilyTest.askToBind("13900000111", "13900000111");
        FamilyTest.waitForToast("不能关联自己");
        // login on the known phone gives its user_id; only one bind row may point at it despite
        // the repeated request.
        assertEquals(1, server.store.where("family_bind", "user_id2", login("13900000112").get("user_id")).size());

        ((EditText) add.findViewById(R.id.et_search_by_num)).setText("13900000199");
        click(add, R.id.iv_search_by_num);
        FamilyTest.waitForToast("该用户不存在");
        assertEquals(0, FamilyTest.count(add, R.id.xrecy_order_list));
    }
}
