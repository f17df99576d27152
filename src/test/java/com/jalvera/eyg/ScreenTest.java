package com.jalvera.eyg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import stub.server.ShopServer;

/** Base of screen tests against the stand-in: opening the screens the app starts, typing, tapping, waiting for answers. */
public abstract class ScreenTest {

    protected ShopServer server;
    protected Activity activity;
    protected ActivityController<? extends Activity> controller;

    @Before
    public void startStandIn() throws Exception {
        server = ShopServer.start();
        MyApp.getInstance().setAppStatus(2); // as the splash does
    }

    /** Answers still on their way when a test ends are delivered within it, not into the next test. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
    }

    /** Serves a path with a change of the stand-in's own answer; answers the endpoint to put back with server.route. */
    protected ShopServer.Endpoint changeAnswer(String path, UnaryOperator<Object> change) {
        ShopServer.Endpoint[] own = new ShopServer.Endpoint[1];
        own[0] = server.route(path, call -> change.apply(own[0].answer(call)));
        return own[0];
    }

    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
        run(1000);
        return type.cast(activity);
    }

    /** Opens the screen that the current one started. */
    protected <T extends Activity> T next(Class<T> type) throws InterruptedException {
        return open(type, shadowOf(activity).getNextStartedActivity());
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and waits (at most 10 s) for a toast, a next screen or the screen's end. */
    protected void submit(int id) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        tapUntil(id, () -> ShadowToast.shownToastCount() != toasts
                || shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing());
    }

    /** Clicks and waits (at most 10 s) until the outcome is there. */
    protected void tapUntil(int id, BooleanSupplier done) throws InterruptedException {
        activity.findViewById(id).performClick();
        run(100);
        await(done);
        run(500);
    }

    /** Runs the main looper until the stand-in's answer is on the screen (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 10000 && !done.getAsBoolean(); t += 100) {
            run(100);
        }
    }

    protected boolean shows(String text) {
        return screen().contains(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the current screen. */
    protected List<String> screen() {
        return texts(activity.getWindow().getDecorView(), false);
    }

    /** The non-empty texts of the visible views under a view. */
    public static List<String> texts(View view) {
        return texts(view, true);
    }

    private static List<String> texts(View view, boolean visibleOnly) {
        List<String> texts = new ArrayList<>();
        if (!visibleOnly || view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && (!visibleOnly || ((TextView) view).length() > 0)) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), visibleOnly));
            }
        }
        return texts;
    }

    /** A signed-in user of the test's own (password 111111), so that what the test changes is its own. */
    protected JSONObject signInNewUser(String username, String phone) {
        JSONObject user = new JSONObject();
        user.put("phone", phone);
        user.put("username", username);
        user.put("password", "111111");
        user.put("merchantName", username + "药店");
        user.put("coupons", new JSONArray());
        synchronized (server.store) {
            user.put("id", server.store.users.stream().mapToInt(other -> other.getIntValue("id")).max().orElse(0) + 1);
            server.store.users.add(user);
        }
        MyApp.getInstance().setToken(server.store.signIn(username, "111111"));
        return user;
    }

    /** The names (tv_name) of a list's rows. */
    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Lays a list out as if scrolled into view. */
    protected static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The mine tab from the start; taps a view of it, or a row of one of its lists. */
    protected void tapMine(int view, int row) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        run(1000);
        activity.findViewById(R.id.view_bottombar_mine).performClick();
        run(1500);
        View tapped = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("5").getView().findViewById(view);
        if (tapped instanceof RecyclerView) {
            layOut(tapped);
            tapped = ((RecyclerView) tapped).getChildAt(row);
        }
        tapped.performClick();
        run(300);
    }
}
