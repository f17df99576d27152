/*
 * Walks account flows through real screens against the test server's store: three-step
 * registration and its refusals, settings, the update download and install, switching and closing
 * accounts, and two routed screens. The tests share app-wide state: MyApp's token,
 * VersionChecker's last check time and server.store.app's latestVersion and url. Tests that change
 * the version or url put them back and reset the check time. Within a test, screens are reached
 * with next and started. The user record a test gets back from signInNewUser is read directly, to
 * check what each screen saved.
 */
package com.jalvera.eyg.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.activits.BindPhoneActivity;
import com.jalvera.eyg.base.activits.ChangeAccountActivity;
import com.jalvera.eyg.base.activits.DiaLogActivtiy;
import com.jalvera.eyg.base.activits.SettingActivity;
import com.jalvera.eyg.base.activits.TransferActivity;
import com.jalvera.eyg.base.activits.UpdatePsdActivity;
import com.jalvera.eyg.base.activits.WXBindActivity;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.clear_user.ClearXUserActivity;
import com.jalvera.eyg.module.fix_act.FixActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.module.register.Register1Activity;
import com.jalvera.eyg.module.register.Register2Activity;
import com.jalvera.eyg.module.register.Register3Activity;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.web.CommonWebActivity;
import com.jalvera.eyg.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import app.core.VersionChecker;
import network.RequestManager;

/** Register in three steps and its checks; the settings; the update's download and install; change and close the account; the ads and transfer screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the album's media store decodes the JPEG that TransferActivity saves
public class AccountTest extends ScreenTest {

    /** Taps the first place of a picker column once the stand-in's places are in. */
    private void pick(DialogFragment picker, int column) throws InterruptedException {
        // The picker column's adapter fills after the dialog shows, so the tap waits until the
        // adapter has rows. performItemClick with a null view then selects position 0.
        ListView places = picker.getView().findViewById(column);
        await(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
    }

    @Test
    public void registerInThreeStepsThenLogIn() throws Exception {
        // Clears the token so the login screen opens as signed out.
        MyApp.getInstance().setToken(null);
        activity = Robolectric.buildActivity(XLoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_btn_register).performClick();
        next(Register1Activity.class);
        TextView info = activity.findViewById(R.id.tv_info);
        // The agreement text holds two clickable spans; the first opens the user agreement and the
        // second CommonWebActivity. getNextStartedActivity removes each intent, so the second
        // check sees the second span's screen.
        ClickableSpan[] spans = ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class);
        spans[0].onClick(info);
        assertEquals("用户使用协议", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        spans[1].onClick(info);
        assertEquals(CommonWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        type(R.id.et_phone, "13600136000");
        submit(R.id.tv_btn_code);
        // The code is read from the store's SMS codes after the code button has sent one.
        type(R.id.et_code, server.store.smsCodes.get("13600136000"));
        type(R.id.et_psd, "abc123");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        submit(R.id.tv_btn_next);
        next(Register2Activity.class);
        type(R.id.tv_username, "xinkang");
        type(R.id.tv_name, "李新康");
        type(R.id.tv_unit, "新康大药房");
        activity.findViewById(R.id.tv_address).performClick();
        run(500);
        // The address picker is found by its fragment tag. Picking the first entry of each column
        // gives 广东省 广州市 天河区.
        DialogFragment picker = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("地址选择对话框");
        pick(picker, R.id.lv_province);
        pick(picker, R.id.lv_ctiy);
        pick(picker, R.id.lv_area);
        assertEquals("广东省 广州市 天河区", text(R.id.tv_address));
        type(R.id.tv_district, "体育西路1号");
        submit(R.id.tv_btn_next);
        next(Register3Activity.class);
        ViewGroup clinic = activity.findViewById(R.id.ll_content_zs);
        // The third step loads its list of clinic papers; two are expected, and the first is the
        // required practice licence.
        await(() -> clinic.getChildCount() > 0);
        assertEquals("the clinic's papers", 2, clinic.getChildCount());
        assertEquals("医疗机构执业许可证(必填)", ((TextView) clinic.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Registration leaves the app holding the new user's token, so the unit typed in step two
        // shows as merchantName.
        assertEquals("新康大药房", server.store.user(MyApp.getInstance().getToken()).getString("merchantName"));

        MyApp.getInstance().setToken(null);
        activity = Robolectric.buildActivity(XLoginActivity.class).setup().get();
        type(R.id.et_account, "13600136000");
        type(R.id.et_psd, "abc123");
        // Tapping this layout ticks the agreement box; login is refused while it is unticked.
        activity.findViewById(R.id.checkbox_lyout).performClick();
        submit(R.id.tv_btn_login);
        assertEquals("xinkang", server.store.user(MyApp.getInstance().getToken()).getString("username"));
    }

    /**
     * Each refusal is reached by fixing the previous one. The order is: empty phone, an already
     * registered phone, a 4-character password (5 passes), the unticked agreement, and then a code
     * that was never sent to this phone.
     */
    @Test
    public void registerStepsRefuse() throws Exception {
        activity = Robolectric.buildActivity(Register1Activity.class).setup().get();
        submit(R.id.tv_btn_next);
        assertEquals("请输入手机号码", toast());
        type(R.id.et_phone, "13800138000");
        submit(R.id.tv_btn_code);
        assertEquals("a registered phone gets no code", "该手机号已注册", toast());
        type(R.id.et_code, "123456");
        type(R.id.et_psd, "1234");
        submit(R.id.tv_btn_next);
        assertEquals("密码位数不能少于5位", toast());
        type(R.id.et_psd, "12345");
        submit(R.id.tv_btn_next);
        assertEquals("请认真阅读用户协议", toast());
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        submit(R.id.tv_btn_next);
        assertEquals("验证码错误", toast());

        // A fresh second step: a one-character username is refused, and so is a missing address.
        activity = Robolectric.buildActivity(Register2Activity.class).setup().get();
        type(R.id.tv_username, "x");
        submit(R.id.tv_btn_next);
        assertEquals("请输入正确的用户名", toast());
        type(R.id.tv_username, "xinkang2");
        type(R.id.tv_name, "李新康");
        type(R.id.tv_unit, "新康大药房");
        submit(R.id.tv_btn_next);
        assertEquals("请选择收货地址", toast());
    }

    @Test
    public void settingsContactPasswordPhoneVersionLogOut() throws Exception {
        // Sets bindWechat so the WeChat screen later has a binding to remove.
        JSONObject user = signInNewUser("shezhi", "13700000001");
        user.put("bindWechat", "shezhi_wx");
        tapMine(R.id.rv_qt, 4);
        SettingActivity settings = next(SettingActivity.class);
        await(() -> shows("13700000001"));
        assertEquals("13700000001", text(R.id.tv_phone));
        type(R.id.et_qq, "800012");
        // Stopping the screen is what saves the contact field; the test then resumes it for the
        // next sub-flows.
        controller.pause().stop();
        run(1000);
        assertEquals("contact saved on leaving", "800012", user.getString("qq"));
        controller.start().resume();

        // Each sub-flow below starts from the settings screen, so activity is pointed back at it
        // first, after the previous sub-flow left another screen there.
        settings.findViewById(R.id.ll_psd).performClick();
        next(UpdatePsdActivity.class);
        type(R.id.et_phone, "13700000001");
        submit(R.id.tv_btn_code);
        type(R.id.et_code, server.store.smsCodes.get("13700000001"));
        type(R.id.et_password, "222222");
        submit(R.id.tv_btn_submit);
        assertNotNull("the new password signs in", server.store.signIn("shezhi", "222222"));

        activity = settings;
        settings.findViewById(R.id.tv_phone).performClick();
        next(BindPhoneActivity.class);
        type(R.id.et_phone_2, "13700000002");
        submit(R.id.tv_btn_code_2);
        // Picks a wrong code that surely differs from the sent one: 111111 if the sent code is
        // 000000, otherwise 000000.
        type(R.id.et_code_2, "000000".equals(server.store.smsCodes.get("13700000002")) ? "111111" : "000000");
        submit(R.id.tv_btn_2);
        assertEquals("验证码错误", toast());
        type(R.id.et_code_2, server.store.smsCodes.get("13700000002"));
        submit(R.id.tv_btn_2);
        assertEquals("13700000002", user.getString("phone"));

        activity = settings;
        settings.findViewById(R.id.tv_weixin).performClick();
        next(WXBindActivity.class);
        submit(R.id.tv_btn_submit);
        assertEquals("WeChat unbound", "", user.getString("bindWechat"));

        activity = settings;
        // Resets the last check time so the tap is not skipped as too recent. latestVersion 99
        // makes the server report a newer version. tapUntil repeats the tap until the update
        // dialog's intent is pending.
        VersionChecker.getInstance().resetCheckTime();
        String latest = server.store.app.getString("latestVersion");
        server.store.app.put("latestVersion", "99");
        tapUntil(R.id.ll_version, () -> String.valueOf(shadowOf(settings).peekNextStartedActivity()).contains(DiaLogActivtiy.class.getName()));
        server.store.app.put("latestVersion", latest);
        VersionChecker.getInstance().resetCheckTime();
        assertEquals("a newer version prompts", DiaLogActivtiy.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Kept so the test can check that the server no longer knows this token after logout.
        String token = MyApp.getInstance().getToken();
        tapUntil(R.id.tv_btn_logout, () -> !MyApp.getInstance().isLogin());
        assertNull("the session ended", server.store.user(token));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts MainActivity with latestVersion 99 so it prompts for the update. An empty url makes
     * the first download fail; the url is put back at once so the retry can succeed.
     */
    @Test
    public void updateDownloadsThenInstalls() throws Exception {
        VersionChecker.getInstance().resetCheckTime();
        String latest = server.store.app.getString("latestVersion");
        String url = server.store.app.getString("url");
        server.store.app.put("latestVersion", "99");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> String.valueOf(shadowOf(activity).peekNextStartedActivity()).contains(DiaLogActivtiy.class.getName()));
        next(DiaLogActivtiy.class);
        assertEquals(List.of("更新提示", "取消", "立即更新"), List.of(text(R.id.title), text(R.id.btn_exit), text(R.id.btn_update)));
        server.store.app.put("url", "");
        submit(R.id.btn_update);
        server.store.app.put("url", url);
        assertEquals("the package taken away", "安装包下载失败,请检查网络是否通畅", toast());

        activity.findViewById(R.id.btn_update).performClick();
        // While downloading, the button reads 下载中..; when the file is saved under down/99.apk it
        // reads 立即安装.
        assertEquals("下载中..", text(R.id.btn_update));
        await(() -> text(R.id.btn_update).equals("立即安装"));
        // The saved file must hold exactly the bytes served at the resolved url.
        assertArrayEquals(new URL(RequestManager.resolve(url)).openStream().readAllBytes(),
                Files.readAllBytes(new File(activity.getExternalFilesDir("down"), "99.apk").toPath()));
        tapUntil(R.id.btn_update, () -> shadowOf(activity).peekNextStartedActivity() != null);
        server.store.app.put("latestVersion", latest);
        VersionChecker.getInstance().resetCheckTime();
        Intent install = shadowOf(activity).getNextStartedActivity();
        // Installing starts a view intent with the APK type and a content URI from the app's
        // provider.
        assertEquals(List.of(Intent.ACTION_VIEW, "application/vnd.android.package-archive", "content://com.jalvera.eyg.provider/down/99.apk"),
                List.of(install.getAction(), String.valueOf(install.getType()), String.valueOf(install.getData())));
    }

    /**
     * Without WeChat installed the SDK refuses with a toast. A WeChat answer with state
     * wechat_bind is then delivered to the entry activity, and the bind screen finishes once the
     * binding is saved.
     */
    @Test
    public void bindWeChatInSettings() throws Exception {
        JSONObject user = signInNewUser("bangding", "13700000021");
        tapMine(R.id.rv_qt, 4);
        next(SettingActivity.class);
        await(() -> shows("13700000021"));
        activity.findViewById(R.id.tv_weixin).performClick();
        WXBindActivity bind = next(WXBindActivity.class);
        submit(R.id.tv_btn_submit);
        assertEquals("the SDK finds no WeChat on the phone", "请先安装微信", toast());

        open(WXEntryActivity.class, LoginTest.fromWeChat(WXEntryActivity.class, LoginTest.authorized("wechat_bind", "wx-open-21")));
        await(bind::isFinishing);
        // Both openid and bindWechat must hold the id that the code wx-open-21 resolves to.
        assertEquals("bound to the openid that WeChat's code stands for", List.of("wx-open-21", "wx-open-21"),
                List.of(user.getString("openid"), user.getString("bindWechat")));
    }

    @Test
    public void changeAccountThenCloseIt() throws Exception {
        // Both accounts share one phone, so the switch list offers the other. The second sign-in
        // makes zhanghao1 current, and row 0 is zhanghao2.
        JSONObject other = signInNewUser("zhanghao2", "13700000003");
        signInNewUser("zhanghao1", "13700000003");
        tapMine(R.id.rv_qt, 1);
        next(ChangeAccountActivity.class);
        await(() -> shows("zhanghao1"));
        assertEquals("zhanghao1", text(R.id.tv_name));
        ListView accounts = activity.findViewById(R.id.list_account);
        accounts.getAdapter().getView(0, null, accounts).findViewById(R.id.tv_btn_change).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The switch leaves the app on zhanghao2's token, so the account closed below is
        // zhanghao2.
        assertEquals("zhanghao2", server.store.user(MyApp.getInstance().getToken()).getString("username"));

        tapMine(R.id.rv_qt, 4);
        next(SettingActivity.class).findViewById(R.id.ll_clear).performClick();
        next(ClearXUserActivity.class);
        submit(R.id.zx_ok);
        // Closing is refused until the notice box is ticked. tapUntil then repeats the tap until
        // the app is signed out.
        assertEquals("请认真阅注意事项", toast());
        ((CheckBox) activity.findViewById(R.id.zx_checkbox)).setChecked(true);
        tapUntil(R.id.zx_ok, () -> !MyApp.getInstance().isLogin());
        assertFalse("the account is gone", server.store.users.contains(other));
        assertEquals(XLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsZoneAndTransferScreens() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Routes the ads-zone URL to FixActivity. Its tile starts a goods list whose words JSON
        // carries columnType 7.
        JumpRouter.routeUrl(activity, "https://www.shop.example/adsZone", "");
        next(FixActivity.class).findViewById(R.id.h119_xr).performClick();
        run(300);
        String words = shadowOf(activity).getNextStartedActivity().getStringExtra("words");
        assertEquals("new goods", 7, JSON.parseObject(words, GoodsWords.class).columnType);

        TransferActivity.start(activity);
        next(TransferActivity.class);
        // Grants storage permissions first, because the save needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_title_right).performClick();
        // The saved image goes to DCIM/<app name> under the app's external files directory;
        // exactly one file is expected.
        File album = new File(activity.getExternalFilesDir(null), "DCIM/" + activity.getString(R.string.app_name));
        assertEquals("the transfer details saved to the album", 1, album.list().length);
    }
}
