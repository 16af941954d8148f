/*
 * Exercises the friends page under the articles tab, the chat screen, the swipe-to-delete menu and
 * the request screens against the test server and the chat client. befriend writes both friend
 * rows straight into the store, and friendsPage opens the page and waits for its list. Each test
 * then switches the logged-in user to see both sides. Friends and requests are cleared before each
 * test, but users and chat conversations stay, so each test uses its own second number.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.fragment.ArticleListFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** My friends: the list, a chat and its last message, deleting one, and adding one by request. */
public class FriendsTest extends AppTestBase {
    /** One friend for each test: the chat stand-in keeps its conversations for the whole run. */
    static final String CHATTING = "13914000001";
    static final String DELETED = "13914000002";
    static final String ASKED = "13914000003";

    /** Each test begins with no friends and no requests. */
    @Before
    public void noFriends() {
        // Only these two tables are cleared; users logged in by earlier tests remain on the
        // server.
        server.store.table("friends").clear();
        server.store.table("friend_apply").clear();
    }

    /** Stores the two users as friends of each other, as an accepted request leaves them. */
    static void befriend(String a, String b) {
        // Logging each user in makes sure both exist and yields their ids; it leaves b logged in,
        // so callers log in again as needed.
        Object idA = login(a).get("user_id");
        Object idB = login(b).get("user_id");
        // One row per direction, user to friend, so that each sees the other.
        for (Object[] pair : new Object[][]{{idA, idB}, {idB, idA}}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", pair[0]);
            row.put("friend_id", pair[1]);
            server.store.table("friends").add(row);
        }
    }

    /** The articles tab's third page, 我的好友, for the logged-in user, once its list has loaded. */
    static RecyclerView friendsPage(HomepageActivity home, int friends) {
        ArticleListFragment articles = articlesTab(home);
        // Page index 2 of the pager is the friends page.
        articles.vp_essence.setCurrentItem(2);
        RecyclerView list = (RecyclerView) articles.myFriendsFragment.getView().findViewById(R.id.recycler_view);
        // The adapter holds one item more than there are friends, so the wait ends at a count of
        // friends plus one: 2 for one friend, 1 for none.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() - 1 == friends);
        return list;
    }

    static ArticleListFragment articlesTab(HomepageActivity home) {
        home.findViewById(R.id.tv_wenzhang).performClick();
        // Idling the main looper lets the tab switch finish before the fragment is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (ArticleListFragment) home.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    static HomepageActivity home() {
        return launch(HomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class));
    }

    @Test
    public void aMessageSentShowsInTheChatAndOnTheFriendsRowOfTheOther() {
        befriend(TEST_MOBILE, CHATTING);
        // befriend left CHATTING logged in, so the sender logs back in.
        login(TEST_MOBILE);
        HomepageActivity home = home();
        RecyclerView list = friendsPage(home, 1);
        View row = item(list, 0);
        // The server's nickname for each user is n followed by the mobile, as asserted here.
        assertEquals("n" + CHATTING, text(row, R.id.tv_nickname));
        row.findViewById(R.id.llyt_top).performClick();
        // Tapping the row only starts the chat; the started intent, which carries the friend's
        // mobile as userId, is launched here by hand.
        Intent next = nextStarted(home);
        assertEquals(CHATTING, next.getStringExtra("userId"));

        ChatActivity chat = launch(ChatActivity.class, next);
        ((EditText) chat.findViewById(R.id.em_input)).setText("今天测了经络");
        chat.findViewById(R.id.em_send).performClick();
        ListView lines = (ListView) chat.findViewById(R.id.em_messages);
        // The newest line of the chat list is the sender's mobile, a colon, then the text.
        assertEquals(TEST_MOBILE + ": 今天测了经络", lines.getAdapter().getItem(lines.getCount() - 1));

        // On the receiver's side, the friend row shows the last message in tv_mobile and an unread
        // count of 1.
        login(CHATTING);
        View other = item(friendsPage(home(), 1), 0);
        assertEquals("今天测了经络", text(other, R.id.tv_mobile));
        assertEquals("1", text(other, R.id.unread_msg_number));
        assertEquals(View.VISIBLE, other.findViewById(R.id.unread_msg_number).getVisibility());
    }

    @Test
    public void deletingAFriendRemovesThemAndTheConversation() {
        befriend(TEST_MOBILE, DELETED);
        login(DELETED);
        // The friend sends one message first, so the default user has a conversation to lose.
        EMClient.getInstance().chatManager().sendMessage(new EMMessage(DELETED, TEST_MOBILE, "在吗"));
        login(TEST_MOBILE);
        assertTrue(EMClient.getInstance().chatManager().getConversation(DELETED) != null);
        RecyclerView list = friendsPage(home(), 1);
        ((SwipeMenuRecyclerView) list).smoothOpenRightMenu(0);
        SwipeMenuLayout row = (SwipeMenuLayout) item(list, 0);
        // the frames that move the row aside: the menu takes clicks once it is open
        waitFor(() -> {
            row.computeScroll();
            return row.isMenuOpen();
        });
        ViewGroup menu = (ViewGroup) row.findViewById(R.id.swipe_right);
        // The first child of the right-hand menu deletes; afterwards the list holds only its extra
        // item, and the conversation with that friend is gone.
        menu.getChildAt(0).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(EMClient.getInstance().chatManager().getConversation(DELETED));
    }

    @Test
    public void aRequestShowsForTheOtherAndAcceptingPutsEachOnTheOthersList() {
        login(ASKED);
        login(TEST_MOBILE);
        HomepageActivity home = home();
        // Waiting for the empty list (a count of 1) lets the page load before the add-friend
        // button is used.
        friendsPage(home, 0);
        home.findViewById(R.id.rlyt_add_friend).performClick();
        NewFriendsActivity requests = launch(NewFriendsActivity.class, nextStarted(home));
        // The action bar's right button on the requests screen leads to the search screen.
        requests.tv_actionbar_right.performClick();
        AddFriendActivity add = launch(AddFriendActivity.class, nextStarted(requests));
        ((EditText) add.findViewById(R.id.et_search_by_num)).setText(ASKED);
        add.findViewById(R.id.iv_search_by_num).performClick();
        RecyclerView found = (RecyclerView) add.findViewById(R.id.xrecy_order_list);
        item(found, 0).findViewById(R.id.btn_guanlian).performClick();
        // Sending the request closes the search screen, and the toast confirms it.
        waitFor(add::isFinishing);
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());

        login(ASKED);
        NewFriendsActivity received = launch(NewFriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewFriendsActivity.class));
        View row = item((RecyclerView) received.findViewById(R.id.xrecy_order_list), 0);
        // The receiver's row names the asker by mobile.
        assertEquals(TEST_MOBILE, text(row, R.id.tv_isshuanxiang));
        row.findViewById(R.id.tv_accept).performClick();
        // Accepting rewrites the row's status in place and hides the accept button.
        waitFor(() -> "已同意".equals(text(row, R.id.tv_accepted)));
        assertEquals(View.GONE, row.findViewById(R.id.tv_accept).getVisibility());

        // Both users now see each other on their friends page: first ASKED, then the default user
        // after logging in again.
        assertEquals("n" + TEST_MOBILE, text(item(friendsPage(home(), 1), 0), R.id.tv_nickname));
        login(TEST_MOBILE);
        assertEquals("n" + ASKED, text(item(friendsPage(home(), 1), 0), R.id.tv_nickname));
    }

    @Test
    public void theFriendsPageAsksToLogInFirst() {
        login();
        // Only the chat client is logged out, yet the friends page still sends the user to the
        // login screen with the please-log-in toast.
        DemoHelper.getInstance().logout(true, null);
        HomepageActivity home = home();
        articlesTab(home).vp_essence.setCurrentItem(2);
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
