package com.prilaren.feedback.talk;

import android.os.Handler;
import android.os.HandlerThread;

import com.calvinia.cartoon.cn.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilaren.feedback.AppVersion;
import com.prilaren.feedback.http.HttpManager;
import com.prilaren.feedback.http.response.AppQuesTypeReply;
import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.MessageType;
import com.prilaren.feedback.message.QuestionState;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.calvalor.task.BitmapUtils;
import app.util.JsonUtils;
import feedbackhttp.ErrorType;
import support.FeedbackManager;

/**
 * The feedback chat's state and work, on the talk thread: the messages shown (the stored history,
 * then this session's canned replies and preset questions), sending text and chosen questions to
 * the service, the canned answer to a chosen question or a keyword, and syncing the service's
 * messages into the store. Each change tells messagesShowListener.
 */
public class TalkManager {
    private static final String HOST = "https://support.feedback.example";

    public static class Holder {
        public static final TalkManager instance = new TalkManager();
    }

    public MessagesShowListener messagesShowListener;
    public HandlerThread talkThread;
    public Handler talkHandler;
    public QuestionState questionState;
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    public List<AppQuesTypeReply> questionReplies = new ArrayList<>();
    public List<Map<String, String>> keywords = new ArrayList<>();

    /** Runs the task on the talk thread, unless the chat was released. */
    public void post(Runnable task) {
        Handler handler = talkHandler;
        if (handler != null) {
            handler.post(task);
        }
    }

    public void showMessages() {
        MessagesShowListener listener = messagesShowListener;
        if (listener != null) {
            listener.onMessagesShow();
        }
    }

    /** On the talk thread: the user's text, stored, sent, and answered when it names a keyword. */
    public void sendText(String content) {
        send(Message.createUserTextMessage(content));
        for (Map<String, String> keyword : keywords) {
            if (content.contains(keyword.get("keyword"))) {
                Message reply = Message.createAutoReplyTextMessage(keyword.get("reply"), Message.ReplyFlag.REPLY_KW);
                reply.addKeywordFlag();
                reply.save();
                messages.add(reply);
                break;
            }
        }
        showMessages();
    }

    /** On the talk thread: a chosen preset question, sent as the user's message and answered. */
    public void selectQuestion(AppQuestion question) {
        Message asked = Message.createUserTextMessage(question.getContent());
        asked.setQid(question.qid);
        send(asked);
        for (AppQuesTypeReply reply : questionReplies) {
            if (question.qid.equals(reply.getQuesId())) {
                Message answer = Message.createAutoReplyTextMessage(reply.getReplayContent(AppVersion.VERSION_CN),
                        Message.ReplyFlag.REPLY_QUES);
                answer.save();
                messages.add(answer);
            }
        }
        showMessages();
    }

    private void send(Message message) {
        message.save();
        messages.add(message);
        FeedbackManager manager = FeedbackManager.getInstance();
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("appId", manager.appId);
        params.put("token", manager.getToken());
        params.put("content", message.getContent());
        params.put("qid", message.getQid());
        HttpManager.instance.request(HOST + "/guest/c/msg", params, new HttpManager.Callback() {
            @Override
            public void onError(ErrorType errorType, String err) {
                BitmapUtils.showToast(R.string.network_error);
            }

            @Override
            public void onSuccess(String msgId) {
                post(() -> {
                    message.setMsgId(Long.parseLong(msgId));
                    message.save();
                });
            }
        });
    }

    /** Fetches the service's messages after msgId and stores and shows those not stored yet. */
    public void syncMessages(long msgId) {
        FeedbackManager manager = FeedbackManager.getInstance();
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("appId", manager.appId);
        params.put("token", manager.getToken());
        params.put("msgId", msgId);
        HttpManager.instance.request(HOST + "/guest/list/msg", params, new HttpManager.Callback() {
            @Override
            public void onError(ErrorType errorType, String err) {
                post(TalkManager.this::showMessages);
            }

            @Override
            public void onSuccess(String data) {
                post(() -> {
                    try {
                        JsonNode reply = new ObjectMapper().readTree(data);
                        questionState = new QuestionState(reply.path("lastReplyMsgId").asLong());
                        for (Message message : JsonUtils.parseArray(reply.path("list").toString(), Message.class)) {
                            if (DataSupport.where("msgid = ?", String.valueOf(message.getMsgId())).find(Message.class).isEmpty()) {
                                if (message.getType() == MessageType.UNKNOWN) {
                                    message.setType(MessageType.TEXT);
                                }
                                message.save();
                                messages.add(message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showMessages();
                });
            }
        });
    }

    /** The chat screen is gone: stops the talk thread and forgets the listener. */
    public void release() {
        messagesShowListener = null;
        talkHandler = null;
        if (talkThread != null) {
            talkThread.quitSafely();
            talkThread = null;
        }
    }

    public interface MessagesShowListener {
        void onMessagesShow();
    }
}
