/*
 * Drives ChatAiActivity under Robolectric, reached as a user would reach it: @Before opens
 * HuntActivity, clicks its AI entry, builds the chat screen that click started and waits for the
 * guide questions. Questions go in through the edit box or a guide row. awaitAnswer polls the talk
 * adapter's data until the expected number of lines ends in a reply, and the tests then compare
 * the shown texts with the store's aiChats log. One test swaps the server's api/ai/execute route
 * for one that throws and puts it back in finally; another drives voice input with touch events, a
 * granted permission and SpeechRecognizer.hear.
 */
package com.jalvera.eyg.chat;

import static com.jalvera.eyg.ScreenTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.module.chat_ai.ChatAiActivity;
import com.jalvera.eyg.module.chat_ai.adapter.TalkAdapter;
import com.jalvera.eyg.module.hunt.HuntActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chatmodel.ChatMessage;
import stub.server.ShopServer;

/** The AI chat, opened from the search screen: guide questions, questions and the stand-in's answers, voice input. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Kept to read the store's goods and aiChats log and to swap routes.
     */
    private ShopServer server;
    private ChatAiActivity activity;

    @Before
    public void openChatFromSearch() throws Exception {
        server = ShopServer.start();
        MyApp.getInstance().setAppStatus(2); // as the splash does
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        // type 0 is passed to the search screen; hunt_aigo's click starts the chat, which is
        // checked to be ChatAiActivity before it is built.
        HuntActivity hunt = Robolectric.buildActivity(HuntActivity.class, new Intent().putExtra("type", 0)).setup().get();
        run(600);
        hunt.findViewById(R.id.hunt_aigo).performClick();
        Intent chat = shadowOf(hunt).getNextStartedActivity();
        assertEquals(ChatAiActivity.class.getName(), chat.getComponent().getClassName());
        activity = Robolectric.buildActivity(ChatAiActivity.class, chat).setup().get();
        // Polls for at most 100 rounds until the guide list has rows; nothing is asserted here, so
        // a list that never loads fails in the tests instead.
        for (int t = 0; t < 10000 && texts(R.id.talk_kuj_re).isEmpty(); t += 100) {
            run(100);
        }
        run(600);
    }

    /** Answers still on their way when a test ends are delivered within it, not into the next test. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
    }


    /** The texts a list shows, in order. */
    private List<String> texts(int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Guide rows keep their text in re_tuj_txt and talk rows in mtalk_msg; only rows attached
        // as children are read, so the result holds just the laid-out rows.
        int textId = listId == R.id.talk_kuj_re ? R.id.re_tuj_txt : R.id.mtalk_msg;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private List<ChatMessage> talk() {
        // The adapter's data holds every talk line in display order, a loading line included while
        // one is shown.
        return ((TalkAdapter) ((RecyclerView) activity.findViewById(R.id.talk_list_re)).getAdapter()).getData();
    }

    /** Waits (at most 10 s) for the AI's answer: the talk has that many lines, the last one a reply. */
    private void awaitAnswer(int lines) throws InterruptedException {
        // The size is checked first, so get(lines - 1) is reached only when that index exists; a
        // reply is a line with type 5 and send_type 1. After 100 rounds the method returns without
        // failing.
        for (int t = 0; t < 10000 && (talk().size() != lines || talk().get(lines - 1).type != 5
                || talk().get(lines - 1).send_type != 1); t += 100) {
            run(100);
        }
        run(200);
    }

    private void send(String question) {
        ((EditText) activity.findViewById(R.id.talk_edt)).setText(question);
        activity.findViewById(R.id.talk_edt_ok).performClick();
    }

    @Test
    public void guideQuestionAskedAndAnswered() throws Exception {
        assertEquals(Arrays.asList("感冒灵颗粒多少钱", "怎么开发票", "几点前下单当天发货"), texts(R.id.talk_kuj_re));

        ((RecyclerView) activity.findViewById(R.id.talk_kuj_re)).getChildAt(0).performClick();
        awaitAnswer(2);
        // The stock in the expected answer is read from the store's goods 101 at the time of the
        // check.
        JSONObject goods = server.store.find(server.store.goods, 101);
        assertEquals(Arrays.asList("感冒灵颗粒多少钱", "为您找到：感冒灵颗粒 10g*9袋，广州白云山制药，批发价12.50元/盒，库存"
                + goods.getIntValue("stock") + "盒。"), texts(R.id.talk_list_re));

        send("怎么开票");
        awaitAnswer(4);
        assertEquals("订单完成后可在“我的-电子发票”查看和下载发票。", texts(R.id.talk_list_re).get(3));
        // The last entry of the aiChats table must hold this question and user 1.
        List<JSONObject> log = server.store.table("aiChats");
        assertEquals("怎么开票", log.get(log.size() - 1).getString("input"));
        assertEquals(1, log.get(log.size() - 1).getIntValue("user"));
    }

    @Test
    public void aFailedAnswerIsToldAndTheNextQuestionGoes() throws Exception {
        // route installs the throwing handler and returns the one it replaced; finally puts that
        // one back, so the question below and later tests get answers.
        ShopServer.Endpoint answers = server.route("api/ai/execute", call -> {
            throw new IllegalStateException("the AI is down");
        });
        try {
            send("几点发货");
            awaitAnswer(2);
            assertEquals("网络错误", texts(R.id.talk_list_re).get(1));
        } finally {
            server.route("api/ai/execute", answers);
        }
        send("怎么开票");
        // Four lines: the first question, the error, the second question and its answer.
        awaitAnswer(4);
        assertEquals("订单完成后可在“我的-电子发票”查看和下载发票。", texts(R.id.talk_list_re).get(3));
    }

    @Test
    public void emptyOrWhileThinkingRefusedAndTalkInOrder() throws Exception {
        int asked = server.store.table("aiChats").size();
        // A question of only spaces adds no talk line and no aiChats entry.
        send("   ");
        run(1000);
        assertTrue("an empty question is not sent", talk().isEmpty());
        assertEquals(asked, server.store.table("aiChats").size());

        send("几点发货");
        ((RecyclerView) activity.findViewById(R.id.talk_kuj_re)).getChildAt(1).performClick();
        assertEquals("a question while the AI thinks", "AI思考中...", ShadowToast.getTextOfLatestToast());
        awaitAnswer(2);
        // Once the answer arrives the loading line is gone: the two lines are the question
        // (send_type 0) and the reply (send_type 1).
        assertEquals("question then answer, the loading line gone", Arrays.asList(0, 1),
                Arrays.asList(talk().get(0).send_type, talk().get(1).send_type));
        assertEquals(Arrays.asList("几点发货", "每天16点前支付的订单当天发货，之后的次日发货。"), texts(R.id.talk_list_re));
        assertEquals(asked + 1, server.store.table("aiChats").size());
    }

    @Test
    public void voiceInputFillsTheQuestion() throws Exception {
        // talk_edt_yuyin switches the input to the hold-to-talk view talk_luyin.
        activity.findViewById(R.id.talk_edt_yuyin).performClick();
        View hold = activity.findViewById(R.id.talk_luyin);
        assertEquals(View.VISIBLE, hold.getVisibility());
        // Without RECORD_AUDIO the press shows the permission explanation popup instead of the
        // recording popup.
        press(hold, MotionEvent.ACTION_DOWN);
        assertEquals("asks for the microphone first", "即将使用录音\n需要使用录音权限读取语音数据",
                ((TextView) latestPopup().getContentView().findViewById(R.id.xxp_context)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        press(hold, MotionEvent.ACTION_DOWN);
        PopupWindow pop = latestPopup();
        // Once hear has run, the audio popup's box holds the words.
        SpeechRecognizer.hear("感冒灵颗粒多少钱");
        run(300);
        assertEquals("感冒灵颗粒多少钱", ((TextView) pop.getContentView().findViewById(R.id.pop_audio_edt)).getText().toString());

        // Releasing closes the popup and moves the words into talk_edt.
        press(hold, MotionEvent.ACTION_UP);
        run(1000);
        assertFalse(pop.isShowing());
        assertEquals("back to typing, the words in the box", View.VISIBLE, activity.findViewById(R.id.talk_edt).getVisibility());
        assertEquals("感冒灵颗粒多少钱", ((EditText) activity.findViewById(R.id.talk_edt)).getText().toString());
    }

    private static void press(View view, int action) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // One event at (1, 1) with equal down and event times and no meta state; run(300) follows
        // it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        run(300);
    }

    private static PopupWindow latestPopup() {
        // The application shadow's most recent popup; the non-null assertion fails early when no
        // popup was shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }
}
