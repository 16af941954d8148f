/*
 * Gives the report screen tests a signed-in user and a fresh person id before each test, plus
 * helpers that put that person's tests straight into the server's store, open a screen for that
 * person and read its views. signIn runs under @Before, so storeTest and open always see the du
 * and person it set. row waits on a RecyclerView until the asked position is bound before
 * returning its view.
 */
package com.rendador.meridians.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.util.SPUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the report tests share: a signed-in user and a person (du_id) whose tests are put in the
 * server stand-in's store directly, as the device and family screens would leave them.
 */
abstract class ReportTestBase extends AppTestBase {
    final Context app = RuntimeEnvironment.getApplication();
    Map<String, Object> user;
    String du;
    GroupUserBean person;

    @Before
    public void signIn() {
        user = login();
        user.put("level", "1");
        // nanoTime makes the id differ from test to test, so where("test", "du_id", du) in
        // storeTest only counts rows this test stored.
        du = "du" + System.nanoTime();
        person = new GroupUserBean(du, "1", String.valueOf(user.get("user_id")), "", "张三", "男", "40", "60",
                "13900000001", "北京", "170", "", "1", "标准");
        // Cleared each time so that a value saved by an earlier test does not carry into this one.
        SPUtils.put(app, "jingluo_type", "");
    }

    /**
     * 24 readings of 20 (the mean stays 20): points 0 and 1 (lung) at +15%, 2 and 3 (large
     * intestine) at -15%, point 4 (pericardium left) at +35% and 5 at -35%.
     */
    static double[] readings() {
        double[] r = new double[24];
        Arrays.fill(r, 20);
        r[0] = 23;
        r[1] = 23;
        r[2] = 17;
        r[3] = 17;
        r[4] = 27;
        r[5] = 13;
        return r;
    }

    Map<String, Object> storeTest(String version, double... r) {
        List<Double> readings = new ArrayList<>();
        for (double d : r) {
            readings.add(d);
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("du_id", du);
        t.put("user_id", user.get("user_id"));
        // Nine readings are stored as type "2" and any other count as "1"; the 24 from readings()
        // give "1".
        t.put("type", r.length == 9 ? "2" : "1");
        t.put("version_type", version);
        t.put("readings", readings);
        t.put("remark", "");
        // The day is one more than the number of tests already stored for this person, so a second
        // stored test gets a later time than the first.
        t.put("add_time", "2024-05-0" + (server.store.where("test", "du_id", du).size() + 1) + " 08:00:00");
        t.put("state", "done");
        return server.store.insert("test", "rl_id", t);
    }

    Intent open(Class<?> type) {
        return new Intent(app, type).putExtra("du_id", du).putExtra("groupUserBean", person);
    }

    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // findViewHolderForAdapterPosition is null until that position is laid out, so without
        // this wait the next line would fail on a list still loading.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int color(Activity a, int id) {
        return a.getResources().getColor(id);
    }

    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
