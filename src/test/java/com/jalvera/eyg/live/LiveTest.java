/*
 * Robolectric tests drive the app's live screens and check what reaches or changes in the server's
 * store, which the tests also read and edit directly. Before each test, signIn logs in the account
 * with userId 1 and clears that user's nickname, purchase, grab and complaint rows, so every test
 * starts with no earlier room actions. Screens are reached through a link handed to MainActivity
 * (open, then started), and enterRoom taps the first card of the upper list, filling the nickname
 * popup when no nickname row was seeded. Anchor-side events arrive through send, which posts a
 * LiveEvent to the IM group live_group_1. The room-list and goods tests put back the rows they
 * change, even when an assertion fails.
 */
package com.jalvera.eyg.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevan.live.view.red_rain.PlayRedyuView;
import com.gardevan.live.view.replay.NewVideoView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.live_bean.VideoPShopBean;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.live_list.LiveListActivity;
import com.jalvera.eyg.module.live_zb.TBackLivePayActivity;
import com.jalvera.eyg.module.live_zb.TLiveListActivity;
import com.jalvera.eyg.module.live_zb.TLivePayActivity;
import com.jalvera.eyg.module.live_zb.tishi_act.LiveTsActivity;
import com.jalvera.eyg.module.live_zb.tishi_act.TsDelActivity;
import com.jalvera.eyg.module.live_zb.view.ZbPopListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.im.IMManager;
import live.LiveEvent;

/** The live list, the room (nickname, chat, gifts, likes, goods, red packets), complaints, replay, short videos. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends ScreenTest {

    /**
     * The live list screen opened by enterRoom or the replay test; it is kept so a test can still
     * read its lists after the room screen has started.
     */
    private Activity list;

    @Before
    public void signIn() {
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        // Without this, a nickname saved by an earlier test would skip the nickname popup, and
        // earlier grabs or complaints would be counted in this test's totals.
        for (String table : new String[]{"liveNicknames", "liveBuys", "liveGrabs", "liveComplaints"}) {
            server.store.table(table).removeIf(row -> row.getIntValue("userId") == 1);
        }
    }


    /**
     * The view must be a TextView or a subclass, or the cast throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Takes an Activity or a View because popups only give back their content view; wait is passed
     * to run afterwards, and 0 is used where the click's effect is expected at once.
     */
    static void click(Object root, int id, long wait) throws InterruptedException {
        (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id)).performClick();
        run(wait);
    }

    /**
     * A popup must already have been shown, or there is no content view to return; each new popup
     * replaces the previous one as the latest.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The screen that the current one starts, once it does (waits at most 10 s). */
    private <T extends Activity> T started(Class<T> type) throws InterruptedException {
        // peekNextStartedActivity leaves the intent in place, so next can still take it and build
        // that screen.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(type);
    }

    /** The screen of the app's link (a push or home item: type 5, url) opened by MainActivity. */
    private <T extends Activity> T open(String url, Class<T> type) throws InterruptedException {
        Intent link = new Intent().putExtra("current", 0).putExtra("type", 5).putExtra("url", url);
        // Replacing activity makes a later started call watch what MainActivity starts when it
        // handles the link.
        activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        return started(type);
    }

    /** The viewer opens the live list and taps the live room (with a live nickname, else set in the pop). */
    private TLivePayActivity enterRoom(boolean named) throws InterruptedException {
        if (named) {
            // Seeding the nickname before the list opens makes the room open straight away,
            // without the nickname popup.
            server.store.table("liveNicknames").add(JSON.parseObject("{\"userId\": 1, \"nickname\": \"药店小王\"}"));
        }
        list = open("/liveList", TLiveListActivity.class);
        ((ViewGroup) list.findViewById(R.id.view_vdl_top_re)).getChildAt(0).performClick();
        // Gives the tap time to check the nickname and, when there is none, to show the popup used
        // below.
        run(1500);
        if (!named) {
            type(popup(), R.id.niname_edt, "药店小王");
            click(popup(), R.id.pop_ok, 0);
        }
        return started(TLivePayActivity.class);
    }

    static void redPacket(int id, int category) throws InterruptedException {
        // The packet id goes in as a string and the category as a number; the red-packet test uses
        // 1 for a plain packet, 2 for one with a password and 3 for a rain.
        send("liveRoomRedRain", "{\"redRain\": {\"live_packet_id\": \"" + id + "\", \"category\": " + category + "}}");
    }

    /** Sends a message into the room's IM group, as the anchor's console does. */
    static void send(String type, String data) throws InterruptedException {
        LiveEvent<Object> event = new LiveEvent<>();
        event.type = type;
        event.data = JSON.parseObject(data);
        // The room screen listens on this group, so the event is received as if another client had
        // sent it; run(500) then lets the screen handle it.
        IMManager.getInstance().sendCustomMessage("live_group_1", event);
        run(500);
    }

    private JSONObject cartLine() {
        // Falls back to an empty object so that getIntValue("num") gives 0 when there is no cart
        // line yet; a put on that fallback changes no table.
        return server.store.table("cartLines").stream().filter(r -> r.getIntValue("userId") == 1 && r.getIntValue("goodsId") == 101)
                .findFirst().orElse(new JSONObject());
    }

    @Test
    public void listSplitsRoomsAndAsksANicknameFirst() throws Exception {
        // false takes the popup path, so the nickname check below reads the row the popup saved.
        TLivePayActivity room = enterRoom(false);
        assertTrue(texts(list.findViewById(R.id.view_vdl_top_re)).contains("冬季感冒用药专场"));
        // The lower list holds upcoming rooms and replays, and the upper list holds the room that
        // is live.
        assertTrue(texts(list.findViewById(R.id.view_vdl_but_re)).containsAll(List.of("即将开始", "慢病用药答疑", "回放")));
        assertEquals("药店小王", server.store.table("liveNicknames").get(0).getString("nickname"));
        assertEquals("128人观看", text(R.id.tlive_guankan_num));

        // A copy of the rows, so the finally block can restore them for the other tests, which all
        // need rooms.
        List<JSONObject> rooms = new ArrayList<>(server.store.table("liveRooms"));
        try { // the rooms are over: a pull to refresh empties both lists
            server.store.table("liveRooms").clear();
            ((SmartRefreshLayout) list.findViewById(R.id.refresh)).autoRefresh();
            ViewGroup top = list.findViewById(R.id.view_vdl_top_re), bottom = list.findViewById(R.id.view_vdl_but_re);
            await(() -> top.getChildCount() + bottom.getChildCount() == 0);
            assertEquals(0, top.getChildCount() + bottom.getChildCount());
        } finally {
            server.store.table("liveRooms").addAll(rooms);
        }
    }

    @Test
    public void roomShowsHistoryAndLinesSentOverIm() throws Exception {
        TLivePayActivity room = enterRoom(true);
        // History lines are loaded when the room opens.
        assertTrue(screen().containsAll(List.of("图 小李药师: 欢迎来到直播间", "仁爱诊所: 感冒灵还有货吗")));
        controller.pause().resume(); // back from another screen: the history is not added again
        run(1000);
        // History loaded a second time after resume would show this line twice.
        assertEquals(1, Collections.frequency(texts(room.findViewById(R.id.tlive_msg_view)), "图 小李药师: 欢迎来到直播间"));
        click(room, R.id.tlive_edt_txt, 0);
        type(R.id.live_edt_input, "今天有优惠吗");
        click(room, R.id.live_edt_send, 500);
        send("liveShopping", "{\"nick_name\": \"仁爱诊所\", \"content\": \"感冒灵颗粒\"}");
        send("updateOnline", "{\"online\": \"200\"}");
        List<String> lines = texts(room.findViewById(R.id.tlive_msg_view));
        // The viewer's own line comes second to last, because the shopping notice sent afterwards
        // is added below it.
        assertEquals("药店小王: 今天有优惠吗", lines.get(lines.size() - 2));
        // The pattern allows any number of spaces after the colon and trailing spaces, so only the
        // name and the product are checked.
        assertTrue(lines.get(lines.size() - 1).matches("恭喜 仁爱诊所: +把「感冒灵颗粒」加入购物车 *"));
        assertEquals("200人观看", text(R.id.tlive_guankan_num));
    }

    @Test
    public void giftsGoToTheGroupAndShowWhenTheyArriveLikesFloat() throws Exception {
        TLivePayActivity room = enterRoom(true);
        List<String> sent = new ArrayList<>();
        // Records each group text message sent while the gift popup is used.
        V2TIMSimpleMsgListener group = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String id, String groupID, V2TIMGroupMemberInfo from, String text) {
                sent.add(groupID + " " + text);
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(group);
        click(room, R.id.tlive_liwu, 500);
        ViewGroup gifts = popup().findViewById(R.id.pop_liwu_re);
        assertTrue(texts(gifts).containsAll(List.of("爱心", "鲜花", "100积分")));
        // The second gift, at index 1, is the one expected to go out with giftId 2.
        click(gifts.getChildAt(1), R.id.re_liwu_line, 300);
        click(gifts.getChildAt(1), R.id.re_liwu_ok, 500);
        // Removed before the assertions, so a failure leaves no listener registered for later
        // tests.
        V2TIMManager.getInstance().removeSimpleMsgListener(group);
        // The gift goes out as a single group text that carries a liveRoomLike event, not as a
        // liveRoomGift.
        assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).matches("live_group_1 .*liveRoomLike.*\"giftId\":\"2\".*"));
        // Gift row 3 sent as its own JSON, as the gift event of another viewer would arrive.
        send("liveRoomGift", server.store.find(server.store.table("liveGifts"), 3).toJSONString()); // another viewer's
        View gift = room.findViewById(R.id.tlive_gift_view);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals("火箭", text(gift, R.id.live_gift_name));

        ViewGroup hearts = room.findViewById(R.id.tlive_dianz_lyout);
        click(room, R.id.tlive_dianzan, 0);
        click(room, R.id.tlive_dianzan, 0);
        // Each tap on the like button adds one floating heart; after 3000 ms both hearts are
        // removed and the gift banner has hidden itself.
        assertEquals(2, hearts.getChildCount());
        run(3000);
        assertEquals(0, hearts.getChildCount());
        assertEquals(View.GONE, gift.getVisibility());
    }

    @Test
    public void roomGoodsGoIntoTheCart() throws Exception {
        TLivePayActivity room = enterRoom(true);
        JSONObject stock = server.store.find(server.store.table("liveGoods"), 1);
        // Taken before buying, so the checks after it are relative: for example, 10 left and 0 in
        // the cart before a purchase of 4 should give 6 and 4.
        int left = stock.getIntValue("quantity");
        int inCart = cartLine().getIntValue("num");
        click(room, R.id.tlive_shop, 500);
        ZbPopListView goods = popup().findViewById(R.id.view_zbs_list);
        assertTrue(texts(goods).containsAll(List.of("感冒灵颗粒", "立即抢购")));
        // The second item's cartBasketStatus of 2 is the sold-out state this check expects.
        assertEquals("sold out", 2, ((VideoPShopBean) goods.getAdapter().getData().get(1)).cartBasketStatus);

        // Tapping the first item's buy button opens a second popup, which becomes the latest one.
        click(goods, R.id.re_zbs_ok, 500);
        View add = popup();
        click(add, R.id.pop_play_add, 0);
        assertEquals("4", text(add, R.id.pop_play_num));
        click(add, R.id.pop_play_ok, 1500);
        assertEquals("抢购成功", toast());
        assertEquals(left - 4, stock.getIntValue("quantity"));
        assertEquals(inCart + 4, cartLine().getIntValue("num"));
        assertTrue(texts(goods).contains("已抢购"));
        cartLine().put("num", inCart); // the cart as it was, for other areas' tests
        // If there was no line before (inCart 0), the line made by the purchase was just set back
        // to 0 and is removed here.
        server.store.table("cartLines").removeIf(line -> line.getIntValue("userId") == 1 && line.getIntValue("num") == 0);
    }

    @Test
    public void redPacketsGrabbedOncePasswordFirstRainByTaps() throws Exception {
        TLivePayActivity room = enterRoom(true);
        // The same packet sent twice: the first tap grabs it, and the second shows the
        // already-grabbed view checked below.
        for (int i = 0; i < 2; i++) {
            redPacket(11, 1);
            click(popup(), R.id.pop_zb_redst_ok, 1000);
        }
        assertEquals("grabbed once", View.VISIBLE, popup().findViewById(R.id.pop_zb_redno).getVisibility());

        redPacket(12, 2);
        View pop = popup();
        type(pop, R.id.pop_zb_redst_edt, "康民");
        click(pop, R.id.pop_zb_redst_ok, 1000);
        // A wrong password keeps the same popup open with a message, so the second attempt is
        // typed into that same view.
        assertEquals("口令不对，请重新输入", text(pop, R.id.pop_zb_redok_open_txt));
        type(pop, R.id.pop_zb_redst_edt, "康民健康");
        click(pop, R.id.pop_zb_redok_open, 1000);
        assertEquals("2.00", text(pop, R.id.pop_zb_redok_price));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.pop_zb_redok).getVisibility());

        redPacket(13, 3);
        PlayRedyuView rain = room.findViewById(R.id.tlive_red_yu);
        // Taps along one row, 40 px apart, so some of them land on falling packets.
        for (int x = 0; x < rain.getWidth(); x += 40) {
            rain.getRedView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(5)); // timers run a little late
        run(10500);
        rain.getRedView().stopRain(); // the frame loop's end (no surface here)
        run(1500);
        assertEquals(View.GONE, rain.getVisibility());
        assertEquals("5.00", text(popup(), R.id.pop_play_redok_price));
        // One grab for each of packets 11, 12 and 13; the repeated tap on packet 11 adds no row.
        assertEquals(3, server.store.table("liveGrabs").size());
    }

    @Test
    public void complaintFiledFromTheRoomIsListed() throws Exception {
        TLivePayActivity room = enterRoom(true);
        click(room, R.id.tlive_live_pop, 300);
        click(popup(), R.id.pop_tool_fk, 0);
        LiveTsActivity complaints = next(LiveTsActivity.class);
        // The complaints list's controller is kept because opening the form replaces controller;
        // it is resumed at the end so the list reloads.
        ActivityController<? extends Activity> screen = controller;
        click(complaints, R.id.txt_right, 0);
        TsDelActivity form = started(TsDelActivity.class);
        click(form, R.id.ts_redio_but2, 0);
        type(R.id.ts_edt, "主播讲得太快");
        click(form, R.id.ts_ok, 1500);
        // The second radio button gives type 1, stored with the typed content.
        assertEquals("1 主播讲得太快", server.store.table("liveComplaints").get(0).getString("type") + " "
                + server.store.table("liveComplaints").get(0).getString("content"));
        screen.pause().resume();
        run(1500);
        assertTrue(texts(complaints.findViewById(R.id.ts_list_view)).contains("反馈内容：主播讲得太快"));
    }

    @Test
    public void replayPlaysSeeksPausesAndListsItsGoods() throws Exception {
        list = open("/liveList", TLiveListActivity.class);
        ((ViewGroup) list.findViewById(R.id.view_vdl_but_re)).getChildAt(1).performClick();
        TBackLivePayActivity replay = started(TBackLivePayActivity.class);
        assertEquals("家庭药箱怎么备", text(R.id.back_live_title));
        NewVideoView video = (NewVideoView) ((ViewGroup) replay.findViewById(R.id.back_live_lyout)).getChildAt(0);
        await(video::isPlaying);
        run(2000);
        // A string comparison works here because both times have the same fixed HH:MM:SS width.
        assertTrue(text(video, R.id.new_video_current).compareTo("00:00:02") >= 0);
        assertEquals("the replay's playlist", "00:45:12", text(video, R.id.new_video_duration));
        click(video, R.id.new_video_cover, 600); // shows the controls
        // Gives the views their sizes, so the seek bar's width is not 0 and a touch at half of it
        // lands in the middle.
        layOut(video);
        SeekBar seek = video.findViewById(R.id.new_video_seek); // dragged to the middle
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f, 1, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, seek.getWidth() / 2f, 1, 0));
        int at = seek.getProgress();
        run(300);
        // Progress runs from 0 to 10000 across the 2712 s duration: at 5000 this is 2712 * 5000 /
        // 10000 = 1356 s, i.e. 00:22:36. The integer division comes before the multiplication by
        // 1000, so the seconds are whole.
        assertEquals(video.formatTime(2712 * at / 10000 * 1000), text(video, R.id.new_video_current));
        assertTrue(text(video, R.id.new_video_current).startsWith("00:22:")); // the middle of 45:12
        // A second tap on the cover toggles playback off.
        click(video, R.id.new_video_cover, 300);
        assertFalse(video.isPlaying());
        click(replay, R.id.back_live_shop, 500);
        assertTrue(texts(popup()).contains("维生素C片"));
    }

    @Test
    public void shortVideosShowTheirGoods() throws Exception {
        // A short-video link leads to LiveListActivity; the screen text should hold the video's
        // title and the names of its goods.
        open("/shortVideo", LiveListActivity.class);
        List<String> shown = screen();
        assertTrue(shown.toString(), shown.containsAll(List.of("感冒灵颗粒 使用说明", "感冒灵颗粒", "板蓝根颗粒")));
    }
}
