package app.util.download;

/**
 * State of a download as DownloadManager reports it.
 */
public enum DownloadState {
    UNKNOWN,
    ING,
    SUCCESS,
    FAIL
}
