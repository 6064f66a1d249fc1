/*
 * Describes one glitch effect: a display title, a folder name, a thumbnail and a timePercent value
 * that getShowTime maps to a duration. The shared original constant has id 0 and is marked as a
 * constant item. getThumbnailPath checks bundled assets and falls back to the CDN.
 */
package prilaren.com.pack.bean;

import app.util.AppAssets;
import app.cdn.CdnManager;
import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class Glitch {
    /**
     * Positional order is id, title, name, thumbnail, state, isConstant, timePercent. Here
     * timePercent is 0, which gives the shortest show time of 1.
     */
    public static Glitch original = new Glitch(0, "Normal", "", "normal.webp", 0, true, 0);

    public int id;
    public String name;//文件夹名
    public String title;//显示名称
    public String thumbnail;//预览图文件名
    public int state;
    public boolean isConstant;//是否为常驻项
    public float timePercent = 0.5f;

    public Glitch() {

    }

    /**
     * Passes title before name to match the constructor, although the fields are declared name
     * first.
     */
    public Glitch(Glitch glitch) {
        this(glitch.id, glitch.title, glitch.name, glitch.thumbnail, glitch.state, glitch.isConstant, glitch.timePercent);
    }

    public Glitch(int id, String title, String name, String thumbnail, int state, boolean isConstant, float timePercent) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.thumbnail = thumbnail;
        this.state = state;
        this.isConstant = isConstant;
        this.timePercent = timePercent;
    }

    /**
     * Linear map, for example 0.5 gives 0.5 × 3 + 1 = 2.5. The result stays within 1 to 4 only
     * while timePercent is within 0 to 1, and nothing here enforces that.
     */
    @JsonIgnore
    public float getShowTime(){
        return timePercent * 3 + 1;//1~4
    }

    /**
     * Returns an android_asset URI when the thumbnail is bundled, otherwise a CDN address for the
     * same relative path.
     */
    @JsonIgnore
    public String getThumbnailPath() {
        String path = "filterset/glitch/thumbnail/" + thumbnail;
        return AppAssets.exists(App.context, path) ? "file:///android_asset/" + path : CdnManager.getInstance().getUrl(true, path);
    }
}
