package app.effect.manager;

import java.io.File;

import app.cdn.CdnManager;
import cdn.CdnServer;

/** Serves stubs/cdn/files as the CDN for one test, and shuts the CDN manager down after. */
final class CdnStandIn {
    final CdnServer server;

    CdnStandIn() throws Exception {
        server = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", server.url());
        CdnManager.instance = null;
    }

    void stop() {
        if (CdnManager.instance != null) {
            CdnManager.instance.downloader.stopped = true;
            CdnManager.instance.enqueueError(null, 0, "");
        }
        System.clearProperty("cdn.url");
        server.stop();
    }
}
