/*
 * Checks the home tab of MainActivity under Robolectric: which sections show which of the store's
 * data, which screen a tap starts, how the recommended goods and the pager tabs page, and when the
 * advertisement and notice popups appear. openHome builds a fresh activity each time, waits for
 * the recommended goods, and takes away intents the start opened by itself, so assertOpens sees
 * only what a tap starts. Tests that change server.store undo the change in a finally block under
 * the store's lock. goodsListPagingRule checks HomeButGoodsListView's paging without the server.
 */
package com.jalvera.eyg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.category.CategoryTest;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.coupon.CouponActivity;
import com.jalvera.eyg.main.new_home.view.but.HomeButGoodsListView;
import com.jalvera.eyg.main.new_home.view.but.HomeButItem;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home tab against the stand-in: its sections, where their items lead, the goods lists' paging, the popups. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTest {

    @Before
    public void signIn() {
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
    }

    /** Opens the app's main screen on its home tab and waits for the recommended goods. */
    private void openHome() throws InterruptedException {
        // The activity goes into ScreenTest's activity field, which home and assertOpens read.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        // Waits until the recommended goods view exists and shows text, since its data arrives
        // after the activity is set up.
        await(() -> home(R.id.home_goods_view) != null && !texts(home(R.id.home_goods_view)).isEmpty());
        run(1000);
        // Each call takes one started intent off the queue, so the loop ends with the queue empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened itself (e.g. the version prompt) is not the home tab's doing
        }
    }

    private View home(int id) {
        return activity.findViewById(id);
    }


    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void homeTabShowsTheSectionsOfTheStandInsHomeData() throws Exception {
        openHome();
        assertEquals(View.VISIBLE, home(R.id.home_banner_view).getVisibility());
        assertEquals(View.VISIBLE, home(R.id.htn_top_img).getVisibility());
        assertEquals(List.of("领券中心", "秒杀专区", "品牌馆", "器械专区"), texts(home(R.id.view_rv_menu)));
        assertTrue(texts(home(R.id.home_ms_view)).containsAll(List.of("板蓝根颗粒", "6.80", "维生素C片")));
        assertEquals(View.VISIBLE, home(R.id.home_imgs_view).getVisibility());
        List<String> coupons = texts(home(R.id.home_coupons_view));
        // The coupon section lists only the coupons this user hasn't received.
        assertTrue("only the coupon not received yet", coupons.contains("器械专享券") && !coupons.contains("全场通用券"));
        assertEquals(2, count(R.id.rc_goods));
        assertEquals(3, count(R.id.brand_re));
        assertTrue(texts(home(R.id.home_zq_view)).containsAll(List.of("今日特价", "感冒灵颗粒", "11.00")));
        assertTrue(texts(home(R.id.home_zdy_view)).containsAll(List.of("家庭常备", "蒙脱石散")));
        List<String> goods = texts(home(R.id.home_goods_view));
        // Only the relative order of the goods is checked, not their positions.
        assertTrue(goods.toString(), goods.indexOf("板蓝根颗粒") < goods.indexOf("感冒灵颗粒")
                && goods.indexOf("电子血压计 YE660D") < goods.indexOf("蒙脱石散"));
    }

    @Test
    public void tappingBannersShortcutsAndSectionItemsOpensTheirScreens() throws Exception {
        openHome();
        // The top image leads to the detail of goods 101.
        assertEquals(101, assertOpens("GoodsDetailActivity", () -> home(R.id.htn_top_img).performClick()).getIntExtra("goodsId", 0));
        // The banner's tap handler sits on some inner view, so the first view with a click
        // listener under the banner is tapped.
        assertOpens("GoodsDetailActivity", () -> clickable(home(R.id.home_banner_view)).performClick());
        RecyclerView menu = (RecyclerView) home(R.id.view_rv_menu);
        assertOpens("CouponActivity", () -> menu.getChildAt(0).performClick());
        assertEquals("器械专区", assertOpens("GoodListActivity", () -> menu.getChildAt(3).performClick()).getStringExtra("title"));
        assertOpens("SeckillActivity", () -> home(R.id.himg_top).performClick());
        Intent brand = assertOpens("GoodListActivity", () -> ((RecyclerView) home(R.id.brand_re)).getChildAt(0).performClick());
        // The brand list's intent is started as its own activity, to check which goods it lists.
        GoodListActivity brandList = Robolectric.buildActivity(GoodListActivity.class, brand).setup().get();
        run(1500);
        assertEquals("白云山's goods only", List.of("感冒灵颗粒", "板蓝根颗粒", "蒙脱石散"), CategoryTest.goodsShown(brandList));
        // The third item of the custom section leads to the detail of goods 103.
        assertEquals(103, assertOpens("GoodsDetailActivity",
                () -> ((RecyclerView) home(R.id.zdy_list_re)).getChildAt(2).performClick()).getIntExtra("goodsId", 0));
    }

    @Test
    public void couponCentreMarksTheCouponTakenAsReceived() throws Exception {
        // held is the store's own array, not a copy, so the finally block can trim it back to the
        // ids in before.
        JSONArray held = server.store.user(MyApp.getInstance().getToken()).getJSONArray("coupons");
        List<Object> before = new ArrayList<>(held);
        try {
            openHome();
            ((RecyclerView) home(R.id.view_rv_menu)).getChildAt(0).performClick();
            run(300);
            RecyclerView coupons = next(CouponActivity.class).findViewById(R.id.recycler_view);
            layOut(coupons);
            // Ends at the last row whose received mark is hidden, which is the coupon the user
            // doesn't hold yet.
            int row = -1;
            for (int i = 0; i < coupons.getChildCount(); i++) {
                if (coupons.getChildAt(i).findViewById(R.id.re_zcou_ylq).getVisibility() == View.GONE) {
                    row = i;
                }
            }
            assertEquals("the user holds only 满100减10", "满300减40", ((TextView) coupons.getChildAt(row).findViewById(R.id.re_zcou_name)).getText().toString());
            coupons.getChildAt(row).performClick();
            run(1000);
            layOut(coupons);
            // The same row, laid out again, now shows the received mark.
            assertEquals(View.VISIBLE, coupons.getChildAt(row).findViewById(R.id.re_zcou_ylq).getVisibility());
        } finally {
            synchronized (server.store) {
                held.retainAll(before);
            }
        }
    }

    @Test
    public void recommendedGoodsPageOnAtTheEnd() throws Exception {
        // Adds 25 goods, ids 9001 to 9025, in category 31, and removes them again in the finally
        // block.
        List<JSONObject> added = addGoods(9000, 25, "补货", 31);
        try {
            openHome();
            // The banner item plus a first page of 20 goods.
            assertEquals("the goods banner and the first page", 1 + 20, count(R.id.tjbut_re));
            SmartRefreshLayout refresh = (SmartRefreshLayout) home(R.id.home_refresh);
            refresh.autoLoadMore();
            await(() -> count(R.id.tjbut_re) > 21);
            // The second page adds 10 more, for 31 items in all.
            assertEquals(1 + 30, count(R.id.tjbut_re));
            run(1000);
            // autoLoadMore returns false once the list has turned paging off.
            assertFalse("no paging past the last page", refresh.autoLoadMore());
        } finally {
            synchronized (server.store) {
                server.store.goods.removeAll(added);
            }
        }
    }

    @Test
    public void pagerGoodsTabsListTheirLabelsGoodsAndPageOn() throws Exception {
        List<JSONObject> added = addGoods(9100, 30, "血糖仪", 21);
        try {
            openHome();
            ViewGroup tabs = (ViewGroup) ((ViewGroup) home(R.id.simple_sliding_tab)).getChildAt(0);
            assertEquals(List.of("推荐", "普药", "器械", "保健品"), texts(tabs));
            tabs.getChildAt(1).performClick();
            // tab gives null until the page's view exists, and count then gives -1, so await keeps
            // polling instead of failing.
            await(() -> count(tab(1)) == 3);
            layOut(tab(1));
            assertTrue(texts(tab(1)).containsAll(List.of("感冒灵颗粒", "板蓝根颗粒", "蒙脱石散")));
            tabs.getChildAt(3).performClick();
            await(() -> count(tab(3)) == 1);
            assertTrue(texts(tab(3)).contains("维生素C片"));

            tabs.getChildAt(2).performClick();
            // The 30 goods added in category 21 fill this tab's first page.
            await(() -> count(tab(2)) == 30);
            SmartRefreshLayout refresh = (SmartRefreshLayout) tab(2).getParent();
            refresh.autoLoadMore();
            await(() -> count(tab(2)) == 31);
            run(1000);
            // Paging is still on after the second page's single goods, so one more page is asked
            // for.
            assertTrue("pages on till a page comes back empty", refresh.autoLoadMore());
            run(1000);
            assertEquals("the empty third page ends the paging", 31, count(tab(2)));
            assertFalse(refresh.autoLoadMore());
        } finally {
            synchronized (server.store) {
                server.store.goods.removeAll(added);
            }
        }
    }

    @Test
    public void weekGoodsOfTheSecondKindOnlyShowUnderItsTab() throws Exception {
        List<JSONObject> lines = server.store.table("weekGoods");
        List<JSONObject> west = new ArrayList<>();
        synchronized (server.store) {
            // The "west" lines are taken out under the lock, and the finally block puts them back
            // at the head of the table.
            lines.stream().filter(line -> "west".equals(line.getString("kind"))).forEach(west::add);
            lines.removeAll(west);
        }
        try {
            openHome();
            // Only the remaining week goods row is shown.
            assertEquals(1, count(R.id.rc_goods));
            assertTrue(texts(home(R.id.rc_goods)).contains("板蓝根颗粒"));
        } finally {
            synchronized (server.store) {
                lines.addAll(0, west);
            }
        }
    }

    /** Goods of a category added to the store for a test (ids after the first id given, names numbered). */
    private List<JSONObject> addGoods(int firstId, int count, String name, int category) {
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Ids run from firstId + 1 to firstId + count, and names are name followed by 1 to
            // count. Each goods has price 1.0, stock 5 and one picture.
            added.add(JSONObject.parseObject("{\"id\": " + (firstId + i) + ", \"name\": \"" + name + i + "\", \"category\": "
                    + category + ", \"price\": 1.0, \"stock\": 5, \"pictures\": [\"p.png\"]}"));
        }
        synchronized (server.store) {
            server.store.goods.addAll(added);
        }
        return added;
    }

    /** The goods list of the home pager's tab at a position. */
    private RecyclerView tab(int position) {
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) home(R.id.view_top_pager)).getAdapter()).getItem(position);
        // Null until the page's view has been created.
        return page.getView() == null ? null : page.getView().findViewById(R.id.list);
    }

    private static int count(RecyclerView list) {
        // -1 for a missing list, so count comparisons in await stay false until the list exists.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theAdvertisementPopsUpOnEachHomePageAndTheNoticeOnce() throws Exception {
        JSONObject ad = JSONObject.parseObject("{\"id\": 70, \"position\": \"indexPopup\", \"img\": \"ad.png\", \"url\": \"/couponsCenter\"}");
        JSONObject notice = server.store.find(server.store.notices, 1);
        JSONObject user = server.store.find(server.store.users, 1);
        // The user's read notices are taken away so notice 1 counts as unread. The old value goes
        // back in the finally block.
        Object read = user.remove("readNotices");
        synchronized (server.store) {
            server.store.banners.add(ad);
            notice.put("displayLabel", 1);
        }
        try {
            openHome();
            await(() -> popup() != null && popup().isShowing());
            // Closing the advertisement brings up the notice popup.
            popup().getContentView().findViewById(R.id.pop_adv_cha).performClick();
            await(() -> popup().getContentView().findViewById(R.id.pop_gg_title) != null);
            TextView title = popup().getContentView().findViewById(R.id.pop_gg_title);
            assertEquals("春节发货安排", title.getText().toString());
            // The read mark is written after the notice shows, so the test waits for it.
            await(() -> user.getJSONArray("readNotices") != null);
            assertEquals("showing it marked it read", List.of(1), user.getJSONArray("readNotices"));

            popup().getContentView().findViewById(R.id.pop_gg_clear).performClick();
            // Opening home again shows the advertisement once more. The notice, now read, isn't
            // shown.
            openHome();
            await(() -> popup().isShowing());
            assertTrue("nothing remembers the advertisement", popup().isShowing() && popup().getContentView().findViewById(R.id.pop_adv_cha) != null);
            popup().getContentView().findViewById(R.id.pop_adv_cha).performClick();
            run(1000);
            assertFalse("the notice, read now, does not pop up again", popup().isShowing());
        } finally {
            synchronized (server.store) {
                server.store.banners.remove(ad);
                notice.remove("displayLabel");
                user.put("readNotices", read);
            }
        }
    }

    /** The rule the recommended goods page by: a first page replaces, later ones add, the last stops paging, none clears. */
    @Test
    public void goodsListPagingRule() {
        // The local subclass exposes SmartRefreshLayout's protected mEnableLoadMore, so paging can
        // be read directly.
        class Refresh extends SmartRefreshLayout {
            Refresh() {
                super(RuntimeEnvironment.getApplication());
            }

            boolean paging() {
                return mEnableLoadMore;
            }
        }
        Refresh refresh = new Refresh();
        HomeButGoodsListView list = new HomeButGoodsListView(RuntimeEnvironment.getApplication());
        RecyclerView goods = list.findViewById(R.id.tjbut_re);
        // Page 1 with a third argument of 2: the three items replace the list, and paging stays
        // on.
        list.updateData(items(3), 1, 2, refresh);
        assertTrue(goods.getAdapter().getItemCount() == 3 && refresh.paging() && list.getPage() == 1);
        // Page 2 of 2 adds its two items, 3 + 2 = 5, and turns paging off.
        list.updateData(items(2), 2, 2, refresh);
        assertTrue(goods.getAdapter().getItemCount() == 5 && !refresh.paging() && list.getPage() == 2);
        // A page 1 again replaces the list, leaving a single item.
        list.updateData(items(1), 1, 1, refresh);
        assertEquals(1, goods.getAdapter().getItemCount());
        // Paging is turned back on so that switching it off on a null page can be seen.
        refresh.setEnableLoadMore(true);
        // A null list clears the items and turns paging off.
        list.updateData(null, 0, 0, refresh);
        assertTrue(goods.getAdapter().getItemCount() == 0 && !refresh.paging());
    }

    private static List<HomeButItem> items(int count) {
        List<HomeButItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new HomeButItem(HomeButItem.BUT_ITEM));
        }
        return items;
    }

    private int count(int recyclerId) {
        return ((RecyclerView) home(recyclerId)).getAdapter().getItemCount();
    }

    /** The first view under a view that reacts to a tap. */
    private static View clickable(View view) {
        // Depth first: the view itself if it has a listener, else the first match among its
        // children in order, or null when none has one.
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps and checks the screen that the app starts; its intent. */
    private Intent assertOpens(String screen, Runnable tap) throws InterruptedException {
        tap.run();
        // After the 300 ms pause, the next started intent is checked. Its class name must end with
        // the screen's simple name, and the intent is returned so its extras can be checked.
        run(300);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(screen + " opens, not " + intent, intent != null && intent.getComponent().getClassName().endsWith("." + screen));
        return intent;
    }
}
