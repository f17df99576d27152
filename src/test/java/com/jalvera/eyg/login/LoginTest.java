/*
 * Robolectric tests drive XLoginActivity and the screens it leads to (WeChat entry, account
 * binding, password reset), and check the outcome in MyApp's token, the server's store and the
 * next activity started. openLogin builds a fresh login screen before each test, and the helpers
 * type into it, tick the agreement box and submit. WeChat's reply is built as an Intent by
 * fromWeChat from a SendAuth.Resp made by authorized, and then delivered to WXEntryActivity. Tests
 * that need their own account create it with signInNewUser and then clear the token, so they start
 * signed out.
 */
package com.jalvera.eyg.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.activits.LoginBindActivity;
import com.jalvera.eyg.base.activits.UpdatePsdActivity;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** XLoginActivity against the stand-in: password login, its refusals, SMS-code login, WeChat login, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTest {

    @Before
    public void openLogin() {
        // Assigned to activity so the inherited helpers act on this screen; setup takes it through
        // create and resume.
        activity = Robolectric.buildActivity(XLoginActivity.class).setup().get();
    }

    /** WeChat's answer as WeChat hands it to the app's entry activity (WeChat isn't here: a test stands in for it). */
    public static Intent fromWeChat(Class<? extends Activity> entry, BaseResp answer) {
        Bundle extras = new Bundle();
        // Writes the response's fields into the extras that the SDK reads back on the receiving
        // side; the other extras give the package, SDK version and checksum the entry activity's
        // handler checks.
        answer.toBundle(extras);
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(null, Build.SDK_INT, "com.tencent.mm"));
    }

    /** WeChat's answer to a sign-in request: the auth code for the app's state. */
    public static SendAuth.Resp authorized(String state, String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        // The tests use the state wechat_login; the code becomes the account's openid on the
        // server, as the binding test shows with wx-open-1.
        answer.state = state;
        answer.code = code;
        return answer;
    }

    /**
     * In the SMS tab the second field takes the code instead of a password.
     */
    private void type(String account, String password) {
        type(R.id.et_account, account);
        type(R.id.et_psd, password);
    }

    /**
     * Used for clicks that send no request; submit is used where the server answers.
     */
    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        run(300);
    }

    @Test
    public void passwordLoginOpensScreensThatNeedLogin() throws Exception {
        type("13800138000", "123456");
        // The agreement must be ticked first, or the login is refused.
        click(R.id.checkbox_lyout);
        submit(R.id.tv_btn_login);
        assertTrue(MyApp.getInstance().isLogin());
        assertEquals("13800138000", server.store.user(MyApp.getInstance().getToken()).getString("phone"));
        // getNextStartedActivity takes the intent off the queue, so it is passed on to open.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = open(MainActivity.class, main);
        // The fragment tagged "1" holds the search button.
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
        // click rather than submit: a blank password should be refused before anything is sent.
        click(R.id.tv_btn_login);
        assertEquals("empty password: refused before any request", "请输入密码", toast());

        type("13800138000", "wrong");
        submit(R.id.tv_btn_login);
        assertEquals("the stand-in's refusal", "账号或密码错误", toast());
        assertFalse(MyApp.getInstance().isLogin());
        assertFalse(activity.isFinishing());

        type("13800138000", "123456");
        // The box is still ticked from above, so this click unticks it, which is why this attempt
        // is refused for the agreement.
        click(R.id.checkbox_lyout);
        click(R.id.tv_btn_login);
        assertEquals("agreement unticked", "请认真阅读用户协议", toast());
        assertFalse(MyApp.getInstance().isLogin());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        // The tab strip's first child holds the tab views, and the second tab switches to code
        // login.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.simple_common_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        run(300);
        type("13900139000", "");
        submit(R.id.login_fscode);
        String code = server.store.smsCodes.get("13900139000");
        assertNotNull("a code was sent", code);
        // The send button stays disabled while the countdown runs.
        assertFalse("counting down", activity.findViewById(R.id.login_fscode).isEnabled());

        // Chooses a code that is certain to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type("13900139000", code.equals("000000") ? "111111" : "000000");
        click(R.id.checkbox_lyout);
        submit(R.id.tv_btn_login);
        assertEquals("验证码错误", toast());
        assertFalse(MyApp.getInstance().isLogin());

        type("13900139000", code);
        submit(R.id.tv_btn_login);
        assertEquals("13900139000", server.store.user(MyApp.getInstance().getToken()).getString("phone"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatLoginOfAnUnboundThenBoundAccount() throws Exception {
        JSONObject user = signInNewUser("weixin", "13700000011");
        MyApp.getInstance().setToken(null);
        click(R.id.checkbox_lyout);
        click(R.id.ll_login_wx);
        // Tapping the WeChat button only shows this toast, and the reply is then delivered by hand
        // below.
        assertEquals("the SDK finds no WeChat on the phone", "请先安装微信", toast());

        open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, authorized("wechat_login", "wx-open-1")));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The openid is bound to no account, so no token is set yet.
        assertFalse(MyApp.getInstance().isLogin());
        next(LoginBindActivity.class); // an openid bound to no account: bind it to one
        type(R.id.et_phone, "13700000011");
        // 111111 is the password the account was created with, as the reset test also shows.
        type(R.id.et_psd, "111111");
        submit(R.id.tv_btn_bind);
        // The bind saves the code from the reply as both the openid and the bound WeChat id.
        assertEquals(List.of("wx-open-1", "wx-open-1"), List.of(user.getString("openid"), user.getString("bindWechat")));
        assertEquals("weixin", server.store.user(MyApp.getInstance().getToken()).getString("username"));

        MyApp.getInstance().setToken(null);
        // The same reply again: the openid is now bound, so it logs in directly and starts
        // MainActivity.
        open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, authorized("wechat_login", "wx-open-1")));
        await(() -> MyApp.getInstance().isLogin());
        assertEquals("weixin", server.store.user(MyApp.getInstance().getToken()).getString("username"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatAnswersAgainWhileTheSignInIsOnItsWay() throws Exception {
        // The openid is bound up front, so this reply should log in directly.
        signInNewUser("weixin2", "13700000012").fluentPut("openid", "wx-open-2").fluentPut("bindWechat", "wx-open-2");
        MyApp.getInstance().setToken(null);
        Intent answer = fromWeChat(WXEntryActivity.class, authorized("wechat_login", "wx-open-2"));
        synchronized (server.store) {   // the stand-in answers once the test lets go of its store: the sign-in is on its way
            controller = Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
            activity = controller.get();
            controller.newIntent(answer);   // WeChat hands its answer again to the screen that exists
            assertFalse("the screen waits for the sign-in", activity.isFinishing());
            // While the store is held, the sign-in cannot finish, so the screen must still be
            // showing its loading state.
            assertTrue("loading", activity.findViewById(R.id.loading_spinner).isShown());
        }
        // Once the lock is released, the sign-in can finish.
        await(() -> MyApp.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        signInNewUser("wangji", "13700000021");
        MyApp.getInstance().setToken(null);
        // Kept because next switches activity to the reset screen; it is restored later to log in
        // with the new password.
        Activity login = activity;
        click(R.id.tv_btn_forgetpsd);
        next(UpdatePsdActivity.class);
        type(R.id.et_phone, "13700000021");
        submit(R.id.tv_btn_code);
        String code = server.store.smsCodes.get("13700000021");
        // Same choice as in smsCodeLogin: a code that is certain to be wrong.
        type(R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        type(R.id.et_password, "222222");
        submit(R.id.tv_btn_submit);
        assertEquals("验证码错误", toast());
        type(R.id.et_code, code);
        submit(R.id.tv_btn_submit);
        assertEquals("修改成功", toast());
        // A successful reset closes the reset screen.
        assertTrue(activity.isFinishing());

        activity = login;
        type("13700000021", "111111");
        // This login screen had not been ticked yet in this test, so one click ticks it.
        click(R.id.checkbox_lyout);
        submit(R.id.tv_btn_login);
        assertEquals("the old password is refused", "账号或密码错误", toast());
        type("13700000021", "222222");
        submit(R.id.tv_btn_login);
        assertEquals("wangji", server.store.user(MyApp.getInstance().getToken()).getString("username"));
    }
}
