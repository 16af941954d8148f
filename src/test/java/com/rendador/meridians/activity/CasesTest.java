/*
 * Tests practitioner cases, consultant applications, nearby stores and store chat, the live and
 * replay tabs, WeChat pay results and a rotation, each opened from the intent the app starts. Its
 * static helpers are shared with CasesRulesTest. They write a small PNG to a temp file and hand
 * its Uri back as the album's activity result. They also fill the application's rows through their
 * dialogs, search view trees for a view of a type or for every RecyclerView, and read a row's text
 * once the row is laid out. Results are checked both on screen and in the server's store tables.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.fragment.ArticleCateFragment;
import com.rendador.meridians.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Practitioner cases, the experience stores and the live streams, each screen opened as the app
 * opens it, on the server stand-in.
 */
public class CasesTest extends AppTestBase {
    /**
     * Used to build the intents that open the screens.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A case with its pictures (one shown, one deleted) in its category, saved as a case article. */
    @Test
    public void publishingACaseWithPictures() throws Exception {
        // The user_id from this record is later compared, as a string, with the stored case's
        // user_id.
        Map<String, Object> user = login("13900001503");
        AddAnliActivity add = launch(AddAnliActivity.class, new Intent(app, AddAnliActivity.class));
        RecyclerView album = add.findViewById(R.id.xrecy_my_album);
        // The first picture's Uri is kept so that clicking row 0 can be checked against it.
        Uri first = picture();
        for (int i = 1; i <= 3; i++) {
            addPicture(add, i == 1 ? first : picture());
            // Copied into an effectively final local so that the lambda can use this pass's count:
            // 1, then 2, then 3.
            int count = i;
            waitFor(() -> album.getAdapter().getItemCount() == count);
        }
        // Row 2 must be laid out before the holders for rows 0 and 1 are used below.
        waitFor(() -> album.findViewHolderForAdapterPosition(2) != null);
        album.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shown = nextStarted(add);
        assertEquals(GalleryActivity3.class.getName(), shown.getComponent().getClassName());
        // The gallery receives the picture's Uri as a string extra named "uri".
        assertEquals(first.toString(), shown.getStringExtra("uri"));

        View second = album.findViewHolderForAdapterPosition(1).itemView;
        // A long click enters selection mode and a click ticks this row; the delete icon then
        // removes it, taking the album from 3 pictures to 2.
        second.performLongClick();
        second.performClick();
        assertTrue(add.findViewById(R.id.rlyt_operation).isShown());
        add.findViewById(R.id.iv_actionbarRight).performClick();
        waitFor(() -> album.getAdapter().getItemCount() == 2);

        add.findViewById(R.id.llyt_cat_name0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Index 0 of the category picker shows as 颈肩调理 and is stored with cat_id "101".
        first(picker, NumberPicker.class).setValue(0);
        MeScreensTest.click(picker, "确定");
        assertEquals("颈肩调理", ((TextView) add.findViewById(R.id.tv_cat_name0)).getText().toString());
        ((EditText) add.findViewById(R.id.et_title)).setText("久坐肩颈酸痛调理");
        ((EditText) add.findViewById(R.id.et_content)).setText("每周两次经络疏通，一个月后腰酸明显减轻。");
        waitFor(() -> true);
        add.findViewById(R.id.btn_tijiao).performClick();
        waitFor(add::isFinishing);

        Map<String, Object> stored = server.store.find("article", "title", "久坐肩颈酸痛调理");
        assertEquals("101", stored.get("cat_id"));
        assertEquals(String.valueOf(user.get("user_id")), stored.get("user_id"));
        // Only the two pictures left after the deletion are saved in the article's articleImage
        // list.
        assertEquals(2, ((List<?>) stored.get("articleImage")).size());

        // the 案例展示 page, as the articles tab holds it, lists the new case first in its category
        ArticleCateFragment cases = new ArticleCateFragment(0);
        // The visible hint is set before the fragment is attached, so it is already marked visible
        // when added.
        cases.setUserVisibleHint(true);
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_homepage_content, cases).commitNow();
        RecyclerView list = cases.getView().findViewById(R.id.xrecy_article_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The case just published is listed in row 0 of its category.
        assertEquals("久坐肩颈酸痛调理", text(list, 0, R.id.tv_title));
    }

    /** Adds a picture from the album through the picture menu. */
    static void addPicture(AddAnliActivity add, Uri picture) {
        waitFor(() -> true);
        add.findViewById(R.id.ib_tianjia).performClick();
        PopupWindow pictures = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pictures.getContentView().findViewById(R.id.natives).performClick();
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * Searches depth first, checking the root itself before its children in child order, and
     * returns the first view of the type found, or null if there is none.
     */
    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A user applies to become a senior consultant: certificate picture, store, address, phone. */
    @Test
    public void applyingToBecomeASeniorConsultant() throws Exception {
        Map<String, Object> user = login("13900001502");
        BeJingLuoActivity become = launch(BeJingLuoActivity.class, new Intent(app, BeJingLuoActivity.class));
        become.findViewById(R.id.llyt_be_jingluo).performClick();
        // The application screen is launched from the intent the become button started.
        ApplyInfoActivity apply = launch(ApplyInfoActivity.class, nextStarted(become));
        fillApplication(apply);
        apply.findViewById(R.id.llyt_baocun).performClick();
        waitFor(apply::isFinishing);
        Map<String, Object> stored = server.store.find("experts_apply", "user_id", user.get("user_id"));
        assertEquals("经络体验馆（徐汇店）", stored.get("ranch"));
        assertEquals("上海市徐汇区", stored.get("address"));
        assertEquals("13900001502", stored.get("mobile"));
        // A new application is stored with status "0".
        assertEquals("0", stored.get("status"));
    }

    /** Picks the certificate from the album and types the three rows in their dialog. */
    static void fillApplication(ApplyInfoActivity apply) throws Exception {
        waitFor(() -> true);
        apply.findViewById(R.id.llyt_addto).performClick();
        PopupWindow pictures = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pictures.getContentView().findViewById(R.id.natives).performClick();
        shadowOf(apply).receiveResult(nextStarted(apply), Activity.RESULT_OK, new Intent().setData(picture()));
        String[][] rows = {{"ranch", "经络体验馆（徐汇店）"}, {"address", "上海市徐汇区"}, {"mobile", "13900001502"}};
        for (String[] row : rows) {
            waitFor(() -> true);
            apply.findViewById(apply.getResources().getIdentifier("llyt_" + row[0], "id", apply.getPackageName())).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_setname)).setText(row[1]);
            dialog.findViewById(R.id.tv_sure).performClick();
        }
        waitFor(() -> true);
    }

    /** A picture file, as the album hands it back. */
    static Uri picture() throws Exception {
        // createTempFile gives a new file on every call, so each picture has its own Uri.
        File png = File.createTempFile("case", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap is written as PNG; PNG is lossless, so the quality value of 100 has
            // no effect. Try-with-resources closes the file before its Uri is returned.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /** Nearby stores by the phone's position, page by page, then one store: banner, cases, chat. */
    @Test
    public void nearbyStoresAndChattingWithOne() {
        login("13900001501");
        // The position matches one store's coordinates, which is why that store reads 0.0km and
        // comes first.
        JiaMengDianActivity stores = storesAt(31.2231, 121.4458);
        RecyclerView list = stores.findViewById(R.id.xrecy_order_list);
        // The first page holds 8 stores; loading more brings the total to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("经络体验馆（静安店）", text(list, 0, R.id.tv_shop_name));
        assertEquals("0.0km", text(list, 0, R.id.tv_km));
        assertEquals("经络体验馆（长宁店）", text(list, 1, R.id.tv_shop_name));
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Scrolls back to the top after loading more, so that row 0 is laid out before it is
        // clicked.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StoreActivity store = launch(StoreActivity.class, nextStarted(stores));
        // The store's name and its subtitle are shown joined by a newline.
        assertEquals("经络体验馆（静安店）\n静安寺旁", ((TextView) store.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("021-60000002", ((TextView) store.findViewById(R.id.tv_mobile2)).getText().toString());
        // The banner pager is one of flyBanner's direct children, and it has two pages.
        ViewPager banner = find(store.findViewById(R.id.flyBanner));
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView cases = store.findViewById(R.id.xrecy_store);
        waitFor(() -> cases.getAdapter().getItemCount() == 1);
        assertEquals("肩周僵硬调理（静安店）", text(cases, 0, R.id.tv_title));
        cases.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a case passes its id to the next screen as the "article_id" extra.
        assertEquals("204", nextStarted(store).getStringExtra("article_id"));

        store.findViewById(R.id.llyt_zixun).performClick();
        Intent chat = nextStarted(store);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is opened with the store's contact in the "userId" extra.
        assertEquals("13700000102", chat.getStringExtra("userId"));
    }

    /** The store list on a phone whose last known position is there, location permitted. */
    static JiaMengDianActivity storesAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return launch(JiaMengDianActivity.class, new Intent(app, JiaMengDianActivity.class));
    }

    /**
     * Looks only at direct children, not deeper, and fails the test if there is no pager.
     */
    private static ViewPager find(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) root.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }

    @Test
    public void liveStreamsAndReplaysOnTheirTabsAndOneWatched() {
        LiveActivity screen = launch(LiveActivity.class, new Intent(app, LiveActivity.class));
        ViewPager pager = screen.findViewById(R.id.vp_essence);
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        assertEquals("回播", pager.getAdapter().getPageTitle(1));
        // rows gives -1 until page 0's list has an adapter, so the wait keeps polling until then.
        waitFor(() -> rows(pager, 0) == 3);
        // The lists are collected in child order, and the first one is taken as page 0.
        RecyclerView lives = lists(pager).get(0);
        assertEquals("直播中", text(lives, 0, R.id.tv_state));
        assertEquals("未直播", text(lives, 1, R.id.tv_state));

        // Switching without smooth scrolling moves to the replays page at once.
        pager.setCurrentItem(1, false);
        waitFor(() -> rows(pager, 1) == 2);
        assertEquals("回播：四季养生要点", text(lists(pager).get(1), 0, R.id.tv_title));
        assertEquals("回播", text(lists(pager).get(1), 0, R.id.tv_state));

        lives.findViewHolderForAdapterPosition(0).itemView.performClick();
        LiveWebActivity watch = launch(LiveWebActivity.class, nextStarted(screen));
        assertEquals("经络养生直播：肩颈放松", ((TextView) watch.findViewById(R.id.tv_actionbar_title)).getText().toString());
        ViewGroup player = watch.findViewById(R.id.webView);
        // The WebView inside the webView container loaded the play address built from the server's
        // url.
        assertEquals(server.url() + "/img/live1_play.png",
                shadowOf((android.webkit.WebView) player.getChildAt(0)).getLastLoadedUrl());
    }

    /** WeChat hands its pay result to the app's wxapi.WXPayEntryActivity through the SDK. */
    @Test
    public void weChatPayResultReachesItsScreen() {
        // The static flag outlives each screen, so it is reset before the two results are checked.
        WXPayEntryActivity.isPaySuccess = false;
        // In the WeChat SDK, -2 is the user-cancelled code and -1 is the general error code.
        WXPayEntryActivity cancelled = payResult(-2);
        assertTrue(cancelled.isFinishing());
        assertFalse(WXPayEntryActivity.isPaySuccess);

        WXPayEntryActivity failed = payResult(-1);
        assertTrue(failed.isFinishing());
        assertEquals("后台传输参数错误", ShadowToast.getTextOfLatestToast());
        assertFalse(WXPayEntryActivity.isPaySuccess);
    }

    /**
     * Builds a PayResp bundle the way the SDK does and addresses it to the app's
     * wxapi.WXPayEntryActivity. MMessageActV2.send then starts that activity. The test checks that
     * the shadow application recorded that start, and launches the screen from the recorded
     * intent.
     */
    private WXPayEntryActivity payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), sent.getComponent().getClassName());
        return launch(WXPayEntryActivity.class, sent);
    }

    /**
     * Collects every RecyclerView in the tree, depth first and in child order, without looking
     * inside a RecyclerView it has found.
     */
    static List<RecyclerView> lists(ViewGroup root) {
        List<RecyclerView> out = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) {
                out.add((RecyclerView) root.getChildAt(i));
            } else if (root.getChildAt(i) instanceof ViewGroup) {
                out.addAll(lists((ViewGroup) root.getChildAt(i)));
            }
        }
        return out;
    }

    /** The rows shown on that page, -1 while it has none. */
    private static int rows(ViewPager pager, int page) {
        // -1 means that the page's list or its adapter does not exist yet, which is told apart
        // from an empty list with 0 rows.
        List<RecyclerView> lists = lists(pager);
        RecyclerView.Adapter<?> adapter = lists.size() > page ? lists.get(page).getAdapter() : null;
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The text of that view in the row at that position, once the row is laid out. */
    static String text(RecyclerView list, int position, int id) {
        // Waits for the row to be laid out, then reads the view with that id, which must be a
        // TextView.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void afterARotationTheReplaysTabStillListsReplays() {
        LiveActivity screen = rotated(LiveActivity.class, new Intent(app, LiveActivity.class)).get();
        // The replays page's list is looked up on the screen as it stands after the rotation.
        RecyclerView replays = pageList(screen.getSupportFragmentManager(), screen.findViewById(R.id.vp_essence), 1, R.id.xrecy_order_list);
        waitFor(() -> replays.getAdapter().getItemCount() == 2);
        assertEquals("回播", text(replays, 0, R.id.tv_state));
    }
}
