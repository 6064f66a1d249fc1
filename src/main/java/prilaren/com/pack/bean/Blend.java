/*
 * Serializable blend entry naming a blend mode with an id, a state and a thumbnail. loadThumbnail
 * shows the thumbnail, and the static original is the default Normal blend.
 */
package prilaren.com.pack.bean;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.annotation.JsonIgnore;
import app.util.AppAssets;
import app.cdn.CdnManager;

import app.gl.BlendFilter;

import java.io.Serializable;

public class Blend implements Serializable {

    public int id, state;
    public String name, thumbnail;
    public BlendFilter.Mode blendMode;

    public static Blend original = new Blend(0, "Normal",
            BlendFilter.Mode.NORMAL, "Normal.png", 0);
    @JsonIgnore
    public void loadThumbnail(ImageView imageView){
        String path = new StringBuilder("filterset/blends/thumbnail/").append(thumbnail).toString();
        boolean exists = AppAssets.exists(imageView.getContext(), path);
        if(exists){
            path = "file:///android_asset/" + path;
            Glide.with(imageView).load(path).into(imageView);
        }else {
            path = CdnManager.getInstance().getUrl(true, path);
            Glide.with(imageView.getContext()).load(path).into(imageView);
        }
    }

    public Blend(){

    }
    /**
     * Field-by-field copy through the full constructor.
     */
    public Blend(Blend blend){
        this(blend.id, blend.name, blend.blendMode, blend.thumbnail, blend.state);
    }
    public Blend(int id, String name, BlendFilter.Mode blendMode, String thumbnail, int state) {
        this.id = id;
        this.name = name;
        this.blendMode = blendMode;
        this.thumbnail = thumbnail;
        this.state = state;
    }
}
