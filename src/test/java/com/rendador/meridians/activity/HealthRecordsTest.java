/*
 * Walks through the health-record screens with the test server: the self-assessment form, its
 * symptom picker and result, the list of past results, the questionnaire, the health data form,
 * the examination report album, the records menu and the health analysis. Helpers at the top find
 * views by their text under a window, tap buttons with a looper turn after each tap, and pick from
 * the option dialog. Screens started by a tap are read from the next started intent and launched
 * by hand, and their results are handed back with receiveResult. Each test that stores data logs
 * in with its own mobile and checks what the server stored as well as what the screen shows.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.UserHealthCheckBean;
import com.rendador.meridians.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class HealthRecordsTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    private Intent open(Class<?> type) {
        return new Intent(app, type);
    }

    /** Logs in as a user of this class's own, so that what one test stores doesn't reach another. */
    private static String loginAs(String mobile) {
        // The id comes back as a String, the form in which this class's store lookups receive it.
        return String.valueOf(login(mobile).get("user_id"));
    }

    private static String started(Intent intent) {
        // Class name of an explicit intent's target, for comparing with the expected screen class.
        return intent.getComponent().getClassName();
    }

    /** Clicks and lets the main looper turn, as ButterKnife's buttons take one click a turn. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that matches, or null. */
    private static View find(View root, Predicate<View> match) {
        // Depth-first search: root is tested before its children, and children are searched in
        // index order, so the first match is the one highest and earliest in the tree.
        if (match.test(root)) {
            return root;
        }
        // The instanceof check in the loop condition stops at once on a view that is not a group,
        // so the cast never runs on it.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing exactly this text under root, or null. */
    private static TextView text(View root, String text) {
        // Matches the whole text only, so a view reading 健康状况：95 is not found by searching for 95.
        return (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static TextView waitForText(Activity activity, String text) {
        // The whole window is searched again on every poll, so views added by a later load or
        // scroll are found; the view is then looked up once more to return it.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, text) != null);
        return text(root, text);
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the item at index in the option picker that is showing. */
    private static void pick(int index) {
        // The picker is in the latest dialog; its first NumberPicker is set to the index, and the
        // confirm button labelled 确定 is tapped.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(index);
        text(picker, "确定").performClick();
    }

    /**
     * Index 1 in the sex picker shows 女 and sends sex 2 to the symptom screen, as the first test
     * asserts; index 0 is the other choice used here.
     */
    private HealthAssessmentActivity assessmentWithSex(int index) {
        HealthAssessmentActivity form = launch(HealthAssessmentActivity.class, open(HealthAssessmentActivity.class));
        click(form.findViewById(R.id.llyt_sex));
        pick(index);
        return form;
    }

    @Test
    public void selfAssessmentFromSymptomsToTheComputedResult() {
        String user = loginAs("13900001301");
        JkpgActivity jkpg = launch(JkpgActivity.class, open(JkpgActivity.class));
        // The start button on the assessment intro only starts the form, which is launched here by
        // hand.
        click(jkpg.findViewById(R.id.btn_kspg));
        assertEquals(HealthAssessmentActivity.class.getName(), started(nextStarted(jkpg)));

        HealthAssessmentActivity form = assessmentWithSex(1);
        assertEquals("女", ((TextView) form.findViewById(R.id.tv_sex)).getText().toString());
        click(form.findViewById(R.id.llyt_zzxz));
        Intent toSymptoms = nextStarted(form);
        assertEquals("2", toSymptoms.getStringExtra("sex"));

        ZzxzActivity symptoms = launch(ZzxzActivity.class, toSymptoms);
        waitForText(symptoms, "乏力").performClick();
        RecyclerView groups = symptoms.findViewById(R.id.xrecy_zzxz_list);
        // The last group is scrolled into view so its tags are bound before 贫血 is looked for.
        groups.scrollToPosition(groups.getAdapter().getItemCount() - 1);
        waitForText(symptoms, "贫血").performClick();
        assertNull("no men's symptoms for a woman", text(symptoms.getWindow().getDecorView(), "尿频"));
        click(symptoms.findViewById(R.id.llyt_qrtj));
        // The picker closes with result code 222, and the form is handed that code along with the
        // picked data.
        assertEquals(222, shadowOf(symptoms).getResultCode());

        shadowOf(form).receiveResult(toSymptoms, 222, shadowOf(symptoms).getResultIntent());
        // Picked symptoms are shown joined by semicolons, along with their count.
        assertEquals("乏力;贫血", ((TextView) form.findViewById(R.id.tv_zz)).getText().toString());
        assertEquals("2个", ((TextView) form.findViewById(R.id.tv_heji)).getText().toString());
        ((EditText) form.findViewById(R.id.et_qtjb)).setText("偏头痛");
        click(form.findViewById(R.id.btn_tjpg));

        PgjgActivity result = launch(PgjgActivity.class, nextStarted(form));
        // 100 less 乏力 5, 贫血 6 and the note 5
        assertEquals("84", ((TextView) result.findViewById(R.id.tv_health_value)).getText().toString());
        waitForText(result, "乏力");
        waitForText(result, "贫血");
        waitForText(result, "偏头痛");
        // The score is also stored on the user, as text.
        assertEquals("84", server.store.find("users", "user_id", user).get("health_value"));
    }

    @Test
    public void pickingSymptomsAgainReplacesTheFirstPick() {
        String user = loginAs("13900001307");
        HealthAssessmentActivity form = assessmentWithSex(1);
        // Two rounds of picking: the second result replaces the first instead of adding to it.
        for (String pick : new String[]{"乏力", "发热"}) {
            click(form.findViewById(R.id.llyt_zzxz));
            Intent toSymptoms = nextStarted(form);
            ZzxzActivity symptoms = launch(ZzxzActivity.class, toSymptoms);
            waitForText(symptoms, pick).performClick();
            click(symptoms.findViewById(R.id.llyt_qrtj));
            shadowOf(form).receiveResult(toSymptoms, 222, shadowOf(symptoms).getResultIntent());
        }
        assertEquals("发热", ((TextView) form.findViewById(R.id.tv_zz)).getText().toString());
        assertEquals("1个", ((TextView) form.findViewById(R.id.tv_heji)).getText().toString());
        click(form.findViewById(R.id.btn_tjpg));

        PgjgActivity result = launch(PgjgActivity.class, nextStarted(form));
        // 100 less 发热 8
        assertEquals("92", ((TextView) result.findViewById(R.id.tv_health_value)).getText().toString());
        assertEquals("92", server.store.find("users", "user_id", user).get("health_value"));
    }

    @Test
    public void pastAssessmentsListAndOpenTheirResult() {
        loginAs("13900001302");
        // Index 0 in the sex picker with only a note entered; the note alone lowers the score by
        // 5, giving 95.
        HealthAssessmentActivity form = assessmentWithSex(0);
        ((EditText) form.findViewById(R.id.et_qtjb)).setText("高血压");
        click(form.findViewById(R.id.btn_tjpg));
        nextStarted(form);

        JglbActivity list = launch(JglbActivity.class, open(JglbActivity.class));
        View row = waitForText(list, "健康状况：95");
        // The parent of the score text is the row that takes the tap.
        click((View) row.getParent());
        Intent toResult = nextStarted(list);
        assertEquals(PgjgActivity.class.getName(), started(toResult));
        // The result screen gets the whole record as a serializable extra, and its first item is
        // the note.
        UserHealthCheckBean bean = (UserHealthCheckBean) toResult.getSerializableExtra("userHealthCheckBean");
        assertEquals("95", bean.getHealth_value());
        assertEquals("高血压", bean.getHealthCheck().get(0).getTitle());
    }

    @Test
    public void sexComesFirstAndSomethingMustBeEntered() {
        login();
        HealthAssessmentActivity form = launch(HealthAssessmentActivity.class, open(HealthAssessmentActivity.class));
        // Without a sex chosen, the symptom screen does not open.
        click(form.findViewById(R.id.llyt_zzxz));
        assertEquals("请先选择性别", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        click(form.findViewById(R.id.btn_tjpg));
        // With nothing picked and no note, the form stops before making any request.
        assertEquals("请输入症状", ShadowToast.getTextOfLatestToast());

        // a note alone passes the screen, and the server asks for the sex
        ((EditText) form.findViewById(R.id.et_qtjb)).setText("胃痛");
        click(form.findViewById(R.id.btn_tjpg));
        // This toast arrives with the reply, so the test waits for it; the result screen still
        // does not open.
        waitForToast("请先选择性别");
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void symptomsMustBePickedBeforeConfirming() {
        login();
        // The symptom screen is opened directly, with sex 1.
        Intent toSymptoms = open(ZzxzActivity.class).putExtra("sex", "1");
        ZzxzActivity symptoms = launch(ZzxzActivity.class, toSymptoms);
        TextView tag = waitForText(symptoms, "乏力");
        click(symptoms.findViewById(R.id.llyt_qrtj));
        assertEquals("请选择症状", ShadowToast.getTextOfLatestToast());
        // A second tap deselects the tag, so confirming with nothing picked keeps the screen open
        // again.
        click(tag);
        click(tag);
        assertFalse(tag.isSelected());
        click(symptoms.findViewById(R.id.llyt_qrtj));
        assertFalse(symptoms.isFinishing());
    }

    @Test
    public void questionnaireAnswersAreStoredAndShownAgain() {
        String user = loginAs("13900001303");
        JianKangShiActivity questions = launch(JianKangShiActivity.class, open(JianKangShiActivity.class));
        waitForText(questions, "药物过敏").performClick();
        // Each answer is saved as soon as it is tapped, with one ques_answer row per question.
        waitFor(() -> server.store.where("ques_answer", "user_id", user).size() == 1);
        // single choice: another option replaces the first
        waitForText(questions, "食物过敏").performClick();
        // After the switch, the same row's qoid_str becomes 3.
        waitFor(() -> "3".equals(server.store.where("ques_answer", "user_id", user).get(0).get("qoid_str")));
        // multiple choice keeps both
        waitForText(questions, "高血压").performClick();
        waitFor(() -> server.store.where("ques_answer", "user_id", user).size() == 2);
        waitForText(questions, "糖尿病").performClick();
        // Both options of the multiple-choice question sit in one row, their ids joined by a
        // comma.
        waitFor(() -> server.store.where("ques_answer", "user_id", user).stream()
                .anyMatch(a -> "4,5".equals(a.get("qoid_str"))));

        JianKangShiActivity again = launch(JianKangShiActivity.class, open(JianKangShiActivity.class));
        // Reopening reads the saved answers back as selected options.
        assertTrue(waitForText(again, "食物过敏").isSelected());
        assertFalse(waitForText(again, "药物过敏").isSelected());
        assertTrue(waitForText(again, "糖尿病").isSelected());
    }

    @Test
    public void healthDataIsSavedAndShownWhenReopened() {
        loginAs("13900001304");
        HealthDataActivity data = launch(HealthDataActivity.class, open(HealthDataActivity.class));
        // Typing starts only once the screen has asked for the saved data.
        waitForRequest("/index.php/api/User/getHealthData");
        int[] fields = {R.id.et_pace_num, R.id.et_blood_sugar, R.id.et_blood_pressure, R.id.et_sleep_time, R.id.et_weight};
        String[] values = {"8000", "5.6", "120/80", "7", "62"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) data.findViewById(fields[i])).setText(values[i]);
        }
        click(data.findViewById(R.id.llyt_baocun));
        waitForToast("保存成功");

        HealthDataActivity again = launch(HealthDataActivity.class, open(HealthDataActivity.class));
        EditText weight = again.findViewById(R.id.et_weight);
        // The weight field filling in shows the saved data has arrived; all five fields must then
        // match what was typed.
        waitFor(() -> "62".equals(weight.getText().toString()));
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], ((EditText) again.findViewById(fields[i])).getText().toString());
        }
    }

    @Test
    public void healthDataClearsALeadingZeroAndNeedsALogin() {
        // With an empty token, the screen warns at once that a login is needed.
        SPUtils.put(app, "token", "");
        HealthDataActivity data = launch(HealthDataActivity.class, open(HealthDataActivity.class));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        EditText steps = data.findViewById(R.id.et_pace_num);
        // A number typed with a leading zero is cleared to empty, while a zero later in the number
        // stays.
        steps.setText("0123");
        assertEquals("", steps.getText().toString());
        steps.setText("1023");
        assertEquals("1023", steps.getText().toString());
        click(data.findViewById(R.id.llyt_baocun));
        // Saving is refused with the same toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void examinationReportsAreAddedViewedAndDeleted() throws Exception {
        String user = loginAs("13900001305");
        ExperienceReportActivity reports = launch(ExperienceReportActivity.class, open(ExperienceReportActivity.class));
        waitForRequest("/index.php/api/User/getMedicalReportList");
        click(reports.findViewById(R.id.tv_actionbar_right));
        // The add button shows a popup, and its natives choice starts a system pick intent.
        PopupWindow pictures = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pictures.isShowing());
        click(pictures.getContentView().findViewById(R.id.natives));
        Intent pick = nextStarted(reports);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 40 by 60 PNG written to a temp file is returned as the picked image, in the shape a
        // pick result takes.
        File png = File.createTempFile("report", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(reports).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        RecyclerView album = reports.findViewById(R.id.xrecy_my_album);
        // Waits for the uploaded picture to be both in the adapter and laid out as a child, so
        // that findViewById below finds it.
        waitFor(() -> album.getAdapter().getItemCount() == 1 && album.getChildCount() > 0);
        List<Map<String, Object>> stored = server.store.where("medical_report", "user_id", user);
        assertEquals(1, stored.size());

        View picture = album.findViewById(R.id.llyt_img);
        click(picture);
        Intent gallery = nextStarted(reports);
        assertEquals(GalleryActivity2.class.getName(), started(gallery));
        assertEquals(0, gallery.getIntExtra("ID", -1));
        // The gallery gets the stored image_url with its {base} placeholder replaced by the test
        // server's address.
        assertEquals(stored.get(0).get("image_url").toString().replace("{base}", server.url()),
                ((List<?>) gallery.getSerializableExtra("imgs")).get(0));
        launch(GalleryActivity2.class, gallery);
        // The gallery loads the image from a path built from the report's mr_id.
        waitForRequest("/img/medical_report_" + stored.get(0).get("mr_id") + ".png");

        // A long press enters selection mode; the tap then selects the only picture, which checks
        // select-all.
        picture.performLongClick();
        click(picture);
        assertTrue(reports.chkAllChoice.isChecked());
        click(reports.findViewById(R.id.tv_delete));
        waitFor(() -> album.getAdapter().getItemCount() == 0);
        // Deleting empties the album and removes the report row from the server.
        assertEquals(0, server.store.where("medical_report", "user_id", user).size());
    }

    @Test
    public void recordsMenuOpensEachPartAndTheAssessmentAsksForALogin() {
        // Only the chat client is logged out, yet the assessment row sends the user to the login
        // screen.
        EMClient.getInstance().logout(true, null);
        HealthRecordsActivity records = launch(HealthRecordsActivity.class, open(HealthRecordsActivity.class));
        click(records.findViewById(R.id.llyt_hr_assessment));
        assertEquals(LoginActivity.class.getName(), started(nextStarted(records)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login();
        // Rows and screens pair up by index: each tap must start the screen at the same position
        // in screens.
        int[] rows = {R.id.llyt_hr_data, R.id.llyt_hr_history, R.id.llyt_hr_record, R.id.llyt_hr_assessment,
                R.id.llyt_hr_examination, R.id.llyt_hr_analysis};
        Class<?>[] screens = {GeRenInfoActivity.class, JianKangShiActivity.class, HealthDataActivity.class,
                JkpgActivity.class, ExperienceReportActivity.class, JianKangFenXiActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(records.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(nextStarted(records)));
        }
    }

    @Test
    public void healthAnalysisShowsMyOwnRecordWithTheSavedPlaceForAnEmptyAddress() {
        loginAs("13900001306");
        // A saved location; the analysis shows it because this user's own address is empty.
        SPUtils.put(app, "locationjingluo", "北京市");
        JianKangFenXiActivity analysis = launch(JianKangFenXiActivity.class, open(JianKangFenXiActivity.class));
        TextView mobile = analysis.findViewById(R.id.tv_mobile);
        waitFor(() -> "13900001306".equals(mobile.getText().toString()));
        assertEquals("北京市", ((TextView) analysis.findViewById(R.id.tv_address)).getText().toString());
        // This freshly created user's age shows as 0岁.
        assertEquals("0岁", ((TextView) analysis.findViewById(R.id.tv_age)).getText().toString());
    }
}
