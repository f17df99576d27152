/*
 * Opens the main screen's category and clinic tabs, the search screen and the clinic area under
 * Robolectric against ShopServer. Each click is followed to the next screen by reading the started
 * intent through shadowOf and building that activity by hand. The helpers work as a chain on a
 * goods list: screen opens the filter drawer from the sort bar and clicks texts in it, confirm
 * applies the choice and closes the drawer, and goodsShown reads the resulting names from the
 * goods fragment's items. One test calls ApiRequests.searchOnCondition directly and checks the
 * parameters it builds, with no screen at all.
 */
package com.jalvera.eyg.category;

import static com.jalvera.eyg.ScreenTest.texts;
import static com.jalvera.eyg.ScreenTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.columnclinic.ClinicAreaActivity;
import com.jalvera.eyg.module.columnclinic.ClinicCateActivity;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.lornelio.xbase.qk.model.CommonModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiRequests;
import app.core.UserStateManager;
import goodslist.GoodsListFragment;
import stub.server.ShopServer;

/**
 * The category tab (its levels, the chosen category's goods, the message badge), the goods list's sort bar and
 * screening, the clinic tab and the clinic area (for clinic users only) with its category screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Set by signInAndOpenMain or openArea; the tests read the screens it starts from its shadow.
     */
    private MainActivity activity;

    /** Signs a user in and starts the main screen with an intent, fresh (as after the splash). */
    public static MainActivity startMain(String phone, String password, Intent intent) throws InterruptedException {
        // The sign-in happens before the activity is built, and UserStateManager's timers are
        // reset before the screen starts.
        MyApp.getInstance().setToken(ShopServer.start().store.signIn(phone, password));
        UserStateManager.getInstance().resetTimers();
        MyApp.getInstance().setAppStatus(2); // as the splash does
        // setup() takes the activity to resumed, and run(1500) follows before the caller looks at
        // the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run(1500);
        return main;
    }

    private void signInAndOpenMain() throws Exception {
        activity = startMain("13800138000", "123456", new Intent().putExtra("current", 0));
    }

    /** Answers on their way when a test ends are delivered within it. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
    }



    @Test
    public void categoryTabShowsLevelsAndTheChosenCategorysGoods() throws Exception {
        signInAndOpenMain();
        activity.findViewById(R.id.view_bottombar_cate).performClick();
        run(1000);
        // Tag "2" is the category fragment in the main screen's fragment manager.
        View cate = activity.getSupportFragmentManager().findFragmentByTag("2").getView();
        RecyclerView titles = cate.findViewById(R.id.rv_title);
        assertEquals(List.of("中西成药", "医疗器械", "保健食品"), texts(titles));
        assertTrue(texts(cate.findViewById(R.id.rv_content)).containsAll(List.of("感冒用药", "肠胃用药")));
        // the message badge: the user's unread notices and replies, as the stand-in counted them at the start
        View badge = ((ViewGroup) cate.findViewById(R.id.btn_msg).getParent()).getChildAt(1);
        // The badge keeps its count in a private field named number, which is read here by
        // reflection and compared with UserStateManager's count.
        Field number = badge.getClass().getDeclaredField("number");
        number.setAccessible(true);
        assertTrue(UserStateManager.getInstance().getUnreadCount() > 0);
        assertEquals(UserStateManager.getInstance().getUnreadCount(), number.getInt(badge));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Clicking the second level-one title swaps the level-two list for that title's children.
        titles.getChildAt(1).performClick();
        run(500);
        RecyclerView content = cate.findViewById(R.id.rv_content);
        assertTrue(texts(content).contains("血压血糖"));
        assertFalse(texts(content).contains("感冒用药"));

        // ll_lyout in the first child starts the goods list for that category; the list is built
        // from the started intent.
        content.getChildAt(0).findViewById(R.id.ll_lyout).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodListActivity.class.getName(), list.getComponent().getClassName());
        GoodListActivity goods = Robolectric.buildActivity(GoodListActivity.class, list).setup().get();
        run(1500);
        assertEquals(List.of("电子血压计 YE660D"), goodsShown(goods));
    }

    /** The names of the goods a goods list screen lists, in their order. */
    public static List<String> goodsShown(GoodListActivity list) {
        // The goods list sits two fragments deep: fragment_content's fragment holds
        // fragment_goods, a GoodsListFragment whose items are Goods.
        Fragment outer = list.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        GoodsListFragment goods = (GoodsListFragment) outer.getChildFragmentManager().findFragmentById(R.id.fragment_goods);
        List<String> names = new ArrayList<>();
        for (Object item : goods.getItems()) {
            names.add(((Goods) item).getName());
        }
        return names;
    }

    /** Runs the drawer's slide frames (the device's drawing calls computeScroll). */
    private static void settle(GoodListActivity list) throws InterruptedException {
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        // 30 rounds of computeScroll, each followed by run(50), carry an open or close slide
        // through to its end.
        for (int i = 0; i < 30; i++) {
            drawer.computeScroll();
            run(50);
        }
    }

    /** Clicks the visible view showing the text (or its holder, for a tab or item). */
    private static void click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertTrue(text + " not shown in " + texts(root), view != null);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        run(800);
    }

    private static View find(View view, String text) {
        // Depth-first: a TextView whose text equals the given one matches; otherwise the children
        // are searched in order until one returns a view. The visibility test is applied at each
        // level on the way back, so a match under any view that isn't VISIBLE gives null and the
        // search goes on with the next sibling.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return view.getVisibility() == View.VISIBLE ? found : null;
    }

    /** The goods list of the hot word 白云山 (a maker search), from the home tab's search bar. */
    private GoodListActivity openMakerSearch() throws Exception {
        signInAndOpenMain();
        // The search bar's click starts HuntActivity; clicking 白云山 in its hot-word view wwv_heat
        // starts the goods list.
        activity.findViewById(R.id.ll_btn_search).performClick();
        HuntActivity hunt = Robolectric.buildActivity(HuntActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        run(1000);
        click(hunt.findViewById(R.id.wwv_heat), "白云山");
        GoodListActivity list = Robolectric.buildActivity(GoodListActivity.class, shadowOf(hunt).getNextStartedActivity()).setup().get();
        run(1500);
        return list;
    }

    /** Opens the filter drawer from the sort bar and clicks the texts. */
    private static View screen(GoodListActivity list, String... clicks) throws InterruptedException {
        // 筛选 on the sort bar opens the drawer, and settle slides it fully open before
        // fragment_screen is searched.
        click(list.findViewById(R.id.sm_order), "筛选");
        settle(list);
        View screen = list.findViewById(R.id.fragment_screen);
        for (String text : clicks) {
            click(screen, text);
        }
        return screen;
    }

    private static void confirm(GoodListActivity list) throws InterruptedException {
        // tv_btn_ok applies the screening, and settle runs the drawer's close.
        list.findViewById(R.id.tv_btn_ok).performClick();
        settle(list);
        run(700);
    }

    @Test
    public void sortBarAndScreeningByDosageFormSpecificationCategoryAndMaker() throws Exception {
        GoodListActivity list = openMakerSearch();
        assertEquals(List.of("感冒灵颗粒", "板蓝根颗粒", "蒙脱石散"), goodsShown(list));
        View bar = list.findViewById(R.id.sm_order);
        // Clicking 价格 twice orders the three goods by price one way and then exactly in reverse;
        // 销量 puts 板蓝根颗粒 first.
        click(bar, "价格");
        assertEquals(List.of("板蓝根颗粒", "感冒灵颗粒", "蒙脱石散"), goodsShown(list));
        click(bar, "价格");
        assertEquals(List.of("蒙脱石散", "感冒灵颗粒", "板蓝根颗粒"), goodsShown(list));
        click(bar, "销量");
        assertEquals("板蓝根颗粒", goodsShown(list).get(0));
        click(bar, "综合");

        View screen = screen(list);
        // The drawer offers only the forms and specifications of the listed goods, so 片剂 is
        // absent.
        assertTrue(texts(screen).containsAll(List.of("中西成药", "医疗器械", "颗粒剂", "散剂", "10g*20袋", "3g*10袋")));
        assertFalse(texts(screen).contains("片剂"));

        click(screen, "颗粒剂");
        confirm(list);
        assertEquals(List.of("感冒灵颗粒", "板蓝根颗粒"), goodsShown(list));

        screen(list, "10g*20袋");
        confirm(list);
        assertEquals(List.of("板蓝根颗粒"), goodsShown(list));

        // 重置 clears the earlier choices, and confirming brings back all three goods.
        screen(list, "重置");
        confirm(list);
        assertEquals(List.of("感冒灵颗粒", "板蓝根颗粒", "蒙脱石散"), goodsShown(list));

        // 中西成药 expands into its lower category names; 止泻药 is accepted first in this panel with
        // tv_btn_sure and then in the drawer with confirm.
        screen = screen(list, "中西成药");
        assertTrue(texts(screen).containsAll(List.of("感冒用药", "感冒颗粒", "肠胃用药", "止泻药")));
        click(screen, "止泻药");
        screen.findViewById(R.id.tv_btn_sure).performClick();
        run(500);
        confirm(list);
        assertEquals(List.of("蒙脱石散"), goodsShown(list));

        screen(list, "重置");
        confirm(list);
        // tv_company opens the maker list inside the drawer; screen still holds the
        // fragment_screen view found before, and the list changes after the maker is clicked, with
        // no confirm.
        screen(list).findViewById(R.id.tv_company).performClick();
        run(1000);
        click(screen, "G");
        click(screen, "广州白云山和记黄埔");
        assertEquals(List.of("板蓝根颗粒"), goodsShown(list));
    }

    @Test
    public void categoriesReachTheRequestOnlyWhenChosen() {
        GoodsWords words = new GoodsWords();
        words.columnType = 2;
        // The parameters are read back from the CommonModel that searchOnCondition returns: page
        // argument 1 goes out as pageNumber 2 and columnType 2 passes through, with no category
        // key because none was set.
        Map<String, Object> sent = ((CommonModel) ApiRequests.searchOnCondition(1, words)).getParameter_obj();
        assertEquals(List.of(2, 2), List.of(sent.get("pageNumber"), sent.get("columnType")));
        assertFalse(sent.containsKey("pharmaCategoryId") || sent.containsKey("clinicCategoryId"));

        // a chosen clinic category goes with the plain column
        words.clinicCategoryId = 1021;
        words.pharmaCategoryId = 111;
        sent = ((CommonModel) ApiRequests.searchOnCondition(0, words)).getParameter_obj();
        // With clinicCategoryId 1021 set, columnType goes out as 0 rather than 2, and
        // pharmaCategoryId 111 is sent as well.
        assertEquals(List.of(1021, 0, 111), List.of(sent.get("clinicCategoryId"), sent.get("columnType"), sent.get("pharmaCategoryId")));
    }

    /** Signs in, starts the main screen with the shop's clinic link and opens the area it starts. */
    private ActivityController<ClinicAreaActivity> openArea(String phone, String password) throws InterruptedException {
        // The extras type 5 and url make the main screen start ClinicAreaActivity, which is then
        // read back as its next started activity.
        Intent link = new Intent().putExtra("current", 0).putExtra("type", 5).putExtra("url", "https://www.shop.example/clinic");
        activity = startMain(phone, password, link);
        Intent area = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClinicAreaActivity.class.getName(), area.getComponent().getClassName());
        ActivityController<ClinicAreaActivity> controller = Robolectric.buildActivity(ClinicAreaActivity.class, area).setup();
        run(1500);
        return controller;
    }

    @Test
    public void clinicTabListsItsUnitsAndTheAreaTellsAPharmacyItIsForClinics() throws Exception {
        ActivityController<ClinicAreaActivity> area = openArea("13800138000", "123456");
        // For this account the area shows a popup hint, and clicking its sure button finishes the
        // area.
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(hint.isShowing());
        hint.getContentView().findViewById(R.id.tv_btn_sure).performClick();
        assertTrue(area.get().isFinishing());

        // Tag "3" is the clinic tab's fragment; it lists the four goods but not 维生素C片.
        activity.findViewById(R.id.view_bottombar_live).performClick();
        run(1500);
        List<String> shown = texts(activity.getSupportFragmentManager().findFragmentByTag("3").getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("感冒灵颗粒", "电子血压计 YE660D", "板蓝根颗粒", "蒙脱石散")));
        assertFalse(shown.contains("维生素C片"));
    }

    @Test
    public void clinicBrowsesItsCategoriesToTheirGoods() throws Exception {
        ClinicAreaActivity area = openArea("13900139000", "654321").get();
        assertTrue(texts(area.findViewById(R.id.fragment_content)).contains("感冒灵颗粒"));
        assertTrue(texts(area.getWindow().getDecorView()).containsAll(List.of("感冒发热", "清热解毒", "止泻", "血压计", "维生素")));
        // tv_btn_menu_2 starts a GoodListActivity, which is built from the intent the area
        // started.
        area.findViewById(R.id.tv_btn_menu_2).performClick();
        GoodListActivity menu = Robolectric.buildActivity(GoodListActivity.class, shadowOf(area).getNextStartedActivity()).setup().get();
        run(1500);
        assertEquals("清热解毒", ((TextView) menu.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(List.of("板蓝根颗粒"), goodsShown(menu));

        // iv_btn_hunt starts ClinicCateActivity; its radio group holds the top categories, and its
        // rows begin with a 全部 count.
        area.findViewById(R.id.iv_btn_hunt).performClick();
        Intent intent = shadowOf(area).getNextStartedActivity();
        assertEquals(ClinicCateActivity.class.getName(), intent.getComponent().getClassName());
        ClinicCateActivity cate = Robolectric.buildActivity(ClinicCateActivity.class, intent).setup().get();
        run(1000);
        assertEquals(List.of("内科", "器械耗材"), texts(cate.findViewById(R.id.radio_group)));
        RecyclerView rows = cate.findViewById(R.id.rv_cate);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("全部：4种", "呼吸科", "共2种", "感冒发热")));

        // The view with id 2 in the category screen switches the rows to the group containing 检测仪器
        // and 血压计.
        cate.findViewById(2).performClick();
        run(300);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("检测仪器", "血压计")));
        // tv_num in the second row starts the goods list that is built next.
        rows.getChildAt(1).findViewById(R.id.tv_num).performClick();
        GoodListActivity list = Robolectric.buildActivity(GoodListActivity.class, shadowOf(cate).getNextStartedActivity()).setup().get();
        run(1500);
        assertEquals(List.of("电子血压计 YE660D"), goodsShown(list));
    }
}
