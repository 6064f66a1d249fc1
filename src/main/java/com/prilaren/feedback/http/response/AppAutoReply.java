/*
 * Describes one auto-reply entry read from JSON through explicit property names. It carries
 * Chinese and English text and a local timestamp that is never serialized, and it picks the text
 * for the device language.
 */
package com.prilaren.feedback.http.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppAutoReply {

    @JsonProperty("rid")
    public Long rid;            //回复ID

    @JsonProperty("cContent")
    public String cContent;     //中文回复内容

    @JsonProperty("eContent")
    public String eContent;     //英文回复内容

    @JsonProperty("appId")
    public Long appId;

    @JsonProperty("rOrder")
    public Integer rOrder;      //回复排序依据

    @JsonIgnore
    private long time = System.currentTimeMillis();           // 消息发送的时间

    @JsonIgnore
    public boolean isQuestionAutoReply;

    @JsonIgnore
    public String getFormatTime() {
        // The date-time format uses the device's default locale; time is set when this reply is
        // created.
        DateFormat format = SimpleDateFormat.getDateTimeInstance();
        Date date = new Date(time);
        return format.format(date);
    }

    @JsonIgnore
    public String getReplyContent() {
        // A language code of exactly "zh" returns the Chinese text, and any other language returns
        // the English text. Either can be null if the JSON left it out.
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            return cContent;
        }
        return eContent;
    }
}
