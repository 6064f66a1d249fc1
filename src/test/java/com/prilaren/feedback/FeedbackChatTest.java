/*
 * Runs FeedbackActivity against a local FeedbackServer, which the app finds through the
 * "feedback.url" property. find() searches the chat list's view tree for a text, and
 * RefundTest.await pumps the main looper until a condition holds. The three tests cover a sent
 * message being shown, stored and cleared from the input, a send after the server has stopped
 * producing a "Network error" toast, and a preset question bringing its canned reply.
 */
package com.prilaren.feedback;

import static com.prilaren.feedback.RefundTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilaren.feedback.message.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import feedback.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackChatTest {
    private FeedbackServer server;
    private ActivityController<FeedbackActivity> controller;

    @Before
    public void start() throws Exception {
        server = new FeedbackServer(0);
        System.setProperty("feedback.url", server.url());
        // The activity is created only after the property is set, so it talks to this test's
        // server.
        controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
    }

    @After
    public void stop() {
        // The lifecycle runs down in order before the server stops.
        controller.pause().stop().destroy();
        System.clearProperty("feedback.url");
        server.stop();
    }

    /** The shown row (a TextView, or the row holding it) with this text, or null. */
    private static View find(View view, String text) {
        // The search is depth first and returns the first match in child order. It returns the
        // TextView itself, not its parent row.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sentMessageIsStoredAndShown() throws Exception {
        FeedbackActivity chat = controller.get();
        // The greeting appearing shows that the chat has loaded before anything is typed.
        await(() -> find(chat.recyclerView, "Hello, how can we help you?") != null);
        chat.inputText.setText("My picture did not save");
        chat.sendButton.performClick();
        // Both the shown text and exactly one stored message with a positive msgId are awaited
        // before the stored fields are checked.
        await(() -> find(chat.recyclerView, "My picture did not save") != null
                && DataSupport.findAll(Message.class).size() == 1 && DataSupport.findAll(Message.class).get(0).getMsgId() > 0);
        List<Message> stored = DataSupport.findAll(Message.class);
        assertEquals("My picture did not save", stored.get(0).getContent());
        assertTrue(stored.get(0).isUserMessage());
        // The input is empty once the send has gone through.
        assertEquals("", chat.inputText.getText().toString());
    }

    @Test
    public void aMessageTheServiceNeverGetsSaysNetworkError() throws Exception {
        FeedbackActivity chat = controller.get();
        await(() -> find(chat.recyclerView, "Hello, how can we help you?") != null);
        // The server is stopped only after the greeting, so just the send fails.
        server.stop();
        chat.inputText.setText("My picture did not save");
        chat.sendButton.performClick();
        await(() -> "Network error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presetQuestionGetsItsCannedReply() throws Exception {
        FeedbackActivity chat = controller.get();
        await(() -> find(chat.recyclerView, "How do I save a picture?") != null);
        ((View) find(chat.recyclerView, "How do I save a picture?").getParent()).performClick();
        String reply = "在结果页点击保存，图片会存入相册。";
        await(() -> find(chat.recyclerView, reply) != null);
        assertTrue(find(chat.recyclerView, reply) != null);
        // Two messages are stored: the question and the canned reply.
        assertEquals(2, DataSupport.findAll(Message.class).size());
    }
}
