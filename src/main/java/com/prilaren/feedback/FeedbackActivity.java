/*
 * Runs the feedback chat screen. onCreate builds the message list and input bar and wires click,
 * touch, refresh and keyboard listeners. It then restarts the shared TalkManager's background
 * HandlerThread, posts its init task there, and starts a keywords request, a message sync and an
 * auto-reply request. The TalkManager singleton is the state shared with the rest of the feature.
 * It is released exactly once, in onPause when the activity is finishing, or otherwise in
 * onDestroy. The static helpers take the activity explicitly so callbacks can insert the ask
 * prompt, refresh the list on the UI thread and hide the keyboard.
 */
package com.prilaren.feedback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilaren.feedback.http.HttpManager;
import com.prilaren.feedback.keyboard.KeyboardStateWatcher;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.QuestionState;
import com.prilaren.feedback.message.adapter.MessageAdapter;
import com.prilaren.feedback.talk.AutoReplyCallback;
import com.prilaren.feedback.talk.AutoReplyHttpCallback;
import com.prilaren.feedback.talk.KeywordsCallback;
import com.prilaren.feedback.talk.KeywordsHttpCallback;
import com.prilaren.feedback.talk.MessageRequester;
import com.prilaren.feedback.talk.TalkInitRunnable;
import com.prilaren.feedback.talk.TalkManager;
import com.calvinia.cartoon.cn.R;

import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends Activity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;

    public EditText inputText;
    public View sendButton;
    public RelativeLayout inputBar;

    public MessageAdapter messageAdapter;
    public Toast toast;

    /**
     * Starts true and is cleared only after the layout is set in onCreate, so
     * isDestroyedOrFinishing reports true both before creation and after onDestroy.
     */
    public boolean destroyed = true;
    public boolean needsRefresh;
    /**
     * Set in onPause when the activity is finishing, so that onDestroy does not release
     * TalkManager a second time.
     */
    public boolean finishing = false;
    public boolean loading = false;

    /************************** global *************************/

    public boolean isDestroyedOrFinishing() {
        // Callbacks that arrive after the screen is gone can check this before touching views.
        return destroyed || isFinishing();
    }

    /************************** lifecycle *************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        destroyed = false;

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        inputText = (EditText) findViewById(R.id.text_input_view);
        sendButton = findViewById(R.id.btn_send_msg);
        inputBar = (RelativeLayout) findViewById(R.id.input_bar);

        // 监听点击
        sendButton.setOnClickListener(new SendClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        // RecyclerView 添加监听
        new KeyboardStateWatcher(getWindow().getDecorView(), new KeyboardListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);

        recyclerView.setOnTouchListener(new RecyclerTouchListener(this));

        swipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.GRAY);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        messageAdapter.messageClickCallback = new MessageClickCallback(this);
        messageAdapter.optionClickCallback = new OptionClickCallback(this);

        // 重新启动对话线程并拉取关键词、消息和自动回复
        TalkManager talkManager = TalkManager.Holder.instance;
        talkManager.messagesShowListener = new FeedbackMessagesListener(this);
        // Any earlier talk thread is quit before a new one is started, so its looper does not keep
        // running alongside the new one. The handler is bound to the new thread's looper, so
        // TalkInitRunnable runs off the UI thread.
        HandlerThread talkThread = talkManager.talkThread;
        if (talkThread != null) {
            talkThread.quit();
        }
        (talkManager.talkThread = new HandlerThread("TalkThread")).start();
        (talkManager.talkHandler = new Handler(talkManager.talkThread.getLooper())).post(new TalkInitRunnable(talkManager));

        MessageRequester keywordsRequester = MessageRequester.Holder.instance;
        KeywordsCallback keywordsCallback = new KeywordsCallback(talkManager);
        // The map is sized for its single appId entry. The keywords and auto-reply requests each
        // build their own parameter map from the same MessageRequester singleton.
        HashMap<String, String> keywordsParams = new HashMap<>(1);
        keywordsParams.put("appId", keywordsRequester.appId);
        HttpManager.instance.request("https://support.feedback.example/guest/list/kw", keywordsParams,
                new KeywordsHttpCallback(keywordsRequester, keywordsCallback));

        talkManager.syncMessages(0L);

        MessageRequester autoReplyRequester = MessageRequester.Holder.instance;
        AutoReplyCallback autoReplyCallback = new AutoReplyCallback(talkManager);
        HashMap<String, String> autoReplyParams = new HashMap<>(1);
        autoReplyParams.put("appId", autoReplyRequester.appId);
        HttpManager.instance.request("https://support.feedback.example/guest/list/auto/reply", autoReplyParams,
                new AutoReplyHttpCallback(autoReplyRequester, autoReplyCallback));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // If the activity was not marked finishing in onPause, for example when it is destroyed
        // without finishing, release happens here instead.
        if (!finishing) {
            TalkManager.Holder.instance.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Release happens early while the activity is finishing, and the flag stops onDestroy from
        // repeating it.
        if (isFinishing()) {
            finishing = true;
            TalkManager.Holder.instance.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /************************** logic *************************/

    public static void insertAskMessage(FeedbackActivity context, List<Message> messages) {
        // Scans the whole list and keeps the last index of a message that is not an auto reply,
        // not from the user and not a bout end, and whose id is greater than the last replied id.
        // A null question state accepts any such message. Example: with the last replied id at 6,
        // the list [user, agent 5, agent 7, user] picks index 2, and the ask message is inserted
        // at index 3. The list is changed in place, so it must be mutable. With no match, nothing
        // is added.
        if (messages == null) {
            return;
        }

        // 在最后一条尚未回复的客服消息之后插入询问消息
        int insertIndex = -1;
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            if (!message.isAutoReply() && !message.isUserMessage() && !message.isTalkBoutEnd()) {
                QuestionState questionState = TalkManager.Holder.instance.questionState;
                if (questionState == null || questionState.getLastReplyMsgId() < message.getMsgId()) {
                    insertIndex = i;
                }
            }
        }
        if (insertIndex != -1) {
            messages.add(insertIndex + 1, Message.createAskMessage());
        }
    }

    public static void refreshUi(FeedbackActivity context) {
        // runOnUiThread runs the refresh at once on the UI thread, or posts it there otherwise, so
        // the talk thread and HTTP callbacks can call this too.
        context.runOnUiThread(new RefreshUiRunnable(context));
    }

    public static void hideKeyboard(FeedbackActivity context, View v) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
