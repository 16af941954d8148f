/*
 * Walks the shop screens against the server's sample goods: the shop tab's lists, a category
 * sorted by price, search, a product's details, pictures and reviews, collecting and sharing, the
 * logged-out cart and a rotation. click and product are static so that ShopOrderTest reuses them.
 * product launches the goods screen and waits until the name is filled, which is when its details
 * have arrived.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.util.FlyBanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The shop tab, a category's goods, search, a product, collecting it and sharing it. */
public class ShopTest extends AppTestBase {

    /** Clicks and lets the main looper turn, as between two taps (ButterKnife takes one click a turn). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SpxqActivity product(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpxqActivity.class).putExtra("goods_id", goodsId);
        SpxqActivity screen = launch(SpxqActivity.class, intent);
        waitFor(() -> !text(screen, R.id.tv_goods_name).isEmpty());
        return screen;
    }

    @Test
    public void shopTabListsCategoriesAndGoodsAndOpensACategorySortedByPrice() {
        HomepageActivity home = launch(HomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class));
        click(home.findViewById(R.id.tv_shangcheng));
        View categories = home.findViewById(R.id.recy_goods_category);
        View jingpin = home.findViewById(R.id.xrecy_sc_jingping);
        View cainin = home.findViewById(R.id.xrecy_sc_caininxihuan);
        // The three lists fill independently, so the wait covers all of them: 4, 4 and 6 rows from
        // the sample data.
        waitFor(() -> count(categories) == 4 && count(jingpin) == 4 && count(cainin) == 6);

        click(item(jingpin, 0).findViewById(R.id.llyt_shangpin));
        assertEquals("101", nextStarted(home).getStringExtra("goods_id"));

        // The third category carries cat_id "3" into the category screen.
        click(item(categories, 2).findViewById(R.id.llyt_goods_category));
        Intent next = nextStarted(home);
        assertEquals("3", next.getStringExtra("cat_id"));
        JccpActivity list = launch(JccpActivity.class, next);
        View goods = list.findViewById(R.id.xrecy_jccp);
        waitFor(() -> count(goods) == 2);
        // Tapping the price header twice reverses the sort, so a different goods comes first after
        // each tap.
        click(list.findViewById(R.id.llyt_jiege));
        waitFor(() -> text(item(goods, 0), R.id.tv_title).equals("随身艾灸盒"));
        click(list.findViewById(R.id.llyt_jiege));
        waitFor(() -> text(item(goods, 0), R.id.tv_title).equals("纯艾条十支装"));
    }

    @Test
    public void searchFindsGoodsByName() {
        SearchActivity search = launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        // An empty query only shows a toast and sends no search request.
        assertFalse(server.requests.contains("/index.php/api/Goods/getSearchList"));

        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        click(search.findViewById(R.id.tv_search));
        View found = search.findViewById(R.id.xrecy_search);
        waitFor(() -> count(found) == 2);
        assertEquals("枸杞菊花茶", text(item(found, 0), R.id.tv_title));
    }

    @Test
    public void productShowsItsDetailsPicturesAndReviews() {
        SpxqActivity screen = product("101");
        assertEquals("经络检测仪", text(screen, R.id.tv_goods_name));
        assertEquals("￥1280.00", text(screen, R.id.tv_shop_price));
        assertEquals("销量356件", text(screen, R.id.tv_sales_sum));

        FlyBanner banner = screen.findViewById(R.id.fb_image_url);
        // The banner's pages sit in its first child, a ViewPager; two pictures give two pages, and
        // tapping one opens the gallery with both.
        ViewPager pictures = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pictures.getAdapter().getCount());
        click(pictures.getChildAt(0));
        Intent gallery = nextStarted(screen);
        assertEquals(GalleryActivity2.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, ((List<?>) gallery.getSerializableExtra("imgs")).size());
        GalleryActivity2 full = launch(GalleryActivity2.class, gallery);
        assertEquals(2, ((ViewPager) full.findViewById(R.id.gallery02)).getAdapter().getCount());

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitForRequest("/index.php/api/Goods/getGoodsCommentsList");
        View reviews = screen.findViewById(R.id.xrecy_order_list);
        waitFor(() -> count(reviews) == 2);
        assertEquals("暂无评论", text(item(reviews, 1), R.id.tv_content));
        // The second review has no picture, so its image view is gone, while the first one's
        // picture opens the gallery with one image.
        assertEquals(View.GONE, item(reviews, 1).findViewById(R.id.iv_comment_img).getVisibility());
        click(item(reviews, 0).findViewById(R.id.iv_comment_img));
        assertEquals(1, ((List<?>) nextStarted(screen).getSerializableExtra("imgs")).size());
    }

    @Test
    public void collectAndUncollectAProductAndShareIt() {
        Map<String, Object> user = login();
        SpxqActivity screen = product("102");
        assertEquals("收藏", text(screen, R.id.tv_isshoucang));
        click(screen.findViewById(R.id.llyt_shoucang));
        waitFor(() -> text(screen, R.id.tv_isshoucang).equals("取消收藏"));
        // The collect row belongs to the signed-in user, and opening the product anew reads the
        // collected state back from the server.
        assertEquals(user.get("user_id"), server.store.find("goods_collect", "goods_id", "102").get("user_id"));
        assertEquals("取消收藏", text(product("102"), R.id.tv_isshoucang));

        click(screen.findViewById(R.id.llyt_shoucang));
        waitFor(() -> text(screen, R.id.tv_isshoucang).equals("收藏"));
        assertNull(server.store.find("goods_collect", "goods_id", "102"));

        click(screen.findViewById(R.id.ib_actionbar_right));
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        // The share board's content holds one container with five entries; any other layout gives
        // -1, so the assertion fails instead of throwing.
        assertEquals(5, ((ViewGroup) board.findViewById(android.R.id.content)).getChildCount() == 1
                ? ((ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0)).getChildCount() : -1);
    }

    @Test
    public void loggedOutTheCartAsksToLogIn() {
        // Logging the chat client out makes the app treat the user as signed out, so the cart tap
        // goes to the login screen.
        EMClient.getInstance().logout(true, null);
        Activity screen = product("101");
        click(screen.findViewById(R.id.llyt_jrgwc));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterARotationTheReviewsAreStillTheProductsAndLeavingTheProductDoesNotCrash() {
        ActivityController<SpxqActivity> screen = rotated(SpxqActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpxqActivity.class).putExtra("goods_id", "101"));
        // After recreation the reviews list is found again through the fragment manager at page 1,
        // since views from before the rotation belong to the old activity.
        View reviews = pageList(screen.get().getSupportFragmentManager(), screen.get().findViewById(R.id.viewPager), 1, R.id.xrecy_order_list);
        waitFor(() -> count(reviews) == 2);
        assertEquals("暂无评论", text(item(reviews, 1), R.id.tv_content));
        // Takes the screen through pause, stop and destroy, so a callback arriving after it is
        // left would surface as a crash here.
        screen.pause().stop().destroy();
    }
}
