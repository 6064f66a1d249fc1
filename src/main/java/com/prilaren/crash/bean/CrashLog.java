/*
 * Wraps either an exception record or an ANR record, chosen by type, along with crash-count
 * bookkeeping, and passes stack-trace rendering on to the record that type selects.
 */
package com.prilaren.crash.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class CrashLog {
    public final static int CRASH = 0;
    public final static int ANR = 1;

    public int type;
    public ExceptionLog exception;
    public AnrLog anr;

    public long lastCrashTime;
    public int crashCount;
    public boolean resolved;

    @JsonIgnore
    public String getStackTraceContent() {
        if (type == CRASH && exception != null) {
            return exception.getStackTraceContent();
        }
        if (type == ANR && anr != null) {
            return anr.getStackTraceContent();
        }
        return "";
    }
}
