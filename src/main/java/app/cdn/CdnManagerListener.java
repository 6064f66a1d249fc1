/*
 * Gives CdnDownloader and CdnRetryWorker access to CdnManager through a cast of the downloader's
 * listener.
 */
package app.cdn;

public class CdnManagerListener implements CdnDownloader.Listener {
    public final CdnManager manager;

    public CdnManagerListener(CdnManager manager) {
        this.manager = manager;
    }
}
