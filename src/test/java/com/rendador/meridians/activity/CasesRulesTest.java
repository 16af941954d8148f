/*
 * Covers the refusal and edge paths around the store list, chatting with a store, applying as a
 * consultant and publishing a case. It reuses CasesTest's helpers for adding album pictures,
 * filling the application form and reading row text. Each test drives the screens by clicks and
 * dialogs, then checks the on-screen text or the latest toast. It also reads the server's store
 * tables to confirm that nothing was written when the input was incomplete or repeated. Location
 * is supplied by granting permissions in the shadow application and setting a last known position
 * on the shadow LocationManager.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.CasesTest.addPicture;
import static com.rendador.meridians.activity.CasesTest.fillApplication;
import static com.rendador.meridians.activity.CasesTest.first;
import static com.rendador.meridians.activity.CasesTest.picture;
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
import com.rendador.meridians.bean.MeridiansExpertsBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules that the cases, stores and live jobs rest on. */
public class CasesRulesTest extends AppTestBase {
    /**
     * Used to build intents, to grant permissions and to reach the location service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Without location permission the reason is shown and the stores come in their own order with
     * no distance; once permitted, the position is kept and the nearest come first.
     */
    @Test
    public void storesWithoutAPositionThenByThePositionOncePermitted() {
        JiaMengDianActivity stores = launch(JiaMengDianActivity.class, new Intent(app, JiaMengDianActivity.class));
        // The loop does not stop at the first match, so the last shown dialog that has a tv_title
        // supplies the view; if none has one, reason stays null.
        View reason = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            reason = shown.findViewById(R.id.tv_title) != null ? shown.getWindow().getDecorView() : reason;
        }
        assertEquals("位置权限说明", ((TextView) reason.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = stores.findViewById(R.id.xrecy_order_list);
        // Eight rows is the first page, loaded even though no position is known.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("经络体验馆（徐汇店）", CasesTest.text(list, 0, R.id.tv_shop_name));
        // With no position the distance field is left empty.
        assertEquals("", CasesTest.text(list, 0, R.id.tv_km));

        // Confirming the explanation is what makes the screen ask for permission.
        reason.findViewById(R.id.tv_sure).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(stores).getLastRequestedPermission();
        // 100 is the request code the screen used; the same code is passed back below so that the
        // screen accepts the result.
        assertEquals(100, asked.requestCode);
        // Granting in the shadow application does not call the screen back, so the result is
        // delivered by hand afterwards.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.1128);
        here.setLongitude(121.3817);
        // The last known network position is set before the result is delivered, so a position
        // exists when the granted result arrives.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // One grant is passed for each of three entries, all granted.
        stores.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A store at exactly this position reads 0.0km, and its coming first shows that the list
        // was reordered by distance.
        waitFor(() -> "0.0km".equals(CasesTest.text(list, 0, R.id.tv_km)));
        assertEquals("经络体验馆（闵行店）", CasesTest.text(list, 0, R.id.tv_shop_name));
    }

    /** Chatting with a store needs a log-in, and nobody chats with their own store. */
    @Test
    public void chattingWithAStoreLoggedOutOrWithOneself() {
        // The shop's mobile matches the number logged in below, which makes it the user's own
        // store on the second try.
        MeridiansExpertsBean shop = new Gson().fromJson("{\"ce_id\":\"3\",\"shop_name\":\"经络体验馆（黄浦店）\","
                + "\"mobile\":\"13700000103\"}", MeridiansExpertsBean.class);
        Intent intent = new Intent(app, StoreActivity.class).putExtra("meridiansExpertsBean", shop);
        // Logging the chat client out means the first click finds no session and sends the user to
        // log in.
        EMClient.getInstance().logout(true, null);
        StoreActivity store = launch(StoreActivity.class, intent);
        store.findViewById(R.id.llyt_zixun).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(store).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Logging in with the store's own number makes the user the store's owner.
        login("13700000103");
        StoreActivity own = launch(StoreActivity.class, intent);
        own.findViewById(R.id.llyt_zixun).performClick();
        assertEquals("不能对自己本人进行聊天", ShadowToast.getTextOfLatestToast());
        // Nothing is started: the chat is refused before any screen opens.
        assertNull(shadowOf(own).getNextStartedActivity());
    }

    /** An application missing a part is not sent, and a user applies only once. */
    @Test
    public void incompleteApplicationIsNotSentAndASecondOneIsRefused() throws Exception {
        // The user_id from the logged-in record keys every experts_apply lookup in this test.
        Object userId = login("13900001505").get("user_id");
        ApplyInfoActivity apply = launch(ApplyInfoActivity.class, new Intent(app, ApplyInfoActivity.class));
        // Submitting the untouched form must be stopped before any request.
        apply.findViewById(R.id.llyt_baocun).performClick();
        assertEquals("请完善申请资料", ShadowToast.getTextOfLatestToast());
        // An empty result from where proves that the incomplete form wrote nothing.
        assertTrue(server.store.where("experts_apply", "user_id", userId).isEmpty());

        fillApplication(apply);
        apply.findViewById(R.id.llyt_baocun).performClick();
        // The screen finishing is the sign that the first application was accepted.
        waitFor(apply::isFinishing);
        ApplyInfoActivity again = launch(ApplyInfoActivity.class, new Intent(app, ApplyInfoActivity.class));
        fillApplication(again);
        again.findViewById(R.id.llyt_baocun).performClick();
        // The refusal comes back after the second full submission, so the toast is polled for.
        waitFor(() -> "您已提交过申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // A refused application keeps the screen open.
        assertFalse(again.isFinishing());
        // Still exactly one stored application for this user.
        assertEquals(1, server.store.where("experts_apply", "user_id", userId).size());
    }

    /** A case needs its title, category and text; a selection can be cancelled, or all deleted. */
    @Test
    public void caseFormChecksAndPictureSelection() throws Exception {
        login("13900001506");
        AddAnliActivity add = launch(AddAnliActivity.class, new Intent(app, AddAnliActivity.class));
        // The prompts appear in the order the form checks its fields, and each pass fills one more
        // field than the last. Pass 0 has nothing filled, pass 1 has the title, and pass 2 adds a
        // category, so pass i expects the i-th prompt.
        String[] missing = {"请输入案例标题", "请选择分类", "请描述调理过程与效果"};
        for (int i = 0; i < missing.length; i++) {
            waitFor(() -> true);
            if (i == 1) {
                ((EditText) add.findViewById(R.id.et_title)).setText("未完成的案例");
            } else if (i == 2) {
                add.findViewById(R.id.llyt_cat_name0).performClick();
                waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
                View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                // The first NumberPicker in the dialog is set to index 0 and confirmed by the
                // button whose text matches.
                first(picker, NumberPicker.class).setValue(0);
                MeScreensTest.click(picker, "确定");
                waitFor(() -> true);
            }
            add.findViewById(R.id.btn_tijiao).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
        }
        // find gives null when no row matches, so no article came out of the incomplete form.
        assertNull(server.store.find("article", "title", "未完成的案例"));

        RecyclerView album = add.findViewById(R.id.xrecy_my_album);
        addPicture(add, picture());
        addPicture(add, picture());
        // Waits for both rows and for row 1 to be laid out before reaching into the holders.
        waitFor(() -> album.getAdapter().getItemCount() == 2 && album.findViewHolderForAdapterPosition(1) != null);
        View row = album.findViewHolderForAdapterPosition(0).itemView;
        // A long click enters selection mode, and the click that follows ticks this row.
        row.performLongClick();
        row.performClick();
        waitFor(() -> chosenShown(album, 0));
        waitFor(() -> true);
        // Cancelling leaves selection mode, which hides the operation bar and then the row's
        // choice box.
        add.findViewById(R.id.tv_cancel).performClick();
        assertFalse(add.findViewById(R.id.rlyt_operation).isShown());
        waitFor(() -> !chosenShown(album, 0));

        // A long click on the other row enters selection mode again; select-all followed by the
        // delete icon removes both pictures, leaving zero.
        album.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        waitFor(() -> true);
        add.findViewById(R.id.chk_all_choice).performClick();
        waitFor(() -> true);
        add.findViewById(R.id.iv_actionbarRight).performClick();
        waitFor(() -> album.getAdapter().getItemCount() == 0);
    }

    /** Whether the row at that position, once laid out, shows its choice box. */
    private static boolean chosenShown(RecyclerView album, int position) {
        // A row that is not laid out yet has no holder, and this gives false rather than throwing.
        RecyclerView.ViewHolder row = album.findViewHolderForAdapterPosition(position);
        return row != null && row.itemView.findViewById(R.id.chk_img).isShown();
    }
}
