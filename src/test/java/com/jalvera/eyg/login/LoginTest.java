package com.jalvera.eyg.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.login.XLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.ShopServer;

/** XLoginActivity against the stand-in: password login, its refusals, and SMS-code login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ShopServer server;
    private XLoginActivity activity;

    @Before
    public void openLogin() {
        server = ShopServer.start();
        activity = Robolectric.buildActivity(XLoginActivity.class).setup().get();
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

    private void type(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_psd)).setText(password);
    }

    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        run(300);
    }

    /** Clicks a button that asks the stand-in, and waits (at most 10 s) for the screen's toast or next screen. */
    private void submit(int id) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        for (int t = 0; t < 10000 && ShadowToast.shownToastCount() == toasts
                && shadowOf(activity).peekNextStartedActivity() == null; t += 100) {
            run(100);
        }
    }

    @Test
    public void passwordLoginOpensScreensThatNeedLogin() throws Exception {
        type("13800138000", "123456");
        click(R.id.checkbox_lyout);
        submit(R.id.tv_btn_login);
        assertTrue(MyApp.getInstance().isLogin());
        assertEquals("13800138000", server.store.user(MyApp.getInstance().getToken()).getString("phone"));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        run(1000);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("1");
        tab.getView().findViewById(R.id.ll_btn_search).performClick();
        run(300);
        assertEquals("search needs login and now opens", HuntActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusals() throws Exception {
        type("13800138000", "");
        click(R.id.checkbox_lyout);
        click(R.id.tv_btn_login);
        assertEquals("empty password: refused before any request", "请输入密码", ShadowToast.getTextOfLatestToast());

        type("13800138000", "wrong");
        submit(R.id.tv_btn_login);
        assertEquals("the stand-in's refusal", "账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApp.getInstance().isLogin());
        assertFalse(activity.isFinishing());

        type("13800138000", "123456");
        click(R.id.checkbox_lyout);
        click(R.id.tv_btn_login);
        assertEquals("agreement unticked", "请认真阅读用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApp.getInstance().isLogin());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.simple_common_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        run(300);
        type("13900139000", "");
        submit(R.id.login_fscode);
        String code = server.store.smsCodes.get("13900139000");
        assertNotNull("a code was sent", code);
        assertFalse("counting down", activity.findViewById(R.id.login_fscode).isEnabled());

        type("13900139000", code.equals("000000") ? "111111" : "000000");
        click(R.id.checkbox_lyout);
        submit(R.id.tv_btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApp.getInstance().isLogin());

        type("13900139000", code);
        submit(R.id.tv_btn_login);
        assertEquals("13900139000", server.store.user(MyApp.getInstance().getToken()).getString("phone"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
