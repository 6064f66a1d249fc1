/*
 * Holds an exception record as a class name, a message and a stack trace, compares two records
 * field by field, and renders the message and trace as text. The public fields and no-argument
 * constructor fit Jackson's field binding, and the @JsonIgnore methods stay out of serialized
 * output.
 */
package com.prilaren.crash.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ExceptionLog {
    public String exceptionClass;
    public String message;
    public StackTraceElement[] stackTracks;

    @JsonIgnore
    public boolean equalsObj(ExceptionLog other) {
        if (exceptionClass == null && other.exceptionClass != null) {
            return false;
        } else if (exceptionClass != null && !exceptionClass.equals(other.exceptionClass)) {
            return false;
        }
        if (message == null && other.message != null) {
            return false;
        } else if (message != null && !message.equals(other.message)) {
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
        String content = message + "\n\n";
        for (StackTraceElement stackTrack : stackTracks) {
            content += "\tat " + stackTrack + "\n";
        }
        return content;
    }

    public ExceptionLog() {
    }

    public ExceptionLog(String exceptionClass, String message, StackTraceElement[] stackTracks) {
        this.exceptionClass = exceptionClass;
        this.message = message;
        this.stackTracks = stackTracks;
    }
}
