/*
 * Describes one color filter: its LUT image, blend type, scale mode, intensity and grain. It
 * builds three places the LUT image can live: an external-storage file, a CDN address and an
 * asset-relative path. The shared original constant has id 0 and is marked as already downloaded.
 * Thumbnails come from bundled assets when present and from the CDN otherwise.
 */
package prilaren.com.pack.bean;

import com.calvinia.cartoon.App;
import com.bumptech.glide.Glide;
import android.widget.ImageView;

import app.util.AppAssets;
import app.cdn.CdnManager;
import app.utils.ScaleMode;
import app.util.download.DownloadState;
import app.effect.manager.FilterManager;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class Filter {
    /**
     * Arguments go in order: thumbnail "normal.webp", LUT image "original.png", tag "Normal", then
     * type LUT, center crop, state 0, lutPercent 0, lutGrain 0, SUCCESS and not favorite.
     */
    public static Filter original = new Filter(0, "normal.webp", "original.png", "Normal", Type.LUT, ScaleMode.CENTER_CROP, 0, 0, 0, DownloadState.SUCCESS, false);

    public boolean isFavorite;
    public int id;
    public int state;
    public String thumbnail;
    public String lutImage;
    public String tag;
    public Type type = Type.LUT;
    public ScaleMode scaleType = ScaleMode.CENTER_CROP;
    /**
     * Intensity of the LUT, overwritten by setIntensity.
     */
    public float lutPercent = 1;
    public float lutGrain = 0;
    public DownloadState downloadState = DownloadState.FAIL;

    public enum Type {LUT, OVERLAY, NORMAL, SOFTLIGHT, MULTIPLY, HARDLIGHT, COLORDODGE, SCREEN, LIGHTEN, DIVIDE}

    public Filter() {

    }

    /**
     * Passes every field in the constructor's positional order, including isFavorite and
     * downloadState.
     */
    public Filter(Filter filter) {
        this(filter.id, filter.thumbnail, filter.lutImage, filter.tag, filter.type, filter.scaleType, filter.state, filter.lutPercent, filter.lutGrain, filter.downloadState, filter.isFavorite);
    }

    public Filter(int id, String thumbnail, String lutImage, String tag, Type type, ScaleMode scaleType, int state, float lutPercent, float lutGrain, DownloadState downloadState, boolean isFavorite) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.lutImage = lutImage;
        this.tag = tag;
        this.type = type;
        this.scaleType = scaleType;
        this.state = state;
        this.lutPercent = lutPercent;
        this.lutGrain = lutGrain;
        this.downloadState = downloadState;
        this.isFavorite = isFavorite;
    }

    /**
     * Stores the value as given, with no clamping to a range.
     */
    public void setIntensity(float intensity) {
        this.lutPercent = intensity;
    }

    /**
     * Concatenates the File directly, so its toString path is used. For example, lutImage "a.png"
     * gives <external>/filterset/filter/a.png, which mirrors the CDN path in getImageUrl.
     */
    @JsonIgnore
    public String getImagePath() {
        return App.context.getExternalFilesDir("filterset") + "/filter/" + lutImage;
    }

    @JsonIgnore
    public String getImageUrl() {
        // The LUT's address on the CDN.
        return CdnManager.getInstance().getUrl(true, "filterset/filter/" + lutImage);
    }

    /**
     * Relative to the asset root and without the filterset/ prefix that the thumbnail asset path
     * uses.
     */
    @JsonIgnore
    public String getImageAsset() {
        return "filter/" + lutImage;
    }

    /**
     * Checks bundled assets first and falls back to the CDN address for the same relative path
     * before loading it with Glide.
     */
    @JsonIgnore
    public void loadThumbnail(ImageView ivPreview) {
        String url;
        String thumbnailPath = "filterset/filter/thumbnail/" + thumbnail;
        if (AppAssets.exists(ivPreview.getContext(), thumbnailPath)) {
            url = "file:///android_asset/" + thumbnailPath;
        } else {
            url = CdnManager.getInstance().getUrl(true, thumbnailPath);
        }
        Glide.with(ivPreview).load(url).into(ivPreview);
    }

}
