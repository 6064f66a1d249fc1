/*
 * Holds a question with Chinese and English text, its app id and flags, filled from JSON by
 * explicit property names. Extending LitePal's DataSupport gives it that library's database save
 * and query methods. hasReply and extend are set only through their @JsonProperty annotations,
 * since they have no accessors here.
 */
package com.prilaren.feedback.http.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

import org.litepal.crud.DataSupport;

public class AppQuestion extends DataSupport {

    @JsonProperty("qid")
    public Long qid;

    @JsonProperty("cQues")
    public String cQues;//中文问题

    @JsonProperty("eQues")
    public String eQues;//英文问题

    @JsonProperty("appId")
    public Long appId;  //对应应用ID

    @JsonProperty("inviteFlag")
    public boolean inviteFlag;

    @JsonProperty("hasReply")
    private Integer hasReply;    //是否有回复

    @JsonProperty("extend")
    private String extend;   //扩展字段

    @JsonIgnore
    public String getContent() {
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            return cQues;
        }
        return eQues;
    }

    public Long getAppId() {
        return appId;
    }

    public Long getQid() {
        return qid;
    }

    public String getcQues() {
        return cQues;
    }

    public String geteQues() {
        return eQues;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }

    public void setcQues(String cQues) {
        this.cQues = cQues;
    }

    public void seteQues(String eQues) {
        this.eQues = eQues;
    }
}
