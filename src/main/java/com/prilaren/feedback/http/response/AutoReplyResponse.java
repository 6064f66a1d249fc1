/*
 * Groups the auto-reply, question and question-type-reply lists read from the rList, qList and
 * qtrList keys.
 */
package com.prilaren.feedback.http.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AutoReplyResponse {

    @JsonProperty("rList")
    public List<AppAutoReply> autoReplys;

    @JsonProperty("qList")
    public List<AppQuestion> questions;

    @JsonProperty("qtrList")
    public List<AppQuesTypeReply> appQuesTypeReplies;

    @JsonIgnore
    public boolean autoReplaysIsNull() {
        return autoReplys == null || autoReplys.size() <= 0;
    }

    @JsonIgnore
    public boolean questionTypeRepliesIsNull() {
        return appQuesTypeReplies == null || appQuesTypeReplies.size() <= 0;
    }
}
