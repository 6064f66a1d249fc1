/*
 * Holds one chat message of a feedback conversation: text, image, tip, option list or ask prompt,
 * stored through LitePal's DataSupport and also serialized with Jackson. Static factories build
 * ready messages by setting the type, the content or questions, the sender role and sometimes the
 * send time. The type is kept as the int typeValue, and getType rebuilds the enum from it. Fields
 * marked @Column(ignore = true) get no table column, so msgTypeFlag lives only in memory and is
 * also hidden from JSON. isAutoReply combines the legacy autoFlag, flags in extendMap, the sender
 * and owner ids, and msgTypeFlag to decide whether a message counts as an automatic reply.
 */
package com.prilaren.feedback.message;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.prilaren.feedback.http.response.AppQuestion;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 反馈中的聊天消息，包括文字、图片、问题选项等，通过LitePal存储
 */
public class Message extends DataSupport {

    /**
     * 非自动回复消息
     */
    @Column(ignore = true)
    public static final int NORMAL_MESSAGE = 0;

    /**
     * 自动回复消息
     */
    @Column(ignore = true)
    public static final int AUTO_MESSAGE_FLAG = 1;

    /**
     * 扩展map中代表是的值
     */
    @Column(ignore = true)
    public static final int EXTEND_MAP_YES_VALUE = 1;

    /**
     * Key that addKeywordFlag writes into extendMap; isAutoReply treats the value 1 under this key
     * as "not an auto reply".
     */
    @Column(ignore = true)
    public static final String KEY_KEYWORD_FLAG = "kwReplyFlag";

    /**
     * 消息id
     */
    private long msgId;
    /**
     * 消息发送时间
     */
    private long sendTime;
    /**
     * 消息是否已经显示过
     */
    private boolean showed;
    /**
     * 消息类型的值 {@link #type}
     */
    private int typeValue;
    /**
     * 消息是否是用户发出的
     */
    private boolean userMessage;
    /**
     * 关联的问题id
     */
    private long qid = -1;
    /**
     * 所属的用户id
     */
    private long uid;
    /**
     * 消息发送者id
     */
    private long senderId;
    /**
     * 是否有邮件
     */
    private int hasMail;
    /**
     * 标记该对话是否结束  1：本次对话结束
     */
    private int boutEnd;
    /**
     * 文本消息的内容
     */
    private String msgContent;
    /**
     * 问题选项列表
     */
    private List<AppQuestion> questions;
    /**
     * 消息类型
     */
    private MessageType type;
    /**
     * 旧的自动回复标记，用于判断 自动回复消息
     */
    @Deprecated
    private int autoFlag;
    /**
     * 扩展属性
     */
    private Map<String, Integer> extendMap;
    /**
     * 回复消息关联的类型标记
     */
    @Column(ignore = true)
    @JsonIgnore
    public ReplyFlag msgTypeFlag = ReplyFlag.REPLY_DEF;

    /**
     * 默认构造函数
     */
    public Message() {
    }

    // ****************************************************************************************************
    // //////////////////////////////////////帮  助  方  法/////////////////////////////////////////////////
    // ****************************************************************************************************

    /**
     * 创建一个 文本消息， 标记是用户发出的
     */
    @JsonIgnore
    public static Message createUserTextMessage(String content) {
        Message msg = new Message();
        msg.setType(MessageType.TEXT);
        msg.setContent(content);
        msg.setUserMessage(true);
        // The user's own messages get the current time at creation; the option and ask factories
        // below leave sendTime at 0.
        msg.setSendTimeCurMs();
        return msg;
    }

    /**
     * 创建一个 文本消息， 标记是自动回复消息
     */
    @JsonIgnore
    public static Message createAutoReplyTextMessage(String content) {
        // A fresh message from this overload has autoFlag 0, no extendMap, senderId 0 and
        // REPLY_DEF, so isAutoReply walks to its last line and returns true.
        return Message.createAutoReplyTextMessage(content, ReplyFlag.REPLY_DEF);
    }

    /**
     * 创建一个 文本消息， 带有回复类型标记
     */
    @JsonIgnore
    public static Message createAutoReplyTextMessage(String content, @NonNull ReplyFlag flag) {
        Message msg = new Message();
        msg.setType(MessageType.TEXT);
        // Any flag other than REPLY_DEF makes isAutoReply return false for this object; since the
        // field has no column, a copy loaded back from storage starts again at REPLY_DEF.
        msg.msgTypeFlag = flag;
        msg.setContent(content);
        msg.setSendTimeCurMs();
        return msg;
    }

    /**
     * 创建一个 选项消息， 【不会】标记是{@link #userMessage}
     */
    @JsonIgnore
    public static Message createOptionMessage(List<AppQuestion> questions) {
        Message msg = new Message();
        msg.setType(MessageType.OPTION);
        // No userMessage flag and no send time are set, so the option list counts as a non-user
        // message with sendTime 0.
        msg.setQuestions(questions);
        return msg;
    }

    /**
     * 创建一个 提问消息， 内容为空
     */
    @JsonIgnore
    public static Message createAskMessage() {
        Message msg = new Message();
        msg.setType(MessageType.ASK);
        // Content is set to an empty string rather than left null, so callers reading getContent
        // get a non-null value.
        msg.setContent("");
        return msg;
    }

    @JsonIgnore
    public void addKeywordFlag() {
        // The map is created only on first use; small capacity because few keys are ever written
        // here.
        if (extendMap == null) {
            extendMap = new HashMap<>(2);
        }
        // Writes 1, the same value as EXTEND_MAP_YES_VALUE, which is what isAutoReply checks for.
        extendMap.put(KEY_KEYWORD_FLAG, 1);
    }

    // ****************************************************************************************************
    // /////////////////////////////////////////////Getter Setter/////////////////////////////////////////
    // ****************************************************************************************************
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long time) {
        this.sendTime = time;
    }

    public void setSendTimeCurMs() {
        // Wall-clock milliseconds, the same unit getFormatTime turns into a date.
        setSendTime(System.currentTimeMillis());
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    @JsonIgnore
    public MessageType getType() {
        // A new message has typeValue 0, which maps back to UNKNOWN until setType is called.
        return MessageType.typeForInt(typeValue);
    }

    @JsonIgnore
    public void setType(MessageType type) {
        // typeValue and type are written together; getType and isAskType read only typeValue.
        typeValue = MessageType.typeValueByType(type);
        this.type = type;
    }

    public String getContent() {
        return msgContent;
    }

    public void setContent(String content) {
        this.msgContent = content;
    }

    /**
     * The uid > 0 guard stops two unset ids (both 0) from marking a message as the user's; with
     * uid 5 and senderId 5 it returns true even when userMessage is false.
     */
    @JsonIgnore
    public boolean isUserMessage() {
        // uid 与 senderId 相同时也视为用户发出的消息
        return userMessage || (uid > 0 && uid == senderId);
    }

    @JsonIgnore
    public void setUserMessage(boolean flag) {
        this.userMessage = flag;
    }

    public long getQid() {
        return qid;
    }

    public void setQid(long qid) {
        this.qid = qid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public int getHasMail() {
        return hasMail;
    }

    public void setHasMail(int hasMAil) {
        hasMail = hasMAil;
    }

    public int getBoutEnd() {
        return boutEnd;
    }

    public void setBoutEnd(int boutEnd) {
        this.boutEnd = boutEnd;
    }

    @JsonIgnore
    public boolean isTalkBoutEnd() {
        // Only the exact value 1 ends the bout; 0 and any other value mean the conversation goes
        // on.
        return boutEnd == 1;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public List<AppQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<AppQuestion> questions) {
        this.questions = questions;
    }

    /**
     * Keys read by isAutoReply are the names REPLY_QUES and REPLY_KW plus KEY_KEYWORD_FLAG, each
     * compared as an Integer.
     */
    public Map getExtendMap() {
        return extendMap;
    }

    public void setExtendMap(Map extendMap) {
        this.extendMap = extendMap;
    }

    /**
     * 是否是自动回复消息
     */
    @JsonIgnore
    public boolean isAutoReply() {
        // 只有旧的自动回复标记、没有扩展属性时，直接为true
        if (autoFlag == AUTO_MESSAGE_FLAG && extendMap == null) {
            return true;
        }
        // Any one of the three keys set to 1 marks a keyword or question reply: extendMap
        // {"REPLY_KW": 1} returns false even when autoFlag is 1.
        if (extendMap != null) {
            Integer flag = extendMap.get(ReplyFlag.REPLY_QUES.name());
            if (flag != null && flag == EXTEND_MAP_YES_VALUE) {
                return false;
            }
            flag = extendMap.get(ReplyFlag.REPLY_KW.name());
            if (flag != null && flag == EXTEND_MAP_YES_VALUE) {
                return false;
            }
            flag = extendMap.get(KEY_KEYWORD_FLAG);
            if (flag != null && flag == EXTEND_MAP_YES_VALUE) {
                return false;
            }
        }
        // A message from another sender, such as senderId 7 when uid is 5, is a person's reply,
        // not an automatic one; senderId 0 skips this test.
        if (senderId > 0 && senderId != uid) {
            return false;
        }
        // Fallback: only messages still carrying the default in-memory flag count as automatic.
        return msgTypeFlag == ReplyFlag.REPLY_DEF;
    }

    @JsonIgnore
    public boolean isAskType() {
        // Compares the type rebuilt from typeValue, so a message read back from storage is
        // recognized too.
        return getType() == MessageType.ASK;
    }

    public String getFormatTime() {
        // Uses the default locale's date-time style; a sendTime of 0 formats as the epoch instant.
        return SimpleDateFormat.getDateTimeInstance().format(new Date(sendTime));
    }

    public String getRequestQidString() {
        // With the default qid of -1 this yields "qid--1".
        return "qid-" + qid;
    }

    public int getAutoFlag() {
        // Still stored as a column, so old rows keep the value that isAutoReply's first branch
        // reads.
        return autoFlag;
    }

    public void setAutoFlag(int autoFlag) {
        this.autoFlag = autoFlag;
    }

    // ****************************************************************************************************
    // //////////////////////////////////////////////内部枚举类/////////////////////////////////////////////
    // ****************************************************************************************************

    /**
     * 消息回复关联的类型
     */
    public enum ReplyFlag {
        /**
         * 消息是关于选择的题目的回复
         */
        REPLY_QUES,
        /**
         * 消息是关于关键字的回复
         */
        REPLY_KW,
        /**
         * 默认
         */
        REPLY_DEF
    }

}
