/*
 * Where the AR result came from, shared by the AR screens for their analytics: the album or the
 * camera, a video or a photo, and whether the device is low-end. The album and the camera set the
 * two flags before they hand a result on; the result screen reads them and counts shares.
 */
package arresult;

import manager.DeviceLevelManager;

public final class ArStatistics {
    private static final ArStatistics INSTANCE = new ArStatistics();

    public static boolean fromAlbum;
    public static boolean isVideo;

    public final boolean lowEndDevice = DeviceLevelManager.instance.isLowEnd();
    public int shareCount;

    public static ArStatistics getInstance() {
        return INSTANCE;
    }

    public void recordShare() {
        shareCount++;
    }

    /** A video recorded on the AR camera screen, not picked in the album. */
    public boolean isEditVideo() {
        return isVideo && !fromAlbum;
    }
}
