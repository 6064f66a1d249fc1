/*
 * Holds an ANR record as an activity name plus a stack trace, compares two records field by field,
 * and renders the trace as text. The public fields and the no-argument constructor fit Jackson's
 * default field binding; the second constructor fills both fields directly.
 */
package com.prilaren.crash.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class AnrLog {
    public String activity;
    public StackTraceElement[] stackTracks;

    @JsonIgnore
    public boolean equalsObj(AnrLog other) {
        if (activity == null && other.activity != null) {
            return false;
        } else if (activity != null && !activity.equals(other.activity)) {
            return false;
        }
        if (stackTracks == null || other.stackTracks == null) {
            return stackTracks == other.stackTracks;
        } else if (stackTracks.length != other.stackTracks.length) {
            return false;
        }
        for (int i = 0; i < stackTracks.length; i++) {
            if (!stackTracks[i].equals(other.stackTracks[i])) {
                return false;
            }
        }
        return true;
    }

    @JsonIgnore
    public String getStackTraceContent() {
        if (stackTracks == null) {
            return "";
        }
        String content = "";
        for (StackTraceElement stackTrack : stackTracks) {
            content += "\tat " + stackTrack + "\n";
        }
        return content;
    }

    public AnrLog() {
    }

    public AnrLog(String activity, StackTraceElement[] stackTracks) {
        this.activity = activity;
        this.stackTracks = stackTracks;
    }
}
