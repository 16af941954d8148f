/*
 * Checks the home screen's articles tab, the article screen, search, my collections and the
 * exercise articles against the stub server's article, goods and collect tables. articlesPage
 * builds one home screen per test through homeScreen, reaches the tab's fragment by tag, turns its
 * ViewPager to the asked page and waits for that page's list to fill. Expected counts and titles
 * are mostly derived from the seeded store with inCat and newestIn. Collect state travels two
 * ways: through the store's article_collect rows, and through the result an article screen
 * finishes with, which tests hand back with receiveResult. comeBack replays leaving a screen and
 * returning, so it reloads.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.fragment.ArticleCateFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The articles tab, an article, collecting, search, my collections and the exercise articles. */
public class ArticlesTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: both collect tables are emptied and chat is signed out, so each test
     * starts with nothing collected and no chat user.
     */
    @Before
    public void noCollections() {
        server.store.table("article_collect").clear();
        server.store.table("goods_collect").clear();
        EMClient.getInstance().logout(true, null);
    }

    /**
     * Set by the first articlesPage call and reused by later ones; JUnit builds a new test
     * instance for each test, so each one starts with null.
     */
    private HomepageActivity home;
    private ActivityController<HomepageActivity> homeScreen;

    /** The articles tab of the home screen, its page (0 cases, 1 knowledge) shown and loaded. */
    private ArticleCateFragment articlesPage(int index) {
        // The tab is built and opened once per test; later calls only switch pages, so the same
        // fragments and lists come back.
        if (home == null) {
            homeScreen = Robolectric.buildActivity(HomepageActivity.class, new Intent(app, HomepageActivity.class)).setup();
            home = homeScreen.get();
            home.findViewById(R.id.tv_wenzhang).performClick();
        }
        // The tab's fragment is found by tag, and its view may not exist yet right after the
        // click.
        waitFor(() -> tab() != null && tab().getView() != null);
        // false turns the page without the smooth scroll.
        pager().setCurrentItem(index, false);
        ArticleCateFragment page = page(index);
        // Returns only when the page's list holds at least one item, so a page that loads nothing
        // never returns.
        waitFor(() -> page.getView() != null && list(page).getAdapter() != null && list(page).getAdapter().getItemCount() > 0);
        return page;
    }

    private ArticleCateFragment page(int index) {
        return (ArticleCateFragment) ((FragmentPagerAdapter) pager().getAdapter()).getItem(index);
    }

    private Fragment tab() {
        return home.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    private ViewPager pager() {
        return tab().getView().findViewById(R.id.vp_essence);
    }

    private static RecyclerView list(ArticleCateFragment page) {
        return page.getView().findViewById(R.id.xrecy_article_list);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows laid out, so the list scrolls to the row and
        // waits for its holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Pulls the list down from its top and lets go. */
    private static void pullDown(RecyclerView list) {
        // Lays out row 0, bringing the list to its top before the drag starts.
        row(list, 0);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves in 40-pixel steps from y=40 to y=600, 15 moves, then lifts at 600: a 590-pixel
        // drag from the press at y=10.
        for (int y = 40; y <= 600; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** Leaves the screen for another and comes back to it. */
    private static void comeBack(ActivityController<?> screen) {
        // Runs the callbacks of leaving and returning in order, so code in onRestart, onStart and
        // onResume runs as it would on return.
        screen.pause().stop().restart().start().resume();
    }

    private static int imageOf(View view, int id) {
        // The resource id the drawable was made from, compared with mipmap ids to read the star's
        // state.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String startedClass(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Stores article 1 (a case) and article 9 (knowledge) among the user's collections. */
    private static void collectACaseAndAKnowledgeArticle(Map<String, Object> user) {
        for (String article : new String[]{"1", "9"}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("user_id"));
            row.put("article_id", article);
            server.store.insert("article_collect", "collect_id", row);
        }
    }

    /** Taps the article screen's star and hands the result that it finishes with back to the screen that opened it. */
    private static void collectAndGoBack(Activity opener, Intent read, ArticleInfoActivity article) {
        article.findViewById(R.id.ib_actionbar_right).performClick();
        // Waits until the article screen has set result code 222, so the result handed back
        // carries its new collect state.
        waitFor(() -> shadowOf(article).getResultCode() == 222);
        shadowOf(opener).receiveResult(read, 222, shadowOf(article).getResultIntent());
    }

    private int collected(String userId) {
        return server.store.where("article_collect", "user_id", userId).size();
    }

    /** The articles of a category in the seed data (every seed file's), and the newest one's title. */
    private static int inCat(String cat) {
        return server.store.where("article", "cat_id", cat).size();
    }

    private static String newestIn(String cat) {
        Map<String, Object> newest = null;
        for (Map<String, Object> a : server.store.where("article", "cat_id", cat)) {
            // Newest means the largest article_id compared as a number, so 10 beats 9; an empty
            // category leaves newest null and the final line fails with NullPointerException.
            if (newest == null || Long.parseLong(a.get("article_id").toString()) > Long.parseLong(newest.get("article_id").toString())) {
                newest = a;
            }
        }
        return newest.get("title").toString();
    }

    @Test
    public void articlesTabListsTheCategoriesAndPagesThroughTheChosenOne() {
        ArticleCateFragment cases = articlesPage(0);
        RecyclerView cates = cases.getView().findViewById(R.id.recy_article);
        RecyclerView list = list(cases);
        // Three categories on the cases page, the first selected by default.
        assertEquals(3, cates.getAdapter().getItemCount());
        assertTrue(row(cates, 0).findViewById(R.id.tv_cat_name).isSelected());
        // The first load shows 4 rows, newest first.
        waitFor(() -> count(list) == 4);
        assertEquals(newestIn("101"), title(list, 0));

        // Loading more raises the list to 8 rows, or to every article of category 101 when it has
        // fewer.
        loadMore(list);
        waitFor(() -> count(list) == Math.min(8, inCat("101")));
        // Pulling down reloads from the start, back to the first 4.
        pullDown(list);
        waitFor(() -> count(list) == 4);

        // Choosing the second category replaces the list with every article of 102 and moves the
        // selection to it.
        row(cates, 1).findViewById(R.id.llyt_cat_name).performClick();
        waitFor(() -> count(list) == inCat("102"));
        assertEquals(newestIn("102"), title(list, 0));
        assertTrue(row(cates, 1).findViewById(R.id.tv_cat_name).isSelected());
        assertFalse(row(cates, 0).findViewById(R.id.tv_cat_name).isSelected());

        // Page 1 is the knowledge page, filled from category 111.
        RecyclerView knowledge = list(articlesPage(1));
        waitFor(() -> count(knowledge) == inCat("111"));
        assertEquals(newestIn("111"), title(knowledge, 0));
    }

    @Test
    public void theListSaysSoWhenTheServerIsDown() {
        // With the server down, opening the tab shows the network error toast.
        server.down = true;
        home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        home.findViewById(R.id.tv_wenzhang).performClick();
        waitFor(() -> "访问网络出错".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void readingAnArticleShowsItsGoodsAndCarriesItsCollectStateBack() {
        Map<String, Object> user = login();
        RecyclerView list = list(articlesPage(1));
        row(list, 1).findViewById(R.id.llyt_quanzi_article).performClick();
        // The article screen is started for a result, which is how its collect state comes back to
        // the list.
        Intent read = shadowOf(home).getNextStartedActivityForResult().intent;
        // The intent's article id must be the article whose title row 1 shows.
        Map<String, Object> second = server.store.find("article", "article_id", read.getStringExtra("article_id"));
        assertEquals(title(list, 1), second.get("title"));

        ArticleInfoActivity article = launch(ArticleInfoActivity.class, read);
        RecyclerView goods = article.findViewById(R.id.xrecy_sc_jingping);
        // The goods list shows every goods row in the article's goods_cat_id.
        waitFor(() -> goods.getAdapter().getItemCount() == server.store.where("goods", "cat_id", second.get("goods_cat_id")).size());
        collectAndGoBack(home, read, article);
        assertEquals(1, collected(user.get("user_id").toString()));
        // The result sets collect_id -1 on the page's own bean for row 1, and the row's star image
        // follows it.
        assertEquals("-1", page(1).articleListBeanList.get(1).getCollect_id());
        waitFor(() -> imageOf(row(list, 1), R.id.iv_quanzi_share) == R.mipmap.ic_already_collected);
    }

    @Test
    public void theStarCollectsAndUncollectsAndLoggedOutItAsksToLogIn() {
        RecyclerView list = list(articlesPage(0));
        waitFor(() -> count(list) == 4);
        // Logged out, the star opens the login screen with a toast instead of collecting.
        row(list, 0).findViewById(R.id.iv_quanzi_share).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(home));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        ArticleInfoActivity loggedOut = launch(ArticleInfoActivity.class, new Intent(app, ArticleInfoActivity.class).putExtra("article_id", "6"));
        // The article screen hides its star when no one is logged in.
        assertEquals(View.INVISIBLE, loggedOut.findViewById(R.id.ib_actionbar_right).getVisibility());

        String userId = login().get("user_id").toString();
        int asked = server.requests.size();
        // Returning to home after logging in makes the tab ask for the article list again, so the
        // rows carry the new user's collect state.
        comeBack(homeScreen);
        waitFor(() -> requestsSince(asked).contains("/index.php/api/Article/getArticleList"));
        // One tap collects and a second uncollects: the store holds 1 row, then 0.
        row(list, 0).findViewById(R.id.iv_quanzi_share).performClick();
        waitFor(() -> imageOf(row(list, 0), R.id.iv_quanzi_share) == R.mipmap.ic_already_collected);
        assertEquals(1, collected(userId));
        row(list, 0).findViewById(R.id.iv_quanzi_share).performClick();
        waitFor(() -> imageOf(row(list, 0), R.id.iv_quanzi_share) == R.mipmap.ic_collected);
        assertEquals(0, collected(userId));

        row(list, 1).findViewById(R.id.iv_quanzi_share).performClick();
        waitFor(() -> imageOf(row(list, 1), R.id.iv_quanzi_share) == R.mipmap.ic_already_collected);
        assertEquals(1, collected(userId));
        // After logging out and returning, row 1's collect_id is empty again although the store
        // still holds its row.
        EMClient.getInstance().logout(true, null);
        comeBack(homeScreen);
        assertEquals("", page(0).articleListBeanList.get(1).getCollect_id());
    }

    @Test
    public void searchFindsArticlesByTheirTitleOrDescription() {
        articlesPage(0);
        tab().getView().findViewById(R.id.llyt_search).performClick();
        SearchArticleActivity search = launch(SearchArticleActivity.class, nextStarted(home));
        RecyclerView found = search.findViewById(R.id.recy_search);
        // An empty search shows a toast and sends no search request.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.requests.contains("/index.php/api/Article/searchArticleList"));

        ((EditText) search.findViewById(R.id.cet_search)).setText("颈椎");
        search.findViewById(R.id.tv_search).performClick();
        // Two articles match the title or description; the one shown second has article_id 1.
        waitFor(() -> count(found) == 2);
        assertEquals("颈椎不适调理案例二", title(found, 0));
        row(found, 1).findViewById(R.id.llyt_quanzi_article).performClick();
        assertEquals("1", shadowOf(search).getNextStartedActivityForResult().intent.getStringExtra("article_id"));

        ((EditText) search.findViewById(R.id.cet_search)).setText("没有这篇");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> count(found) == 0);
        assertEquals("没有找到相关文章", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCollectionsListGoodsCasesAndKnowledgeAndUncollectingRemovesOne() {
        Map<String, Object> user = login();
        collectACaseAndAKnowledgeArticle(user);
        // One collected goods row for goods 101 is added next to the two collected articles.
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("user_id", user.get("user_id"));
        goods.put("goods_id", "101");
        server.store.insert("goods_collect", "collect_id", goods);

        home = Robolectric.buildActivity(HomepageActivity.class, new Intent(app, HomepageActivity.class)).setup().get();
        home.findViewById(R.id.tv_geren).performClick();
        // The personal tab may build its views after the click, so the collections entry is waited
        // for.
        waitFor(() -> home.findViewById(R.id.llyt_collection6) != null);
        home.findViewById(R.id.llyt_collection6).performClick();
        // Built through a controller so comeBack can replay leaving and returning to it.
        ActivityController<MyCollectionActivity> screen = Robolectric.buildActivity(MyCollectionActivity.class, nextStarted(home)).setup();
        MyCollectionActivity mine = screen.get();
        ViewPager pages = mine.findViewById(R.id.vp_essence);
        // Page 0 lists goods, page 2 knowledge and page 1 cases, each checked after its page is
        // shown.
        RecyclerView goodsList = pageList(pages, 0);
        waitFor(() -> count(goodsList) == 1);
        assertEquals("经络检测仪", ((TextView) row(goodsList, 0).findViewById(R.id.tv_goods_name)).getText().toString());
        pages.setCurrentItem(2, false);
        RecyclerView knowledge = pageList(pages, 2);
        waitFor(() -> count(knowledge) == 1);
        assertEquals("十二经络是什么", title(knowledge, 0));

        pages.setCurrentItem(1, false);
        RecyclerView cases = pageList(pages, 1);
        waitFor(() -> count(cases) == 1);
        row(cases, 0).findViewById(R.id.llyt_motion).performClick();
        Intent read = shadowOf(mine).getNextStartedActivityForResult().intent;
        ArticleInfoActivity article = launch(ArticleInfoActivity.class, read);
        // The star on an already collected case uncollects it, which takes the store from 2 rows
        // to 1.
        article.findViewById(R.id.ib_actionbar_right).performClick();
        waitFor(() -> collected(user.get("user_id").toString()) == 1);
        comeBack(screen);
        // Coming back reloads the cases page, now empty.
        waitFor(() -> count(pageList(pages, 1)) == 0);
    }

    private static RecyclerView pageList(ViewPager pages, int index) {
        // The page's view exists only once the pager has created that page, so it is waited for.
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.xrecy_order_list);
    }

    @Test
    public void exerciseArticlesListOnTheHomePageAndInFullAndCarryTheirCollectStateBack() {
        login();
        home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        RecyclerView newest = home.findViewById(R.id.recy_jlmotion);
        // The home page shows at most 3 exercise articles from category 93, newest first.
        waitFor(() -> newest.getAdapter() != null && count(newest) == Math.min(3, inCat("93")));
        assertEquals(newestIn("93"), title(newest, 0));
        row(newest, 0).findViewById(R.id.llyt_motion).performClick();
        // Rows open the article screen for a result.
        assertEquals(ArticleInfoActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        home.findViewById(R.id.tv_jlmotion_more).performClick();
        JLMotionActivity motion = launch(JLMotionActivity.class, nextStarted(home));
        RecyclerView list = motion.findViewById(R.id.xrecy_order_list);
        // The full list's first load holds at most 8.
        waitFor(() -> count(list) == Math.min(8, inCat("93")));
        assertEquals(newestIn("93"), title(list, 0));
        row(list, 0).findViewById(R.id.llyt_motion).performClick();
        Intent read = shadowOf(motion).getNextStartedActivityForResult().intent;
        ArticleInfoActivity article = launch(ArticleInfoActivity.class, read);
        collectAndGoBack(motion, read, article);
        row(list, 0).findViewById(R.id.llyt_motion).performClick();
        // Opening row 0 again passes collect_id -1, showing the list kept the state the result
        // returned.
        assertEquals("-1", shadowOf(motion).getNextStartedActivityForResult().intent.getStringExtra("collect_id"));
    }

    @Test
    public void afterARotationTheKnowledgePageStillCarriesAnArticlesCollectStateBack() {
        login();
        String knowledge = title(list(articlesPage(1)), 0);
        // Pending requests are settled before the activity is recreated.
        settleRequests();
        // recreate destroys the home activity and builds a new one through the same controller;
        // the tab is clicked again on the new instance.
        home = homeScreen.recreate().get();
        home.findViewById(R.id.tv_wenzhang).performClick();
        RecyclerView list = list(articlesPage(1));
        assertEquals(knowledge, title(list, 0));
        row(list, 1).findViewById(R.id.llyt_quanzi_article).performClick();
        Intent read = shadowOf(home).getNextStartedActivityForResult().intent;
        ArticleInfoActivity article = launch(ArticleInfoActivity.class, read);
        // The result still reaches the recreated page's list, whose row 1 shows the collected
        // star.
        collectAndGoBack(home, read, article);
        waitFor(() -> imageOf(row(list, 1), R.id.iv_quanzi_share) == R.mipmap.ic_already_collected);
    }

    @Test
    public void afterARotationMyCollectedCasesAreStillTheCases() {
        Map<String, Object> user = login();
        collectACaseAndAKnowledgeArticle(user);
        MyCollectionActivity mine = rotated(MyCollectionActivity.class, new Intent(app, MyCollectionActivity.class)).get();
        // Page 1 of my collections lists cases, so of the two collected articles only article 1
        // appears, with that article's title.
        RecyclerView cases = pageList(mine.getSupportFragmentManager(), mine.findViewById(R.id.vp_essence), 1, R.id.xrecy_order_list);
        waitFor(() -> cases.getAdapter() != null && count(cases) == 1);
        assertEquals("颈椎不适调理案例一", title(cases, 0));
    }
}
