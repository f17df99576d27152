/*
 * Drives the app from its launcher entry under Robolectric. It covers declining, half-accepting
 * and accepting the consent popup, the redirect when MainActivity opens before the splash has run,
 * and the bottom bar's tab switching. Each test starts ShopServer before it runs.
 */
package com.jalvera.eyg.start;

import static com.jalvera.eyg.ScreenTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.activits.start.SplashActivity;
import com.jalvera.eyg.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import app.cart.CartFragment;
import app.mine.MineFragment;
import fragment.HomeFragment;
import norrizo.ClinicTabFragment;
import stub.server.ShopServer;
import ui.cate.CateFragment;

/** The launcher's consent popup, and MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Restarted before each test; bottomBarSwitchesTabs signs in against its store.
     */
    private ShopServer server;

    @Before
    public void startStandIn() {
        server = ShopServer.start();
    }

    /** Answers still on their way when a test ends are delivered within it, not into the next test. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
    }


    /**
     * Resolves the launcher activity as the system would, from a MAIN/LAUNCHER intent limited to
     * the app's own package, and takes the first match, so the splash class is never named here.
     * The activity is created, started and resumed, then given run(2500) before it is returned;
     * WalkTest reuses this method.
     */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        run(2500);
        return splash;
    }

    private static PopupWindow consent() {
        // Reads the latest popup the application shadow recorded, so a launch must come first or
        // the assertion below fails.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the consent popup shows", popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void consentDeclinedThenAcceptedReachesHomeTab() throws Exception {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        consent().getContentView().findViewById(R.id.pop_sp_no).performClick();
        run(600);
        assertTrue("'no' closes the app", splash.isFinishing());

        // The popup shows again on this second launch, so declining stored nothing that would skip
        // it.
        splash = launch();
        PopupWindow popup = consent();
        popup.getContentView().findViewById(R.id.pop_sp_ok).performClick();
        run(600);
        assertTrue("OK without the box ticked only warns", ShadowToast.shownToastCount() > 0);
        assertFalse(splash.isFinishing());
        // No next started activity means OK with the box unticked neither finishes the splash nor
        // starts another screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        popup.getContentView().findViewById(R.id.checkbox).performClick();
        popup.getContentView().findViewById(R.id.pop_sp_ok).performClick();
        run(1000);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Started intents are only recorded, not followed, so MainActivity is built by hand from
        // the intent; tag "1" is the tab shown on arrival.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        run(1000);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());

        // The consent given above persists, so this launch goes straight to MainActivity without
        // the popup.
        Activity again = launch();
        assertEquals("a later start skips the popup", MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenRecreatedBeforeTheSplashRanGoesToTheSplash() throws Exception {
        // The app status is not set to 2 here, unlike in bottomBarSwitchesTabs, and so the screen
        // finishes itself and sends the user to SplashActivity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        MyApp.getInstance().setAppStatus(2); // as the splash does
        // A real sign-in token keeps the mine tab on MineFragment; WalkTest shows that tab opening
        // XLoginActivity when no one is signed in.
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("current", 0)).setup().get();
        run(500);
        // The three arrays are parallel: button i must show class i under tag i. Home is last
        // because it is the arrival tab, so every click changes tabs and the last click checks the
        // way back.
        int[] tabs = {R.id.view_bottombar_cate, R.id.view_bottombar_live, R.id.view_bottombar_cart,
                R.id.view_bottombar_mine, R.id.view_bottombar_home};
        Class<?>[] shown = {CateFragment.class, ClinicTabFragment.class, CartFragment.class, MineFragment.class,
                HomeFragment.class};
        String[] tags = {"2", "3", "4", "5", "1"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            run(300);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(shown[i].getSimpleName(), shown[i].isInstance(fragment) && fragment.isVisible());
        }
    }
}
