/*
 * Drives the add-friend, new-requests and expert-list screens against the test server, and checks
 * both the toasts they show and the rows the server stores. search and ask are the shared helpers:
 * ask runs search, taps the add button on the first result and returns the toast that appears
 * after the tap. Each test logs the other party in once so that user exists on the server, then
 * logs back in as the default user. The last test calls the server's bought-time check directly
 * over HTTP and passes its sign to MD5JL.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.util.MD5JL;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The rules under friends and the consultation: the number searched, requests, and the bought-time check. */
public class FriendsRulesTest extends AppTestBase {

    /**
     * Opens a fresh add-friend screen, types the number and taps the search icon; the caller
     * checks either the toast or the result list.
     */
    static AddFriendActivity search(String mobile) {
        AddFriendActivity add = launch(AddFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        ((EditText) add.findViewById(R.id.et_search_by_num)).setText(mobile);
        add.findViewById(R.id.iv_search_by_num).performClick();
        return add;
    }

    /** Searches the number and asks to add the user found; returns the server's answer shown. */
    static String ask(String mobile) {
        AddFriendActivity add = search(mobile);
        // Row 0 of the results is the user the number found, and its button sends the request.
        item((RecyclerView) add.findViewById(R.id.xrecy_order_list), 0).findViewById(R.id.btn_guanlian).performClick();
        // Kept so that the wait below ends on the first toast text that is not this very object,
        // which is the reply to the request.
        String before = ShadowToast.getTextOfLatestToast();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theNumberSearchedAndTheRequestsAskedFollowTheirRules() {
        // Logs the target in once so the server has that user; login() then returns to the default
        // account, which does the asking.
        login("13914000011");
        login();
        search("");
        // An empty number is refused on the screen at once, without a wait, as is the seven-digit
        // 1390000 below.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        search("1390000");
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        search("13914000099");
        // A well-formed number that no user has logged in with gets the not-found reply from the
        // server, hence the wait.
        waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Asking oneself, a first request and a repeat to the same number each get a different
        // answer, in this order.
        assertEquals("不能添加自己为好友", ask(TEST_MOBILE));
        assertEquals("申请已发送", ask("13914000011"));
        assertEquals("已申请，请等待对方处理", ask("13914000011"));
    }

    @Test
    public void aRefusedRequestMakesNoFriends() {
        login("13914000012");
        Map<String, Object> user = login();
        assertEquals("申请已发送", ask("13914000012"));
        login("13914000012");
        NewFriendsActivity received = launch(NewFriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewFriendsActivity.class));
        View row = item((RecyclerView) received.findViewById(R.id.xrecy_order_list), 0);
        // Refusing updates the row's status in place, and the server must then hold no friends row
        // that names the asker.
        row.findViewById(R.id.tv_refuse).performClick();
        waitFor(() -> "已拒绝".equals(FriendsTest.text(row, R.id.tv_accepted)));
        assertTrue(server.store.where("friends", "friend_id", user.get("user_id")).isEmpty());
    }

    @Test
    public void anOfflineExpertIsNotAsked() {
        login();
        ZxzxActivity screen = ConsultationTest.experts();
        // Requests made so far; any check request made after the tap would sit at this index or
        // later.
        int asked = server.requests.size();
        // Row 2 of the expert list is the one expected to be offline.
        item((RecyclerView) screen.findViewById(R.id.xrecy_zxzx_list), 2).findViewById(R.id.llyt_zxzx).performClick();
        assertEquals("抱歉,该用户不在线", ShadowToast.getTextOfLatestToast());
        long t = System.currentTimeMillis();
        // Gives any request the tap might start 300 ms to reach the server before the check below.
        waitFor(() -> System.currentTimeMillis() - t > 300);
        // lastIndexOf is -1 when no check was made at all, or below asked when every check came
        // before the tap; with 12 earlier requests, for example, a check at index 12 would fail.
        assertTrue(server.requests.lastIndexOf("/index.php/api/MeridiansExperts/checkMeridiansIM") < asked);
    }

    /** What the server stores once chat time with the expert has been paid for (test code alone). */
    static void bought(Object userId, String meId, long endTime) {
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("user_id", userId);
        im.put("me_id", meId);
        im.put("end_time", String.valueOf(endTime));
        server.store.table("meridians_im").add(im);
    }

    /**
     * Posts the token and me_id 1 synchronously with a new OkHttp client, outside the app, and
     * parses the whole reply.
     */
    static JSONObject checkMeridiansIM(Object token) throws Exception {
        Request request = new Request.Builder().url(server.url() + "/index.php/api/MeridiansExperts/checkMeridiansIM")
                .post(new FormBody.Builder().add("token", String.valueOf(token)).add("me_id", "1").build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void theBoughtTimeCheckRefusesAWrongSignatureAndAnExpiredTime() throws Exception {
        Map<String, Object> user = login();
        // Emptied first so that the only bought time for this user is the one added below.
        server.store.table("meridians_im").clear();
        // Three seconds from now, in seconds, so the time runs out within the test.
        long end = System.currentTimeMillis() / 1000 + 3;
        bought(user.get("user_id"), "1", end);
        JSONObject data = checkMeridiansIM(user.get("token")).getJSONObject("data");
        String sign = data.getString("sign");
        String time = data.getString("time");
        // The sign the server returns checks out only together with its time and this exact end
        // time.
        assertTrue(MD5JL.isLocalSend(sign, time, String.valueOf(end)));
        // Keeps the first 31 characters and appends a different last one (1 if the sign ended in
        // 0, otherwise 0), so a 32-character sign differs in exactly one place.
        String wrong = sign.substring(0, 31) + (sign.endsWith("0") ? "1" : "0");
        assertFalse(MD5JL.isLocalSend(wrong, time, String.valueOf(end)));
        // Claiming an hour more than was bought fails, even with the genuine sign.
        assertFalse(MD5JL.isLocalSend(sign, time, String.valueOf(end + 3600)));

        // Once the end time has passed, the same sign and time no longer pass, and the server
        // answers with code 0.
        waitFor(() -> System.currentTimeMillis() / 1000 > end);
        assertFalse(MD5JL.isLocalSend(sign, time, String.valueOf(end)));
        assertEquals("0", checkMeridiansIM(user.get("token")).getString("code"));
    }
}
