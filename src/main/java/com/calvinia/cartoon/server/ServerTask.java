package com.calvinia.cartoon.server;

/**
 * One cartoon-server job: its state (1 upload, 2 commit, 3 download, 8 load the result), the
 * cartoon type it is committed with, and the path or URL each stage produces.
 */
public class ServerTask {
    public int taskState;
    public int tt;
    public String resourcePath;
    public String zipUrl;
    public String resultUrl;
    public String resultPath;
}
