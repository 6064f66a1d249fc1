/*
 * Holds the reply text for one question type in three variants, domestic, overseas English and
 * overseas Chinese, along with its app, reply and question ids. The private fields are reached
 * through plain getters and setters, and getReplayContent picks a variant by app version and
 * device language.
 */
package com.prilaren.feedback.http.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.feedback.AppVersion;

import java.util.Locale;

public class AppQuesTypeReply {

    private Long appId;      //对应应用ID

    private String cnReply; //国内版问题回复

    private String gpReply; //国外版英文问题回复

    private String gpReplyCn;  //国外版中文问题回复

    private Long qtrId;     //回复ID

    private Long quesId;    //对应问题ID

    @JsonIgnore
    public String getReplayContent(AppVersion version) {
        if (version == AppVersion.VERSION_CN) {
            return cnReply;
        }

        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            return gpReplyCn;
        }
        return gpReply;
    }

    public Long getAppId() {
        return appId;
    }

    public String getCnReply() {
        return cnReply;
    }

    public String getGpReply() {
        return gpReply;
    }

    public String getGpReplyCn() {
        return gpReplyCn;
    }

    public Long getQtrId() {
        return qtrId;
    }

    public Long getQuesId() {
        return quesId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setCnReply(String cnReply) {
        this.cnReply = cnReply;
    }

    public void setGpReply(String gpReply) {
        this.gpReply = gpReply;
    }

    public void setGpReplyCn(String gpReplyCn) {
        this.gpReplyCn = gpReplyCn;
    }

    public void setQtrId(Long qtrId) {
        this.qtrId = qtrId;
    }

    public void setQuesId(Long quesId) {
        this.quesId = quesId;
    }
}
