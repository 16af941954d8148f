/*
 * Covers making and reading reports from stored tests: the basic report built from 24 readings
 * kept in SharedPreferences, the temperature report built from nine temperatures passed in the
 * intent, and the paid reports, which need membership and, for the trend charts, five stored
 * tests. Tests seed data through SPUtils or storeTest, drive GenerationReportActivity or
 * SfbgActivity, and check the stored test rows, the started intents and what the charts and lists
 * hold, including colours tied to the limit lines. One test reruns the basic report under a German
 * locale, where decimals print with a comma.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.JudgeTrendLineBean;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.bean.TemReportBean;
import com.rendador.meridians.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The basic, temperature and paid reports made from a person's stored tests.
 */
public class ReportTest extends ReportTestBase {
    @Test
    public void theBasicReportIsMadeFromTheTwentyFourReadingsAndDrawnAgainstTheLimitLines() {
        double[] r = readings();
        for (int i = 0; i < 24; i++) {
            // Readings are cast to int and stored as strings under keys numbered 1 to 24.
            SPUtils.put(app, "dianzuzhisList" + (i + 1), String.valueOf((int) r[i]));
        }
        GenerationReportActivity making = launch(GenerationReportActivity.class,
                open(GenerationReportActivity.class).putExtra("openType", 1));
        Intent shown = nextStarted(making);
        assertEquals(TestReportActivity.class.getName(), started(shown));
        ReportDataBean report = (ReportDataBean) shown.getSerializableExtra("reportDataBean");
        // Generation stores the test on the server, where it can be found by the rl_id the report
        // screen receives.
        Map<String, Object> stored = server.store.find("test", "rl_id", report.getRl_id());
        assertEquals(du, stored.get("du_id"));
        assertEquals(23.0, ((List<?>) stored.get("readings")).get(0));

        TestReportActivity screen = launch(TestReportActivity.class, shown);
        waitFor(() -> "肺".equals(text(screen, R.id.tv_x2_top_1)));
        assertEquals("膀胱", text(screen, R.id.tv_x2_bottom_12));
        assertEquals("张三", text(screen, R.id.tv_name));
        // the bars: green inside H1/L1, yellow up to H3/L3, red above, blue below
        BarDataSet bars = (BarDataSet) ((BarChart) screen.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        assertEquals(24, bars.getEntryCount());
        // The first bar is 15 while the first stored reading is 23, so the bars plot a value
        // derived from the reading, not the raw reading.
        assertEquals(15f, bars.getEntryForIndex(0).getY(), 0.01);
        assertEquals(color(screen, R.color.barchart_yellow), bars.getColor(0));
        assertEquals(color(screen, R.color.barchart_yellow), bars.getColor(2));
        assertEquals(color(screen, R.color.barchart_red), bars.getColor(4));
        assertEquals(color(screen, R.color.barchart_blue), bars.getColor(5));
        assertEquals(color(screen, R.color.barchart_green), bars.getColor(6));
        // the line report names the farthest line each point passes, in that line's colour
        TextView first = row(screen, R.id.xrecy_line_report, 0).findViewById(R.id.tv_content);
        // The first line-report row names the green line at 15.0 and uses the green text colour.
        assertEquals("肺经(左)高于绿线：15.0", first.getText().toString());
        assertEquals(color(screen, R.color.greens), first.getCurrentTextColor());
        TextView red = row(screen, R.id.xrecy_line_report, 4).findViewById(R.id.tv_content);
        assertEquals("心包经(左)高于红线：35.0", red.getText().toString());
        assertEquals(color(screen, R.color.reds), red.getCurrentTextColor());
        // the five judgements: the energy is the mean reading, 20 below its 25-55 range
        View energy = row(screen, R.id.xrecy_wudapandu, 0);
        assertEquals("20.0", ((TextView) energy.findViewById(R.id.tv_top1)).getText().toString());
        assertEquals("偏低", ((TextView) energy.findViewById(R.id.tv_middle)).getText().toString());
        assertEquals(color(screen, R.color.red), ((TextView) energy.findViewById(R.id.tv_top1)).getCurrentTextColor());
        // The five judgements each get one row.
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.xrecy_wudapandu)).getAdapter().getItemCount());

        // Return to home starts HomepageActivity.
        screen.findViewById(R.id.tv_return_homepage).performClick();
        assertEquals(HomepageActivity.class.getName(), started(nextStarted(screen)));
    }

    @Test
    public void theBasicReportOpensWithItsLabelsWhereDecimalsTakeAComma() {
        Locale before = Locale.getDefault();
        // Under the German locale decimals format with a comma; the report must still open and
        // plot all 24 bars.
        Locale.setDefault(Locale.GERMANY);
        try {
            double[] r = readings();
            for (int i = 0; i < 24; i++) {
                SPUtils.put(app, "dianzuzhisList" + (i + 1), String.valueOf((int) r[i]));
            }
            GenerationReportActivity making = launch(GenerationReportActivity.class,
                    open(GenerationReportActivity.class).putExtra("openType", 1));
            TestReportActivity screen = launch(TestReportActivity.class, nextStarted(making));
            waitFor(() -> "肺".equals(text(screen, R.id.tv_x2_top_1)));
            assertEquals("张三", text(screen, R.id.tv_name));
            assertEquals(24, ((BarChart) screen.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getEntryCount());
        } finally {
            // The default locale is restored even when an assertion fails, so later tests run
            // under the usual locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void readingsWithAMissingPointMakeNoReport() {
        for (int i = 1; i <= 24; i++) {
            // Point 7 is left empty while the other 23 are 20.
            SPUtils.put(app, "dianzuzhisList" + i, i == 7 ? "" : "20");
        }
        launch(GenerationReportActivity.class, open(GenerationReportActivity.class).putExtra("openType", 1));
        waitFor(() -> "检测数据不完整，请重新检测".equals(ShadowToast.getTextOfLatestToast()));
        // An incomplete set of readings stores no test for the person.
        assertTrue(server.store.where("test", "du_id", du).isEmpty());
    }

    @Test
    public void theTemperatureReportShowsThisTestAndTheLastOnes() {
        // One earlier temperature test at 34 degrees is stored, so the report has this test and
        // one before it.
        storeTest("1", 34, 34, 34, 34, 34, 34, 34, 34, 34);
        // Nine temperatures in a repeating 35, 35.5, 36 pattern average (35 + 35.5 + 36) / 3 =
        // 35.50.
        ArrayList<Float> temps = new ArrayList<>(Arrays.asList(35f, 35.5f, 36f, 35f, 35.5f, 36f, 35f, 35.5f, 36f));
        GenerationReportActivity making = launch(GenerationReportActivity.class,
                open(GenerationReportActivity.class).putExtra("openType", -1).putExtra("fuwenzhiList", temps));
        Intent shown = nextStarted(making);
        assertEquals(FuwenjieguoActivity.class.getName(), started(shown));
        // The report bean holds two entries, this test and the stored one.
        assertEquals(2, ((TemReportBean) shown.getSerializableExtra("temReportBean")).getParam().size());
        FuwenjieguoActivity result = launch(FuwenjieguoActivity.class, shown);
        assertEquals("平均腹温=35.50℃", text(result, R.id.tv_PingJun));
        assertEquals("平均腹温：35.50℃", text(result, R.id.tv_title0));
        assertEquals("第1部位 35.0℃", text(result, R.id.tv_info2));
        // Only the selector for the second test shows, since just two tests exist.
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_fuwencishu2).getVisibility());
        assertEquals(View.INVISIBLE, result.findViewById(R.id.iv_fuwencishu3).getVisibility());
        // the older test, picked on the chart's selectors
        result.findViewById(R.id.iv_fuwencishu2).performClick();
        // Picking the second selector shows the older test's 34.0℃ readings.
        waitFor(() -> "34.0℃".equals(text(result, R.id.tv_wendu1)));
        assertEquals("倒数第二次测试时间：", text(result, R.id.tv_add_time1));
    }

    @Test
    public void thePaidReportsSendANonMemberToMembership() {
        Map<String, Object> t = storeTest("1", readings());
        SfbgActivity paid = launch(SfbgActivity.class, open(SfbgActivity.class).putExtra("rl_id", (String) t.get("rl_id")));
        paid.findViewById(R.id.llyt_yy).performClick();
        assertEquals(OpenMemberActivity.class.getName(), started(nextStarted(paid)));
        assertEquals("没有权限，请先开通会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberGetsTheChartsTheFiguresTheAdviceAndTheAverage() {
        // Level "2" makes the user a member for the paid report.
        user.put("level", "2");
        // The first test has 24 readings of 30; averaged with readings(), whose mean is 20, it
        // gives (30 + 20) / 2 = 25.0.
        storeTest("1", 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30);
        Map<String, Object> t = storeTest("1", readings());
        SfbgActivity paid = launch(SfbgActivity.class, open(SfbgActivity.class).putExtra("rl_id", (String) t.get("rl_id")));

        paid.findViewById(R.id.llyt_yy).performClick();
        YyzdActivity yinYang = launch(YyzdActivity.class, nextStarted(paid));
        LineData lines = ((LineChart) yinYang.findViewById(R.id.chart1)).getData();
        assertEquals(6, lines.getDataSetByIndex(0).getEntryCount());
        // The yin-yang chart has 6 points; the third is −35.
        assertEquals(-35f, lines.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.01);
        // shared as a picture of the whole report, on the platform picked on the share board
        yinYang.findViewById(R.id.ib_actionbar_right).performClick();
        // The share board is the first child of the dialog's content view, and its first child is
        // the first platform.
        ViewGroup board = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        board.getChildAt(0).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Sharing saves a picture whose file name starts with the yin-yang report's title in the
        // app's external pictures folder.
        assertTrue(Arrays.stream(yinYang.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list()).anyMatch(f -> f.startsWith("阴阳诊断")));
        paid.findViewById(R.id.llyt_qx).performClick();
        assertEquals(QxzdActivity.class.getName(), started(nextStarted(paid)));

        // the acupoint figures: a meridian's markers take the colour of its point's limit lines
        paid.findViewById(R.id.llyt_3dxw).performClick();
        XwxsZmActivity front = launch(XwxsZmActivity.class, nextStarted(paid));
        // The lung-left marker is yellow and the pericardium-left marker red, matching bars 0 and
        // 4 of the basic report.
        assertEquals(color(front, R.color.xuewei_yellow), marker(front, R.id.civ_feijingzuo_0_1));
        assertEquals(color(front, R.color.xuewei_red), marker(front, R.id.civ_xinbaozuo_4_3));
        assertEquals(color(front, R.color.xuewei_green), marker(front, R.id.civ_pijingzuo_12_6));
        front.findViewById(R.id.iv_arrow_left_blue).performClick();
        XwxsCmActivity side = launch(XwxsCmActivity.class, nextStarted(front));
        // The side view colours its markers after it opens, so the test waits for the
        // large-intestine marker to turn yellow.
        waitFor(() -> marker(side, R.id.civ_dachangzuo_2_1) == color(side, R.color.xuewei_yellow));
        assertEquals(color(side, R.color.xuewei_red), marker(side, R.id.civ_xinbaoyou_5_1));

        // the toning advice for each meridian past a green line: lung reduced, large intestine toned
        paid.findViewById(R.id.llyt_jm).performClick();
        JmtlActivity advice = launch(JmtlActivity.class, nextStarted(paid));
        assertEquals("肺经", text(advice, R.id.tv_title_p));
        assertEquals("泻", text(advice, R.id.tv_title_b));
        advice.findViewById(R.id.llyt_next).performClick();
        JmtlActivity next = launch(JmtlActivity.class, nextStarted(advice));
        assertEquals("大肠经", text(next, R.id.tv_title_p));
        assertEquals("补", text(next, R.id.tv_title_b));
        // The large intestine is the last meridian advised, so its page hides the next button.
        assertEquals(View.INVISIBLE, next.findViewById(R.id.llyt_next).getVisibility());

        // the average of the two tests as a basic report
        paid.findViewById(R.id.llyt_pj).performClick();
        Intent average = nextStarted(paid);
        ReportDataBean mean = (ReportDataBean) average.getSerializableExtra("reportDataBean");
        assertEquals("2次检测的平均值", mean.getRemark());
        assertEquals("25.0", mean.getColumnarVal().getM());
    }

    /**
     * Reads a marker's fill colour; the ImageView must hold a ColorDrawable, otherwise the cast
     * throws ClassCastException.
     */
    private static int marker(Activity a, int id) {
        return ((ColorDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getColor();
    }

    @Test
    public void theTrendChartsNeedFiveTests() {
        // Level "3" passes the membership check, so only the count of stored tests decides.
        user.put("level", "3");
        for (int i = 0; i < 3; i++) {
            storeTest("1", readings());
        }
        Map<String, Object> fourth = storeTest("1", readings());
        SfbgActivity paid = launch(SfbgActivity.class, open(SfbgActivity.class).putExtra("rl_id", (String) fourth.get("rl_id")));
        paid.findViewById(R.id.llyt_dx).performClick();
        // Four stored tests are one short, so the trend entry shows a toast and starts nothing.
        waitFor(() -> "抱歉，不够5次不能提取报告".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(paid).getNextStartedActivity());

        double[] r = readings();
        // The fifth test changes readings 2 and 4 so that its last chart points differ from the
        // earlier tests.
        r[1] = 29;
        r[3] = 11;
        Map<String, Object> fifth = storeTest("1", r);
        SfbgActivity again = launch(SfbgActivity.class, open(SfbgActivity.class).putExtra("rl_id", (String) fifth.get("rl_id")));
        again.findViewById(R.id.llyt_dx).performClick();
        Intent meridians = nextStarted(again);
        assertEquals(DjzxtActivity.class.getName(), started(meridians));
        DjzxtActivity line = launch(DjzxtActivity.class, meridians);
        LineData lung = ((LineChart) line.findViewById(R.id.chart1)).getData();
        // Data set 1 has one entry per test, 5 in all; the last is 45 for the lung.
        assertEquals(5, lung.getDataSetByIndex(1).getEntryCount());
        assertEquals(45f, lung.getDataSetByIndex(1).getEntryForIndex(4).getY(), 0.01);
        // Choosing row 1 redraws the chart for the large intestine, whose last point is −45.
        row(line, R.id.xrecy_djzxt, 1).findViewById(R.id.tv_zzxz).performClick();
        LineData largeIntestine = ((LineChart) line.findViewById(R.id.chart1)).getData();
        assertEquals(-45f, largeIntestine.getDataSetByIndex(1).getEntryForIndex(4).getY(), 0.01);

        again.findViewById(R.id.llyt_pd).performClick();
        Intent judgements = nextStarted(again);
        List<JudgeTrendLineBean> five = (List<JudgeTrendLineBean>) judgements.getSerializableExtra("judgeTrendLineBeanList");
        assertEquals(5, five.size());
        // The judgement trend passes five beans, one per test; the fifth has pows 20.0.
        assertEquals("20.0", five.get(4).getPows());
        PdzxtActivity judge = launch(PdzxtActivity.class, judgements);
        assertEquals(5, ((LineChart) judge.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getEntryCount());
    }

}
