package com.jalvera.eyg.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.product.GoodListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.ShopServer;

/** The category tab (first and second level, the goods of the chosen category) and the home tab's goods lists. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private MainActivity activity;

    @Before
    public void signInAndOpenMain() throws Exception {
        ShopServer server = ShopServer.start();
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        run(1500);
    }

    /** Answers still on their way when a test ends are delivered within it, not into the next test. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
    }

    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The texts of the visible views under a view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void categoryTabShowsLevelsAndTheChosenCategorysGoods() throws Exception {
        activity.findViewById(R.id.view_bottombar_cate).performClick();
        run(1000);
        View cate = activity.getSupportFragmentManager().findFragmentByTag("2").getView();
        RecyclerView titles = cate.findViewById(R.id.rv_title);
        assertEquals(List.of("中西成药", "医疗器械", "保健食品"), texts(titles));
        assertTrue(texts(cate.findViewById(R.id.rv_content)).containsAll(List.of("感冒用药", "肠胃用药")));

        titles.getChildAt(1).performClick();
        run(500);
        RecyclerView content = cate.findViewById(R.id.rv_content);
        assertTrue(texts(content).contains("血压血糖"));
        assertFalse(texts(content).contains("感冒用药"));

        content.getChildAt(0).findViewById(R.id.ll_lyout).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodListActivity.class.getName(), list.getComponent().getClassName());
        GoodListActivity goods = Robolectric.buildActivity(GoodListActivity.class, list).setup().get();
        run(1500);
        List<String> shown = texts(goods.findViewById(R.id.fragment_content));
        assertTrue(shown.toString(), shown.contains("电子血压计 YE660D"));
        assertFalse(shown.contains("感冒灵颗粒"));
    }

    @Test
    public void homeTabListsTheStandInsGoods() throws Exception {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("1");
        List<String> recommended = texts(page(home, 0));
        assertTrue(recommended.toString(), recommended.contains("感冒灵颗粒"));

        View tabs = home.getView().findViewById(R.id.simple_sliding_tab);
        for (View tab : tabs.getTouchables()) {
            if (texts(tab).contains("器械")) {
                tab.performClick();
            }
        }
        run(1500);
        List<String> devices = texts(page(home, 2));
        assertTrue(devices.toString(), devices.contains("电子血压计 YE660D"));
        assertFalse(devices.contains("感冒灵颗粒"));
    }

    /** The view of the home pager's page at a position. */
    private static View page(Fragment home, int position) {
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_top_pager + ":" + position).getView();
    }
}
