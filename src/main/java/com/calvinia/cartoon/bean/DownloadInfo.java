/*
 * Holds a url and path pair set by the constructor.
 */
package com.calvinia.cartoon.bean;

public class DownloadInfo {

    public String url;
    public String path;

    public DownloadInfo(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
