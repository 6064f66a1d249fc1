package com.google.android.play.core.assetpacks;

/** Stand-in for one pack's download state; nothing is ever downloaded here. */
public final class AssetPackState {
    private final String name;
    private final int status;
    private final int errorCode;

    public AssetPackState(String name, int status, int errorCode) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
    }

    public String name() {
        return name;
    }

    public int status() {
        return status;
    }

    public int errorCode() {
        return errorCode;
    }

    /**
     * These three always give 0, while Play Core reports the pack's real download progress.
     */
    public long bytesDownloaded() {
        return 0;
    }

    public long totalBytesToDownload() {
        return 0;
    }

    public int transferProgressPercentage() {
        return 0;
    }
}
