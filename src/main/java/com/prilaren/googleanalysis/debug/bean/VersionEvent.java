package com.prilaren.googleanalysis.debug.bean;

/** One analytics event of an app version in the debug tools, and whether it is shown. */
public class VersionEvent {
    public String event;
    public boolean active;
}
