package app.effect.manager;

import android.graphics.Bitmap;

import app.asset.GlUtil;
import app.render.EglHelper;

import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.koloro.KoloroFilterGroupRender;
import prilaren.com.pack.bean.koloro.KoloroParam;

/**
 * The Koloro colour adjustment that the upload screens run on a cartoon result: a group's
 * KoloroParam through KoloroFilterGroupRender, in a pbuffer of the picture's size, on the calling
 * thread.
 */
public class KoloroFilter {

    /** The group's parameters are used as they are; null means no adjustment. */
    public static KoloroParam createParam(KoloroParam groupParam) {
        return groupParam;
    }

    /**
     * Calls back (result, 0); without parameters the same bitmap comes back, and a missing or
     * recycled bitmap gives (null, -1).
     */
    public static void applyFilter(KoloroParam param, Bitmap bitmap, FilterCallback callback) {
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onCallback(null, -1);
            return;
        }
        if (param == null) {
            callback.onCallback(bitmap, 0);
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        EglHelper eglHelper = new EglHelper();
        eglHelper.initPbuffer(w, h);
        KoloroFilterGroupRender render = new KoloroFilterGroupRender();
        render.setBitmap(bitmap);
        render.setParam(param, w, h);
        render.onOutputSizeChanged(w, h);
        int texture = render.render(w, h);
        Bitmap result = GlUtil.readBitmap(texture, w, h, false);
        render.destroy();
        eglHelper.release();
        callback.onCallback(result, 0);
    }
}
