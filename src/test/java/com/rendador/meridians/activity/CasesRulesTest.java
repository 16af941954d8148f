package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.CasesTest.fillApplication;
import static com.rendador.meridians.activity.CasesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules that the cases, stores and live jobs rest on. */
public class CasesRulesTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** An application missing a part is not sent, and a user applies only once. */
    @Test
    public void incompleteApplicationIsNotSentAndASecondOneIsRefused() throws Exception {
        Object userId = login("13900001505").get("user_id");
        ApplyInfoActivity apply = launch(ApplyInfoActivity.class, new Intent(app, ApplyInfoActivity.class));
        apply.findViewById(R.id.llyt_baocun).performClick();
        assertEquals("请完善申请资料", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.where("experts_apply", "user_id", userId).isEmpty());

        fillApplication(apply);
        apply.findViewById(R.id.llyt_baocun).performClick();
        waitFor(apply::isFinishing);
        ApplyInfoActivity again = launch(ApplyInfoActivity.class, new Intent(app, ApplyInfoActivity.class));
        fillApplication(again);
        again.findViewById(R.id.llyt_baocun).performClick();
        waitFor(() -> "您已提交过申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(1, server.store.where("experts_apply", "user_id", userId).size());
    }

}
