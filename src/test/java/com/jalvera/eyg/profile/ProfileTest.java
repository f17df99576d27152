/*
 * Drives the profile screens under Robolectric. Each test signs a user in against the server that
 * the ScreenTest base holds, walks from the Mine tab or a freshly built MainActivity into one
 * screen, and then checks both what that screen shows and the rows the server's store gained.
 * Several tests count a store table before submitting and compare sizes afterwards, so rows left
 * by earlier tests do not matter. Picture attachment goes through addPicture, which relies on the
 * before-method clearing the picker's static double-click guard and on the storage read permission
 * it grants.
 */
package com.jalvera.eyg.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.activits.AddressActivity;
import com.jalvera.eyg.base.activits.NewFeedbackActivity;
import com.jalvera.eyg.base.activits.PicturePreviewActivity;
import com.jalvera.eyg.base.activits.ReceiptActivity;
import com.jalvera.eyg.base.activits.SettingActivity;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.demand.AddDemandActivity;
import com.jalvera.eyg.module.demand.DemandFinishActivity;
import com.jalvera.eyg.module.demand.DemandListActivity;
import com.jalvera.eyg.module.msg.MsgActivity;
import com.jalvera.eyg.module.msg.MsgItemActivity;
import com.jalvera.eyg.module.msg.detail.DemandDetailActivity;
import com.jalvera.eyg.module.qualification.QualificationActivity;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.core.UserStateManager;
import stub.device.Gallery;

/** Address, demands, feedback, messages, qualifications and receipts; pictures from the gallery stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ScreenTest {

    @Before
    public void allowPictures() throws Exception {
        // Granted to the application before every test, so screens that read pictures from storage
        // do not stop at a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric's clock restarts for each test while this static field keeps its value, so
        // the field is zeroed to make the first picker opening of each test count as a fresh
        // click.
        Field lastOpening = DoubleUtils.class.getDeclaredField("lastClickTime"); // outlives Robolectric's per-test clock
        lastOpening.setAccessible(true);
        // The target is null because the field is static.
        lastOpening.setLong(null, 0);
    }

    /** Taps a list's "add picture" cell and hands the picker a picture from the gallery stand-in. */
    private void addPicture(RecyclerView pictures, int position, int cell) throws Exception {
        // 700 is above the 600 ms guard, so even three pictures in one test (as in the
        // qualification test) each open the picker.
        run(700); // the picker ignores a second opening within 600 ms
        pictures.getChildAt(position).findViewById(cell).performClick();
        run(500);
        // Gallery.pick reports whether it found an open picker on the current activity; the 2000
        // ms afterwards let the chosen picture go through and the list rebind before the next
        // step.
        assertTrue("the picker opened", Gallery.pick(activity));
        run(2000);
    }

    @Test
    public void addressFromSettings() throws Exception {
        // The token returned by the store's signIn is set on the app, so the screens' requests are
        // made as this account.
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        tapMine(R.id.rv_qt, 4);
        next(SettingActivity.class).findViewById(R.id.ll_address).performClick();
        next(AddressActivity.class);
        await(() -> shows("王康民"));
        assertTrue(shows("王康民"));
        assertTrue(shows("广东省 广州市 天河区 天河路100号"));
    }

    @Test
    public void demandSubmittedThenListed() throws Exception {
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        tapMine(R.id.rv_menu, 4);
        DemandListActivity list = next(DemandListActivity.class);
        await(() -> shows("阿莫西林胶囊"));
        assertTrue(shows("阿莫西林胶囊"));
        list.findViewById(R.id.tv_title_right).performClick();
        // The request intent is kept before next() takes the started screen, so the result can be
        // delivered to this same request at the end.
        Intent add = shadowOf(list).peekNextStartedActivityForResult().intent;
        next(AddDemandActivity.class);
        // The count taken here is also the index of the first row a successful submit adds (read
        // back below).
        int demands = server.store.table("proposals").size();
        // With every field empty the screen must refuse before sending, which is why the table
        // size is unchanged.
        submit(R.id.tv_btn_submit);
        assertEquals("an empty demand is refused before any request", demands, server.store.table("proposals").size());

        type(R.id.et_name, "布洛芬缓释胶囊");
        type(R.id.et_company, "中美史克");
        type(R.id.et_model, "0.3g*20粒");
        activity.findViewById(R.id.tv_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 0 is the first month, which is why the stored
        // expirationTime shows month 01.
        date.updateDate(2027, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(R.id.et_num, "30");
        addPicture(activity.findViewById(R.id.recycler), 0, R.id.iv_img);
        // Every other field is filled at this point, so "." alone is what makes the submit fail.
        type(R.id.et_price, ".");
        submit(R.id.tv_btn_submit);
        assertEquals("a price that is no number is refused", demands, server.store.table("proposals").size());
        type(R.id.et_price, "12.5");
        // peek leaves the started intent in place, so getNextStartedActivity on the next line can
        // still take it.
        tapUntil(R.id.tv_btn_submit, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DemandFinishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // get(demands) is the row added after the count was taken, not the last row of a table
        // other tests share.
        JSONObject demand = server.store.table("proposals").get(demands);
        assertEquals("2027-01-15", demand.getString("expirationTime"));
        assertEquals(1, demand.getJSONArray("picture").size());

        // shows() reads from activity, so it is pointed back at the list before the result
        // arrives.
        activity = list;
        // The list reloads on this result, which is what brings the new demand into view.
        shadowOf(list).receiveResult(add, 23, null);
        await(() -> shows("布洛芬缓释胶囊"));
        assertTrue("listed", shows("布洛芬缓释胶囊"));
    }

    @Test
    public void feedbackWithPictureThenListed() throws Exception {
        signInNewUser("fankui", "13500000001");
        tapMine(R.id.rv_qt, 3);
        NewFeedbackActivity feedback = next(NewFeedbackActivity.class);
        submit(R.id.tv_btn_submit);
        assertEquals("请选择反馈类型", toast());
        activity.findViewById(R.id.ll_btn_type).performClick();
        run(500);
        // The feedback types appear in a popup window, not in the activity, so its list is taken
        // from the latest popup and laid out before rows can be read.
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_xx_re);
        layOut(types);
        // The sixth row is picked; its label then appears in the type field.
        types.getChildAt(5).performClick();
        run(500);
        assertEquals("产品建议", text(R.id.tv_btn_text));
        type(R.id.et_phone, "13500000001");
        submit(R.id.tv_btn_submit);
        assertEquals("请输入反馈内容", toast());
        type(R.id.et_content, "希望上架更多中药饮片");
        addPicture(activity.findViewById(R.id.recycler), 0, R.id.iv_img);
        // The selector config is read after the picker opened, so it holds the settings this
        // screen asked for.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        // Mode and maximum are joined into one string so a single assertion reports both.
        assertEquals("several pictures, up to 3", SelectModeConfig.MULTIPLE + " 3", picker.selectionMode + " " + picker.maxSelectNum);
        // The screen finishes on a successful submit, and the success toast is checked only after
        // that.
        tapUntil(R.id.tv_btn_submit, feedback::isFinishing);
        assertEquals("提交成功", toast());

        tapMine(R.id.ll_btn_msg, 0);
        next(MsgActivity.class).findViewById(R.id.cl_msg_3).performClick();
        next(MsgItemActivity.class);
        await(() -> shows("希望上架更多中药饮片"));
        assertTrue(shows("希望上架更多中药饮片"));
    }

    @Test
    public void messagesCountAndRead() throws Exception {
        JSONObject user = signInNewUser("xiaoxi", "13500000002");
        JSONObject reply = new JSONObject();
        // The id is offset by the new user's id so each run's row is distinct in the shared table;
        // for example, user 7 gives 907.
        reply.put("id", 900 + user.getIntValue("id"));
        reply.put("userId", user.getIntValue("id"));
        reply.put("name", "头孢克肟片");
        reply.put("reply", "下周到货");
        // The reply goes straight into the store, with no request, as an unread reply for this
        // user.
        server.store.table("proposals").add(reply);
        UserStateManager.getInstance().resetTimers(); // a fresh start: no other user's counts
        tapMine(R.id.ll_btn_msg, 0);
        MsgActivity msg = next(MsgActivity.class);
        await(() -> shows("头孢克肟片"));
        // Exactly one unread reply exists for this new user, so the badge reads 1.
        assertEquals("1", text(R.id.tv_msg_num_2));
        assertEquals("头孢克肟片", text(R.id.tv_msg_2));
        JSONArray read = user.getJSONArray("readNotices"); // the home tab pops the first unread notice up and reads it
        // Expected count is all notices minus those in the user's readNotices, with a missing
        // array counted as none; for example, 3 notices with 1 read gives "2".
        assertEquals("" + (server.store.notices.size() - (read == null ? 0 : read.size())), text(R.id.tv_msg_num_1));

        msg.findViewById(R.id.cl_msg_2).performClick();
        next(MsgItemActivity.class);
        RecyclerView replies = activity.findViewById(R.id.list);
        await(() -> replies.getChildCount() > 0);
        replies.getChildAt(0).performClick();
        next(DemandDetailActivity.class);
        // The wait is on the store row itself, which the server marks read when the detail screen
        // asks for it.
        await(() -> reply.getIntValue("read") == 1);
        assertTrue(shows("下周到货"));
        assertEquals("read", 1, reply.getIntValue("read"));
        // The message centre screen is still alive behind the detail, and its reply badge is
        // hidden once nothing is unread.
        assertEquals(View.GONE, msg.findViewById(R.id.tv_msg_num_2).getVisibility());
    }

    @Test
    public void qualificationUploadedAndSubmitted() throws Exception {
        JSONObject user = signInNewUser("zizhi", "13500000003");
        // A MainActivity is built directly to launch from, without going through the Mine tab.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QualificationActivity.launch(activity);
        QualificationActivity screen = next(QualificationActivity.class);
        await(() -> shows("医疗机构执业许可证(必填)"));
        assertTrue(shows("法人身份证"));
        // With no pictures the first missing section is the legal person's ID, which names the
        // toast.
        submit(R.id.tv_btn_submit);
        assertEquals("请上传完整法人身份信息", toast());

        // The picture grid sits inside the first row of the user section's list.
        RecyclerView idCard = ((RecyclerView) activity.findViewById(R.id.rv_user)).getChildAt(0).findViewById(R.id.rv_grid_view);
        addPicture(idCard, 0, R.id.tv_img);
        addPicture(idCard, 1, R.id.tv_img);
        RecyclerView licence = ((RecyclerView) activity.findViewById(R.id.rv_item)).getChildAt(0).findViewById(R.id.rv_grid_view);
        addPicture(licence, 0, R.id.tv_img);
        // Tapping a cell that already holds a picture opens a preview instead of the picker.
        licence.getChildAt(0).findViewById(R.id.tv_img).performClick();
        PicturePreviewActivity preview = next(PicturePreviewActivity.class);
        // The preview receives the path the server gave the picture, which begins with upload/.
        assertTrue(preview.getIntent().getStringExtra("url").startsWith("upload/"));

        // activity was the preview screen; it is pointed back so the submit button is found on the
        // qualification screen.
        activity = screen;
        // The condition watches the user's store row, which gains a qualification object once the
        // submit is accepted.
        tapUntil(R.id.tv_btn_submit, () -> user.containsKey("qualification"));
        assertEquals("提交成功", toast());
        JSONObject saved = user.getJSONObject("qualification");
        assertEquals(1, saved.getIntValue("authState"));
        assertEquals(1, saved.getJSONArray("certificates").getJSONObject(0).getIntValue("typeId"));
        // After the submit the screen starts a fresh qualification screen, which loads the saved
        // state and shows it as pending.
        next(QualificationActivity.class);
        await(() -> shows("待审核"));
        assertTrue("waiting for review", shows("待审核"));
    }

    @Test
    public void receiptUploaded() throws Exception {
        JSONObject user = signInNewUser("huizhi", "13500000004");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReceiptActivity.start(activity, "DD20250301001");
        next(ReceiptActivity.class);
        submit(R.id.tv_btn_submit);
        assertEquals("请上传回执图片", toast());
        // Counted before the picture is added, so the wait below ends on a new row regardless of
        // existing ones.
        int receipts = server.store.table("receipts").size();
        addPicture(activity.findViewById(R.id.recycler), 0, R.id.iv_img);
        tapUntil(R.id.tv_btn_submit, () -> server.store.table("receipts").size() > receipts);
        // The newest row is the one this submit added.
        JSONObject receipt = server.store.table("receipts").get(server.store.table("receipts").size() - 1);
        assertEquals(user.getIntValue("id"), receipt.getIntValue("userId"));
        assertEquals("DD20250301001", receipt.getString("orderNumber"));
        assertEquals(1, receipt.getJSONArray("pictures").size());
    }
}
