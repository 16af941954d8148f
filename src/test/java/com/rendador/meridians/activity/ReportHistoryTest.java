/*
 * Checks how reports are chosen and reopened: the report chooser starts the basic or paid report
 * with the open type and person it needs, and the chooser for a stored report passes that report's
 * add time or rl_id on. A person's history lists, plain and tabbed, show stored tests newest first
 * and pass the chosen one on as a ReportDataBean, with a stored temperature test opening its
 * result screen. Tests seed rows with storeTest and mostly check the started intents rather than
 * running the next screen. Two tests cover lifecycle: rotating the tabbed history, and leaving it
 * while the chosen report is still being fetched.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * Choosing a report, and a person's report history opening any stored report.
 */
public class ReportHistoryTest extends ReportTestBase {
    @Test
    public void choosingAReportOpensTheBasicOrThePaidOne() {
        SelectionReportActivity choose = launch(SelectionReportActivity.class, open(SelectionReportActivity.class));
        choose.findViewById(R.id.llyt_free).performClick();
        Intent free = nextStarted(choose);
        assertEquals(GenerationReportActivity.class.getName(), started(free));
        // The free entry starts report generation with openType 1; the paid entry uses openType 2.
        assertEquals(1, free.getIntExtra("openType", 0));
        // The du_id extra must carry the same value as du.
        assertEquals(du, free.getStringExtra("du_id"));
        choose.findViewById(R.id.llyt_sfbg).performClick();
        assertEquals(2, nextStarted(choose).getIntExtra("openType", 0));

        // Only rl_id and add_time are set; the stored-report chooser passes the add time to the
        // basic report and the rl_id to the paid one.
        ReportDataBean stored = new ReportDataBean();
        stored.setRl_id("77");
        stored.setAdd_time("2024-05-01 08:00:00");
        SelectionReport2Activity again = launch(SelectionReport2Activity.class,
                open(SelectionReport2Activity.class).putExtra("reportDataBean", stored));
        again.findViewById(R.id.llyt_free).performClick();
        Intent report = nextStarted(again);
        assertEquals(TestReportActivity.class.getName(), started(report));
        assertEquals("2024-05-01 08:00:00", report.getStringExtra("add_time"));
        again.findViewById(R.id.llyt_sfbg).performClick();
        Intent paid = nextStarted(again);
        assertEquals(SfbgActivity.class.getName(), started(paid));
        assertEquals("77", paid.getStringExtra("rl_id"));
    }


    @Test
    public void aPersonsHistoryListsTheNewestFirstAndOpensTheChosenReport() {
        // Two tests stored with "1" and one with "2"; the history opened with type "1" lists only
        // the two.
        storeTest("1", readings());
        Map<String, Object> newest = storeTest("1", readings());
        storeTest("2", readings());
        FamilyTestReportActivity history = launch(FamilyTestReportActivity.class,
                open(FamilyTestReportActivity.class).putExtra("type", "1"));
        View first = row(history, R.id.xrecy_family_report_list, 0);
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.xrecy_family_report_list)).getAdapter().getItemCount());
        // The newest stored test is at position 0.
        assertEquals(newest.get("add_time"), ((TextView) first.findViewById(R.id.tv_add_time)).getText().toString());
        first.performClick();
        Intent choose = nextStarted(history);
        assertEquals(SelectionReport2Activity.class.getName(), started(choose));
        ReportDataBean chosen = (ReportDataBean) choose.getSerializableExtra("reportDataBean");
        assertEquals(newest.get("rl_id"), chosen.getRl_id());
        // The bean handed on carries 24 coordinates, one for each reading.
        assertEquals(24, chosen.getCoordinate().size());

        // the new and the old reports (version 1 and 2) on the two tabs
        SPUtils.put(app, "jingluo_type", "jingtiao");
        FamilyJLReportActivity tabs = launch(FamilyJLReportActivity.class,
                open(FamilyJLReportActivity.class).putExtra("type", "1"));
        ViewPager pager = tabs.findViewById(R.id.vp_essence);
        // The tabbed history opens on its first tab.
        assertEquals(0, pager.getCurrentItem());
        View newReport = row(tabs, R.id.xrecy_order_list, 1);
        newReport.performClick();
        Intent opened = nextStarted(tabs);
        assertEquals(SelectionReport2Activity.class.getName(), started(opened));
        assertEquals("2024-05-01 08:00:00", ((ReportDataBean) opened.getSerializableExtra("reportDataBean")).getAdd_time());
    }


    @Test
    public void aStoredTemperatureTestOpensFromTheHistory() {
        // The 34-degree test is stored first, so newest first it sits at position 1.
        storeTest("1", 34, 34, 34, 34, 34, 34, 34, 34, 34);
        storeTest("1", 35, 35, 35, 35, 35, 35, 35, 35, 35);
        FamilyTestReportActivity history = launch(FamilyTestReportActivity.class,
                open(FamilyTestReportActivity.class).putExtra("type", "2"));
        assertEquals("腹温测试报告", ((TextView) row(history, R.id.xrecy_family_report_list, 1).findViewById(R.id.tv_report_type)).getText());
        row(history, R.id.xrecy_family_report_list, 1).performClick();
        FuwenjieguoActivity old = launch(FuwenjieguoActivity.class, nextStarted(history));
        // Opening position 1 shows the older test's 34.0℃ reading.
        waitFor(() -> "34.0℃".equals(text(old, R.id.tv_wendu4)));
        assertEquals("2024-05-01 08:00:00", text(old, R.id.tv_add_time));
    }

    @Test
    public void afterARotationTheOldReportsTabStillListsTheOldReports() {
        // Two of the three tests are stored with "2"; after the rotation page 1 must list exactly
        // those two.
        storeTest("1", readings());
        storeTest("2", readings());
        storeTest("2", readings());
        FamilyJLReportActivity tabs = rotated(FamilyJLReportActivity.class, open(FamilyJLReportActivity.class).putExtra("type", "1")).get();
        // The list is looked up again from the recreated activity's fragment manager and pager,
        // because the views from before the rotation are gone.
        RecyclerView old = pageList(tabs.getSupportFragmentManager(), tabs.findViewById(R.id.vp_essence), 1, R.id.xrecy_order_list);
        waitFor(() -> old.getAdapter() != null && old.getAdapter().getItemCount() == 2);
    }

    @Test
    public void leavingTheReportsBeforeAChosenReportArrivesDoesNotCrash() throws Exception {
        storeTest("1", readings());
        SPUtils.put(app, "jingluo_type", "jingtiao");
        ActivityController<FamilyJLReportActivity> tabs = Robolectric.buildActivity(FamilyJLReportActivity.class,
                open(FamilyJLReportActivity.class).putExtra("type", "1")).setup();
        View report = row(tabs.get(), R.id.xrecy_order_list, 0);
        // the server answers only once the report is chosen (it holds its store while answering)
        synchronized (server.store) {
            report.performClick();
        }
        // Once the answer is posted to the main looper, the activity is destroyed before that post
        // runs.
        waitForAnswersPosted();
        tabs.pause().stop().destroy();
        // Idling delivers the late answer after destroy; it must not start the report screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(tabs.get()).getNextStartedActivity());
    }
}
