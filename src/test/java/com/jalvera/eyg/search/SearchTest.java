/*
 * Tests the search screen reached from the home tab's search bar. setUp signs in through
 * startMain, clicks the bar, checks that the started screen is the search activity, and builds it.
 * Typing sets the input text and waits, so that suggestions can arrive. A search starts the goods
 * list screen, which listed builds and reads once the server's answer is in. Each test ends with a
 * second of extra looper time.
 */
package com.jalvera.eyg.search;

import static com.jalvera.eyg.category.CategoryTest.goodsShown;
import static com.jalvera.eyg.ScreenTest.run;
import static com.jalvera.eyg.category.CategoryTest.startMain;
import static com.jalvera.eyg.ScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvera.eyg.R;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.product.GoodListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search from the home tab's search bar: hot words, history, the goods list of a word, suggestions while typing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The search screen every test works on, rebuilt in setUp from the intent the home screen
     * started.
     */
    private HuntActivity hunt;

    @Before
    public void openSearchFromHome() throws Exception {
        MainActivity main = startMain("13800138000", "123456", new Intent().putExtra("current", 0));
        main.findViewById(R.id.ll_btn_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HuntActivity.class.getName(), intent.getComponent().getClassName());
        hunt = Robolectric.buildActivity(HuntActivity.class, intent).setup().get();
        // One second lets the hot words and history load before the tests read them.
        run(1000);
    }

    /** Answers still on their way when a test ends are delivered within it, not into the next test. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
    }

    /** The goods names a goods list screen shows once the stand-in answered. */
    static List<String> listed(Intent intent) throws InterruptedException {
        // Fails at once if the search started any screen other than the goods list.
        assertEquals(GoodListActivity.class.getName(), intent.getComponent().getClassName());
        GoodListActivity list = Robolectric.buildActivity(GoodListActivity.class, intent).setup().get();
        // The list is given time for the server's answer before its goods names are read.
        run(1500);
        return goodsShown(list);
    }

    /**
     * Sets the input text, which fires the screen's text listeners, then waits 800 so that the
     * suggestion rows are in place before a test reads them.
     */
    private void type(String word) throws InterruptedException {
        ((EditText) hunt.findViewById(R.id.et_hunt_in)).setText(word);
        run(800);
    }

    @Test
    public void hotWordsHistoryAndSearch() throws Exception {
        assertEquals(List.of("血压计", "感冒", "白云山"), texts(hunt.findViewById(R.id.wwv_heat)));

        // Searching with an empty box starts nothing and shows a toast with empty text.
        hunt.findViewById(R.id.tv_btn_hunt).performClick();
        assertNull(shadowOf(hunt).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(""));

        type("颗粒");
        hunt.findViewById(R.id.tv_btn_hunt).performClick();
        run(300);
        // The searched word goes to the front of the history.
        assertEquals("颗粒", texts(hunt.findViewById(R.id.fbl_history)).get(0));
        List<String> shown = listed(shadowOf(hunt).getNextStartedActivity());
        assertTrue(shown.toString(), shown.containsAll(List.of("感冒灵颗粒", "板蓝根颗粒")));
        assertFalse(shown.contains("蒙脱石散"));

        // Searching a second word and then the first one again moves the first back to the front.
        // The lastIndexOf check proves it appears only once.
        type("血压");
        hunt.findViewById(R.id.tv_btn_hunt).performClick();
        run(300);
        type("颗粒");
        hunt.findViewById(R.id.tv_btn_hunt).performClick();
        run(300);
        List<String> history = texts(hunt.findViewById(R.id.fbl_history));
        assertEquals(List.of("颗粒", "血压"), history.subList(0, 2));
        assertEquals(history.indexOf("颗粒"), history.lastIndexOf("颗粒"));

        // The delete icon clears the history, which hides the history list and shows the
        // empty-history hint.
        hunt.findViewById(R.id.iv_dell).performClick();
        run(300);
        assertEquals(View.GONE, hunt.findViewById(R.id.fbl_history).getVisibility());
        assertEquals(View.VISIBLE, hunt.findViewById(R.id.tv_hint_history).getVisibility());
    }

    @Test
    public void typingSuggestsGoodsAndMakers() throws Exception {
        type("白云山");
        View hints = hunt.findViewById(R.id.expanded_hint);
        // For a maker name, the suggestions are a heading row followed by the matching makers.
        assertEquals(List.of("厂家名", "广州白云山制药", "广州白云山和记黄埔"), texts(hints));

        type("颗粒");
        // For a goods word, the rows after the heading come in pairs of maker and goods name.
        assertEquals(List.of("药品名", "广州白云山制药", "感冒灵颗粒", "广州白云山和记黄埔", "板蓝根颗粒"), texts(hints));

        // Child 2 is the second maker row under the heading. Clicking its text searches that
        // maker's goods, so only that maker's product is listed.
        type("白云山");
        ((ViewGroup) hints).getChildAt(2).findViewById(R.id.tv_content).performClick();
        run(300);
        List<String> shown = listed(shadowOf(hunt).getNextStartedActivity());
        assertTrue(shown.toString(), shown.contains("板蓝根颗粒"));
        assertFalse(shown.contains("感冒灵颗粒"));
    }
}
