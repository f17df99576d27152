/*
 * Exercises promotion screens reached through JumpRouter links: seckill sessions and their timers,
 * the lucky wheel's draws and chances, ladder pricing with sort and search, the period contract
 * flow, the brand area and the discount areas. The before-method signs in, saves four store tables
 * as JSON and opens the main screen; the overridden deliverLateAnswers restores those tables after
 * each test, so added flash sales, draw records or contracts do not reach the next test. route and
 * nextScreen open whatever screen a link started, and the static shows and onScreen helpers read a
 * window's texts and find views across the activity and its popups.
 */
package com.jalvera.eyg.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.wheel.view.WheelPopListView;
import com.jalvera.eyg.tools.JumpRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Promotions against the stand-in (PromoApi): the seckill sessions and their countdowns, the lucky wheel. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest extends ScreenTest {

    /**
     * Only these tables are saved and restored; tests here change no others.
     */
    private static final List<String> TABLES = List.of("flashSales", "draws", "drawRecords", "contracts");
    /**
     * Tables are kept as JSON strings rather than references, because the tests change the same
     * lists in place, and parsing rebuilds separate copies.
     */
    private final Map<String, String> saved = new HashMap<>();

    @Before
    public void signInAndOpenMain() throws Exception {
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        TABLES.forEach(name -> saved.put(name, JSON.toJSONString(server.store.table(name))));
        // The main screen is opened with current set to 0, giving route an activity to start links
        // from.
        open(MainActivity.class, new Intent(MyApp.getInstance(), MainActivity.class).putExtra("current", 0));
    }

    /** Late answers first, then the tables go back as they were (the methods of this class share the store). */
    @Override
    public void deliverLateAnswers() throws InterruptedException {
        // The base's late answers are delivered first, so a request still in flight cannot write
        // into the tables after they are restored.
        super.deliverLateAnswers();
        // The store is locked while the tables are rebuilt, as server threads may touch them at
        // the same time.
        synchronized (server.store) {
            for (String name : TABLES) {
                // Clearing and refilling keeps the same list objects, so references obtained
                // earlier from table() still see the restored rows.
                server.store.table(name).clear();
                server.store.table(name).addAll(JSON.parseArray(saved.get(name), JSONObject.class));
            }
        }
    }

    /** The screen that a link of the app (a home entry's or banner's url) opens from the current one. */
    private Activity route(String url) throws Exception {
        // The link starts its screen from the current activity; nothing is opened yet.
        JumpRouter.routeUrl(activity, url, null);
        return nextScreen();
    }

    /** Opens whatever screen the current one started. */
    private Activity nextScreen() throws Exception {
        // getNextStartedActivity removes the intent it returns; if nothing was started it returns
        // null and the next line throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class is resolved from the intent's component and opened with that same intent, so
        // its extras reach the screen.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }


    /** Waits (at most 10 s) until a screen shows all the wanted texts; its texts. */
    static List<String> shows(Activity screen, String... wanted) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        // texts(root) is recomputed on every poll, since the screen fills in as answers arrive.
        await(() -> texts(root).containsAll(List.of(wanted)));
        // The message is the full text list, so a failure shows what was on screen.
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of(wanted)));
        return texts(root);
    }

    private static int secondsShown(Activity screen, String kind) {
        // "going" picks the running session's hour, minute and second fields; any other kind picks
        // the upcoming session's.
        int[] ids = kind.equals("going") ? new int[]{R.id.tv_going_hh, R.id.tv_going_mm, R.id.tv_going_ss}
                : new int[]{R.id.tv_soon_hh, R.id.tv_soon_mm, R.id.tv_soon_ss};
        int seconds = 0;
        for (int id : ids) {
            // Folds the three fields into seconds: 1, 2 and 3 give (1*60+2)*60+3 = 3723.
            seconds = seconds * 60 + Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
        }
        return seconds;
    }

    /** A view of the given id in the newest window on screen that has one (the activity's or a popup's). */
    static View onScreen(int id) throws Exception {
        // WindowManagerGlobal is reached by reflection; its mViews list holds the root view of
        // each added window.
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = type.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(type.getMethod("getInstance").invoke(null));
        // Searching from the end prefers the newest window, such as a popup over the activity.
        for (int i = roots.size() - 1; i >= 0; i--) {
            // Breadth-first within a window, so the shallowest view with the id is the one
            // returned.
            java.util.Deque<View> queue = new java.util.ArrayDeque<>(List.of((View) roots.get(i)));
            while (!queue.isEmpty()) {
                View view = queue.poll();
                if (view.getId() == id) {
                    return view;
                }
                for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
                    queue.add(((ViewGroup) view).getChildAt(k));
                }
            }
        }
        // Null when no window has the id; callers either assert on that or cast and read it.
        return null;
    }

    @Test
    public void seckillSessionsAndTheirCountdown() throws Exception {
        Activity seckill = route("/skillArea");
        // The wanted texts cover the running and upcoming sessions, the selected session's name
        // and its goods with prices.
        List<String> shown = shows(seckill, "12:00", "抢购中", "20:00", "即将开始", "午间秒杀",
                "板蓝根颗粒", "6.80", "9.80", "2027-12-31", "维生素C片", "29.90");
        // Only the selected session's goods are listed.
        assertFalse("the other session's goods", shown.contains("感冒灵颗粒"));
        int left = secondsShown(seckill, "going");
        // The countdown follows the wall clock, so real time passes; run(500) then lets the looper
        // redraw the fields.
        Thread.sleep(2500);
        run(500);
        int later = secondsShown(seckill, "going");
        // After 2.5 s plus the run the drop must be at least 1 and at most 5 seconds, leaving room
        // for timer ticks.
        assertTrue(left + " then " + later, later < left && later >= left - 5);
    }

    @Test
    public void countdownReachesZeroAndTheSessionEnds() throws Exception {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The session starts far in the past and ends 3 s after now, so it is running with at most
        // 3 s left.
        server.store.table("flashSales").add(JSONObject.parseObject("{\"id\": 99, \"name\": \"限时秒杀\", \"goods\": [{\"goodsId\": 101, \"price\": 8.8, \"total\": 5}]}")
                .fluentPut("startTime", "2025-01-01 00:00:00").fluentPut("endTime", format.format(new java.util.Date(System.currentTimeMillis() + 3000))));
        Activity seckill = route("/skillArea");
        ((RecyclerView) seckill.findViewById(R.id.rv_item)).getChildAt(0).performClick();
        run(500);
        shows(seckill, "感冒灵颗粒");
        // At most 3, since the end was set 3 s ahead when the row was added.
        assertTrue(secondsShown(seckill, "going") <= 3);
        // Sleeping 3.5 s takes the session past its end; both the header and the row status are
        // expected to switch.
        Thread.sleep(3500);
        run(500);
        assertEquals(View.VISIBLE, seckill.findViewById(R.id.tv_status_end).getVisibility());
        assertEquals(View.GONE, seckill.findViewById(R.id.ll_status_going).getVisibility());
        assertEquals("已结束", ((TextView) ((RecyclerView) seckill.findViewById(R.id.rv_item)).getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void wheelSpinsDrawPrizesUntilTheChancesRunOut() throws Exception {
        Activity start = route("/selectWheel");
        start.findViewById(R.id.whees_mrcj).performClick();
        run(300);
        Activity wheel = nextScreen();
        shows(wheel, "10元优惠券", "50金币", "电子血压计", "谢谢参与", "每人每天可抽奖3次");
        TextView chances = wheel.findViewById(R.id.whe_res_desc);
        // A fresh day for this account starts with three chances.
        assertEquals("剩余次数：3", chances.getText().toString());
        // The pointer is the second child of the wheel's view group; clicking it spins.
        View pointer = ((ViewGroup) wheel.findViewById(R.id.wheelSurfView)).getChildAt(1);
        // This is the live list the server appends to, so its size tracks the draws as they
        // happen.
        List<JSONObject> records = server.store.table("drawRecords");
        for (int spin = 1; spin <= 3; spin++) {
            pointer.performClick();
            String left = "剩余次数：" + (3 - spin); // shown again with the pop, once the wheel stops
            await(() -> chances.getText().toString().equals(left));
            run(300);
            // Each spin adds exactly one record.
            assertEquals(spin, records.size());
            assertEquals(left, chances.getText().toString());
            JSONObject won = records.get(spin - 1);
            // Records whose type is 4 expect the pop holding pop_wheno_clear; any other type
            // expects the pop naming the prize.
            if (won.getIntValue("type") == 4) {
                assertTrue("the losing pop", onScreen(R.id.pop_wheno_clear) != null);
            } else {
                assertEquals("the winning pop", won.getString("name"), ((TextView) onScreen(R.id.pop_whe_name)).getText().toString());
            }
        }
        // Counted first, so exactly one new toast is checked rather than the latest one alone.
        int toasts = ShadowToast.shownToastCount();
        pointer.performClick();
        run(1000);
        assertEquals("抽奖次数不足", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The refused spin adds no record.
        assertEquals("no spin without chances", 3, records.size());

        server.store.signOut(MyApp.getInstance().getToken()); // the session ran out: the prize list is refused
        wheel.findViewById(R.id.whe_my).performClick();
        run(1500);
        // The prize list shows in a popup window, so it is looked up across windows rather than in
        // the activity.
        WheelPopListView prizes = (WheelPopListView) onScreen(R.id.pop_whel_view);
        assertEquals("the loading view is gone", View.GONE, prizes.findViewById(R.id.simple_list_loading).getVisibility());
        // An error answer leaves the adapter with its empty view set, after loading is hidden.
        assertTrue("the error view shows", prizes.getAdapter().hasEmptyView());
    }

    @Test
    public void ladderGoodsWithTheirPriceTiers() throws Exception {
        Activity ladder = route("/ladderArea");
        shows(ladder, "感冒灵颗粒");
        RecyclerView list = ladder.findViewById(R.id.list);
        // Three ladder goods are listed before any sort or search.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(List.of("感冒灵颗粒", "电子血压计 YE660D"), names(list).subList(0, 2));
        // The first row shows its tiers: quantities with their prices, plus the expiry date.
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("12.50", "10", "11.80", "50", "10.90", "2028-06-30")));
        ((android.widget.RadioButton) ladder.findViewById(R.id.rb_2)).setChecked(true);
        run(1500);
        assertEquals("by price, lowest first", List.of("板蓝根颗粒", "感冒灵颗粒"), names(list).subList(0, 2));
        ((TextView) ladder.findViewById(R.id.et_in)).setText("血压");
        ladder.findViewById(R.id.tv_btn_hunt).performClick();
        run(1500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(List.of("电子血压计 YE660D"), names(list));
        // The only match shows its tier quantity and its two prices.
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("5", "158.00", "149.00")));
    }

    @Test
    public void periodAgreementIsSignedAndSubmitted() throws Exception {
        Activity agreement = route("/nativeApp/electronicContract");
        assertEquals("确认签署", ((TextView) agreement.findViewById(R.id.tv_title_right)).getText().toString());
        agreement.findViewById(R.id.tv_title_right).performClick();
        run(300);
        // Confirming before any attachment is uploaded gives this toast and submits nothing.
        assertEquals("请在上传合同附件", ShadowToast.getTextOfLatestToast());

        agreement.findViewById(R.id.tv_btn_1).performClick();
        // The attachment screen's result is delivered by hand with an image path under img1; that
        // path ends up stored unchanged on the contract.
        shadowOf(agreement).receiveResult(shadowOf(agreement).getNextStartedActivityForResult().intent, 10,
                new Intent().putExtra("img1", "contract/1_1.jpg"));
        run(300);
        agreement.findViewById(R.id.tv_btn_2).performClick();
        // A real file is handed over as the signature; the stored contract later holds a server
        // path beginning with upload/ rather than this local path.
        java.io.File sign = java.io.File.createTempFile("sign", ".png");
        shadowOf(agreement).receiveResult(shadowOf(agreement).getNextStartedActivityForResult().intent, 10,
                new Intent().putExtra("sign", sign.getPath()));
        run(300);
        agreement.findViewById(R.id.tv_title_right).performClick();
        String started = "";
        // Polls in 100 ms steps for up to 10 s; each poll takes one started intent, and the name
        // changes only when one was there.
        for (int t = 0; t < 10000 && !started.endsWith("SubmitFinishActivity"); t += 100) {
            run(100);
            Intent next = shadowOf(agreement).getNextStartedActivity(); // past the attachment and signature screens
            started = next == null ? started : next.getComponent().getClassName();
        }
        assertTrue(started.endsWith("SubmitFinishActivity"));
        // The table was empty before this test, so the first row is the contract just submitted.
        JSONObject contract = server.store.table("contracts").get(0);
        assertEquals("under review", 1, contract.getIntValue("status"));
        assertEquals("contract/1_1.jpg", contract.getString("contract_sponsor_id_card_file"));
        assertTrue(contract.getString("contract_sponsor_sign").startsWith("upload/"));

        contract.put("status", 2); // the shop reviewed it
        Activity reviewed = route("/nativeApp/electronicContract");
        // The button for the reviewed state signs the contract, which moves its status from 2 to
        // 3.
        reviewed.findViewById(R.id.tv_btn_status_3).performClick();
        run(1500);
        assertTrue(shadowOf(reviewed).getNextStartedActivity().getComponent().getClassName().endsWith("SubmitFinishActivity"));
        assertEquals("signed", 3, contract.getIntValue("status"));
    }

    @Test
    public void brandAreaSearchesTheBrands() throws Exception {
        Activity brands = route("/brandArea");
        shows(brands, "白云山", "鱼跃", "汤臣倍健");
        TextView input = brands.findViewById(R.id.et_in);
        input.setText("鱼");
        // The search is sent with the keyboard's search action, not a button.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The wait is for the old result to leave first, so the check below cannot pass on the
        // unfiltered list.
        await(() -> !texts(brands.getWindow().getDecorView()).contains("白云山"));
        List<String> shown = shows(brands, "鱼跃");
        assertFalse(shown.toString(), shown.contains("白云山"));
    }

    @Test
    public void promotionAreasListTheirGoods() throws Exception {
        // Each discount area lists only its own goods.
        List<String> normal = shows(route("/discountNormal"), "感冒灵颗粒", "蒙脱石散");
        assertFalse(normal.contains("维生素C片"));
        List<String> activity = shows(route("/discountActivity"), "维生素C片");
        assertFalse(activity.contains("感冒灵颗粒"));
    }
}
