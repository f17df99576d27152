/*
 * Walks the app by touch as one user would on a 360 x 740 dp screen with native graphics: consent,
 * sign-in through the mine tab, the tabs, an order list and a search result. Each touch lands at a
 * control's centre only after a hit test (topmost, inside) confirms nothing covers it. Every new
 * screen and every touch is followed by a sweep (controlsHaveRoom, check) that records cramped or
 * off-screen controls. These are gathered in faults and asserted empty only at the end, so one run
 * reports them all.
 */
package com.jalvera.eyg.start;

import static com.jalvera.eyg.ScreenTest.await;
import static com.jalvera.eyg.ScreenTest.run;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.CommonListActivity;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;
import java.util.TreeSet;

import stub.server.ShopServer;

/** A user's way in on a 360 x 740 dp phone, by touch: each control touched, and each one the screen shows, has room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {

    /**
     * A TreeSet sorts the messages and drops repeats, since the same control is swept after every
     * touch; it is static and never cleared.
     */
    private static final Set<String> faults = new TreeSet<>();

    @Test
    public void fromTheStartThroughSignInAndTheTabs() throws Exception {
        ShopServer.start();
        Activity splash = StartTest.launch();
        View consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(consent, R.id.checkbox);
        touch(consent, R.id.pop_sp_ok);
        Activity main = next(splash, MainActivity.class);

        touch(main, R.id.view_bottombar_mine);
        Activity login = next(main, XLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_psd)).setText("123456");
        touch(login, R.id.checkbox_lyout);
        touch(login, R.id.tv_btn_login);
        await(login::isFinishing);
        assertTrue("signing in closes the screen", login.isFinishing());

        for (int tab : new int[]{R.id.view_bottombar_cate, R.id.view_bottombar_live, R.id.view_bottombar_cart}) {
            touch(main, tab);
        }
        touch(main, R.id.view_bottombar_mine);
        touch(main, R.id.tv_order_1);
        next(main, OrderMangerActivity.class);
        touch(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(0));
        next(main, CommonListActivity.class);
        touch(main, R.id.view_bottombar_home);
        touch(main, R.id.ll_btn_search);
        next(main, HuntActivity.class);
        touch(((RecyclerView) main.findViewById(R.id.rc_goods)).getChildAt(0));
        next(main, GoodsDetailActivity.class);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    /**
     * Polls for up to 10000 ms in 100 ms rounds; each round drains the started-intent queue of
     * from until an intent for type turns up, discarding the rest, so a match in the third round
     * costs about 300 ms of run. The match is then built and set up, given 2000 ms, and swept for
     * controls without room.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent intent = null;
        for (int t = 0; t < 10000 && intent == null; t += 100) {
            for (Intent started; intent == null && (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                intent = type.getName().equals(started.getComponent().getClassName()) ? started : null; // else followed already
            }
            run(100);
        }
        assertNotNull(type.getSimpleName() + " starts", intent);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(2000);
        controlsHaveRoom(activity.getWindow().getDecorView());
        return activity;
    }

    private static void touch(Activity activity, int id) throws InterruptedException {
        touch(activity.getWindow().getDecorView(), id);
    }

    private static void touch(View window, int id) throws InterruptedException {
        touch(window.findViewById(id));
    }

    /** Touches the middle of a view on its window, as a finger would: what lies on top there takes the touch. */
    private static void touch(View view) throws InterruptedException {
        // Views without an id, such as list rows, take their parent's id name, so that parent
        // needs an id.
        String name = view.getId() == View.NO_ID ? "a row of " + view.getResources().getResourceEntryName(((View) view.getParent()).getId())
                : view.getResources().getResourceEntryName(view.getId());
        // Scrolls any scrolling parent at once so the view is in sight before its position is
        // read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled to, where it scrolls
        run(300);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        // The touch point is the view's centre in window coordinates: an 80 x 40 px view at (20,
        // 100) is touched at (60, 120).
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        assertTrue(name + " has room and is on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x < root.getWidth() && y < root.getHeight());
        View top = topmost(root, x, y);
        // Passes when the topmost clickable view at the point is the control itself, an ancestor
        // such as a clickable row, or a descendant; anything else means something covers it.
        assertTrue(name + " is reached by a touch", top != null && (inside(top, view) || inside(view, top)));
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap through normal dispatch, so
        // intercepting parents act as they would on a device.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(1500);
        controlsHaveRoom(root);
    }

    /** Every control shown (a view with a click listener) is more than 0 px, and on the screen unless it scrolls. */
    private static void controlsHaveRoom(View window) {
        View root = window.getRootView();
        check(root, root, false);
    }

    /**
     * Hidden and gone views are skipped with their whole subtree. A control needs both a click
     * listener and an id. Zero width or height is always a fault, while lying outside the root
     * counts only when no ancestor scrolls.
     */
    private static void check(View view, View root, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            }
            if (!scrolls && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name + " is off the screen");
            }
        }
        // Descendants of a scrolling container inherit scrolls as true, while the container itself
        // is still checked with its parent's flag.
        boolean inner = scrolls || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof RecyclerView
                || view instanceof ViewPager || view instanceof android.widget.HorizontalScrollView;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            check(((ViewGroup) view).getChildAt(i), root, inner);
        }
    }

    /**
     * Hit test in window coordinates with right and bottom edges exclusive: a 100 px wide view at
     * x 0 covers x 0 to 99. Children are tried last first, as later ones draw on top. A
     * non-clickable view with no clickable child at the point returns null, which lets its parent
     * try earlier siblings beneath it.
     */
    private static View topmost(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View top = topmost(((ViewGroup) view).getChildAt(i), x, y);
            if (top != null) {
                return top;
            }
        }
        return view.isClickable() ? view : null;
    }

    /**
     * True when parent is view itself or one of its ancestors; the walk ends at the first parent
     * that is not a View.
     */
    private static boolean inside(View view, View parent) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }
}
