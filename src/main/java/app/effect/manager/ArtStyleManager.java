package app.effect.manager;

import android.graphics.Bitmap;

import com.fasterxml.jackson.core.type.TypeReference;

import app.image.util.ImageMaskUtil;
import app.util.AppAssets;
import app.util.JsonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import prilaren.com.pack.bean.ArtStyle;
import prilaren.com.pack.bean.FilterCallback;

/**
 * The art style catalogue (assets config/artstyles.json) and the entry that applies a style to a
 * picture.
 */
public class ArtStyleManager {
    public static final ArtStyleManager instance = new ArtStyleManager();
    public List<ArtStyle> styles = new ArrayList<>();

    /** Reads the catalogue once and works out each style's type. */
    public synchronized void init() {
        if (!styles.isEmpty()) {
            return;
        }
        try (InputStream is = AppAssets.instance.open("config/artstyles.json")) {
            List<ArtStyle> list = JsonUtils.parseList(ImageMaskUtil.readStreamText(is), new TypeReference<List<ArtStyle>>() {});
            for (ArtStyle style : list) {
                style.getType();
            }
            styles = list;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A copy of the style with this id, so that callers may set its intensity; an unknown id gives
     * a copy of the plain "Normal" style.
     */
    public ArtStyle findStyle(int id) {
        init();
        for (ArtStyle style : styles) {
            if (style.id == id) {
                return new ArtStyle(style);
            }
        }
        return new ArtStyle(ArtStyle.original);
    }

    /** Renders on the calling thread; a missing style is reported as (null, -1). */
    public void applyStyle(ArtStyle style, Bitmap bitmap, FilterCallback<Bitmap> callback) {
        if (style == null) {
            if (callback != null) {
                callback.onCallback(null, -1);
            }
            return;
        }
        style.render(bitmap, callback);
    }
}
