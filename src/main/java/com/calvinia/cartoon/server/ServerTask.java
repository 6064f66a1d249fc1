package com.calvinia.cartoon.server;

/**
 * One cartoon-server job: its state (1 upload, 2 commit, 3 download, 8 load the result), the
 * cartoon type it is committed with, and the path or URL each stage produces (the 2 fields are the
 * second face of a double template).
 */
public class ServerTask {
    public int taskState;
    public int tt;
    public String resourcePath;
    public String zipUrl;
    public String resultUrl;
    public String resultPath;
    public String resourcePath2;
    public String zipUrl2;
    public String resultUrl2;
}
