/*
 * Describes one art style entry: identity and names, a model file, a thumbnail, a download state
 * and tuning values such as intensity, grain, abstractness and outline. Jackson skips the members
 * marked JsonIgnore. These are helper getters and the runtime filter and effect objects. getType
 * works out the style's kind on first use. render uses that kind to choose between built-in
 * cartoon effects and filter chains, drawing offscreen and returning the result through a
 * callback. destroy releases the runtime filter and effect.
 */
package prilaren.com.pack.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.art.cartoon.effect.ComicsEffect;
import com.art.cartoon.effect.DarkEffect;
import com.art.cartoon.effect.DefaultEffect;
import com.art.cartoon.effect.Effect;
import com.art.cartoon.effect.FlowEffect;
import com.art.cartoon.effect.GrungeEffect;
import com.art.cartoon.effect.InkEffect;
import com.art.cartoon.effect.LivelyEffect;
import com.art.cartoon.effect.LuxEffect;
import com.art.cartoon.effect.ObamaEffect;
import com.art.cartoon.effect.OilEffect;
import com.art.cartoon.effect.PaintEffect;
import com.art.cartoon.effect.RichEffect;
import com.art.cartoon.effect.StampEffect;
import app.render.EglHelper;
import app.gl.filter.SizeSpec;
import render.filter.FilterChain;
import app.cartoon.pipeline.CartoonFilterChain;
import app.cartoon.pipeline.CartoonFilterChain2;
import app.cartoon.pipeline.SketchFilterChain;
import com.art.sdk.core.effect.ArtEffect;
import com.bumptech.glide.Glide;
import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;
import app.calvalor.task.BitmapUtils;
import app.util.AppAssets;
import app.cdn.CdnManager;
import app.util.download.DownloadState;

import lib.gles.core.render.target.FrameBuffer;
import lib.gles.core.render.target.RenderTargetFactory;
import app.imageproc.filter.ImageFilter;
import graphics.opengl.engine.gpu.filter.FilterGroup;
import app.asset.GlUtil;
import graphics.opengl.engine.gpu.filter.Rotation;
import app.render.blend.BlendMode;
import app.filter2.IntensityMixFactory;

import java.io.File;

public class ArtStyle {

    /**
     * Built-in "Normal" entry: already a Model type and marked downloaded, with -1 for
     * abstractness and outline like the field defaults.
     */
    public static ArtStyle original = new ArtStyle(0, 0,
            "Normal", "Normal", "Normal",
            "normal.webp", 0,
            ArtType.Model, DownloadState.SUCCESS,
            0,0, -1f, -1f);

    /**
     * Starting at Init lets getType derive the kind from model and id on first call.
     */
    public ArtType artType = ArtType.Init;
    public DownloadState downloadState = DownloadState.FAIL;
    public float intensity = 0;
    public float grain = 0;
    public float abstractness = -1;
    public float outline = -1;

    public int id, version, state;
    public String name, displayName, model, thumbnail;

    public @JsonIgnore
    ImageFilter filter;

    public @JsonIgnore static String getModelDir(){
        return App.context.getExternalFilesDir("artstyle").getAbsolutePath() + File.separator;
    }

    /**
     * Each object is null-checked again inside its lock and then set to null, so a second destroy
     * call finds nothing to release. Any Throwable is caught and printed, so this method does not
     * throw.
     */
    public void destroy(){
        try {
            if(filter != null){
                synchronized (filter) {
                    if (filter != null) {
                        filter.destroy();
                        filter = null;
                    }
                }
            }

            if(artEffect != null){
                synchronized (artEffect){
                    if(artEffect != null){
                        artEffect.destroy();
                        artEffect = null;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public @JsonIgnore String getModelPath(){
        return getModelDir() + model;
    }


    /**
     * Produces the relative key "artstyle/" plus the model name, not an absolute URL.
     */
    public @JsonIgnore String getModelUrl(){
        StringBuilder echo = new StringBuilder("artstyle/");
        return echo.append(model).toString();
    }

    /**
     * The result is cached in artType. Example: empty model with id -3 gives Cartoon_1; empty
     * model with id 4 gives Cartoon; any non-empty model gives Model. Cartoon_2 is never derived
     * here and only appears when set explicitly.
     */
    public @JsonIgnore ArtType getType(){
        if(artType == ArtType.Init){
            if(!TextUtils.isEmpty(model)){
                artType = ArtType.Model;
            }else {
                if(id < 0){
                    artType = ArtType.Cartoon_1;
                }else {
                    artType = ArtType.Cartoon;
                }
            }
        }
        return artType;
    }

    /**
     * A thumbnail bundled in the app assets is loaded from there; otherwise the same relative path
     * is turned into a CDN URL.
     */
    public @JsonIgnore void loadThumbnail(ImageView imageView){
        String path = new StringBuilder("artstyle/thumbnail/").append(thumbnail).toString();
        boolean exists = AppAssets.exists(imageView.getContext(), path);
        if(exists){
            path = "file:///android_asset/" + path;
        }else {
            path = CdnManager.getInstance().getUrl(true, path);
        }
        Glide.with(imageView).load(path)
                .into(imageView);
    }

    @JsonIgnore
    public ArtEffect artEffect;

    /**
     * Runs synchronously on the calling thread inside its own pbuffer context sized to the bitmap,
     * which is released before the callback. The callback receives the result with code 0, or null
     * with code -1 when the bitmap is unusable or the type is not Cartoon_1 or Cartoon_2.
     */
    public void render(Bitmap bitmap, FilterCallback<Bitmap> callback){
        if(bitmap != null
            && !bitmap.isRecycled()
            && (getType() == ArtType.Cartoon_1 || getType() == ArtType.Cartoon_2)){
            Bitmap newBitmap = null;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            EglHelper eglHelper = new EglHelper();
            eglHelper.initPbuffer(w, h);
            switch (getType()){
                case Cartoon_1:{
                    SizeSpec frameSize = new SizeSpec();
                    frameSize.width = frameSize.targetWidth = w;
                    frameSize.height = frameSize.targetHeight = h;
                    Effect effect;
                    // Lowercased name picks the effect, so "Comics 1" and "comics 1" match alike;
                    // any other name falls back to DefaultEffect.
                    switch (name.toLowerCase()){
                        case "comics 1": effect = new ComicsEffect(App.context, frameSize, (bitmap)); break;
                        case "dark 1": effect = new DarkEffect(App.context, frameSize, (bitmap)); break;
                        case "flow 1": effect = new FlowEffect(App.context, frameSize, (bitmap)); break;
                        case "grunge 1": effect = new GrungeEffect(App.context, frameSize, (bitmap)); break;
                        case "ink 1": effect = new InkEffect(App.context, frameSize, (bitmap)); break;
                        case "lively 1": effect = new LivelyEffect(App.context, frameSize, (bitmap)); break;
                        case "lux 1": effect = new LuxEffect(App.context, frameSize, (bitmap)); break;
                        case "obama 1": effect = new ObamaEffect(App.context, frameSize, (bitmap)); break;
                        case "oil 1": effect = new OilEffect(App.context, frameSize, (bitmap)); break;
                        case "paint 1": effect = new PaintEffect(App.context, frameSize, (bitmap)); break;
                        case "rich 1": effect = new RichEffect(App.context, frameSize, (bitmap)); break;
                        case "stamp 1": effect = new StampEffect(App.context, frameSize, (bitmap)); break;
                        default: effect = new DefaultEffect(App.context, frameSize, (bitmap)); break;
                    }
                    effect.render();
                    // The effect's rendered pixels are read back and uploaded again as a texture
                    // so they can be mixed with the source bitmap in a second pass.
                    Bitmap outBitmap = GlUtil.readBitmap(w, h,true);
                    FilterGroup filterGroup = new FilterGroup(null);
                    int texture = BitmapUtils.createGlTexture(outBitmap, true);
                    // A "normal" mix with the original bitmap as its second input; the stored
                    // intensity field, which setIntensity keeps inverted, sets the mix.
                    BlendMode modeFilter = IntensityMixFactory.getInstance().createMix("normal", 1.0f);
                    modeFilter.setRotation(Rotation.NORMAL, false, true);
                    modeFilter.setBitmap(bitmap, true);
                    modeFilter.setIntensity(this.intensity);
                    filterGroup.addFilter(modeFilter);

                    filterGroup.init();
                    filterGroup.onOutputSizeChanged(w, h);
                    texture = filterGroup.onDraw(texture,GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
                    newBitmap = GlUtil.readBitmap(texture, w, h, false);
                }
                break;
                case Cartoon_2:{
                    FilterChain filterChain = null;
                    // Unlike the Cartoon_1 branch this match is case-sensitive, and unknown names
                    // use a plain FilterChain.
                    switch (name){
                        case "Effect5": filterChain = new SketchFilterChain(); break;
                        case "Effect9": filterChain = new CartoonFilterChain2(); break;
                        case "Effect10": filterChain = new CartoonFilterChain(); break;
                        default: filterChain = new FilterChain(); break;
                    }
                    // The chain is freshly built, so each filter's shader program is compiled and
                    // its locations looked up in the current context before processing.
                    for(render.filter.BaseFilter filter: filterChain.filters){
                        filter.program = GlUtil.createProgram(filter.vertexShader, filter.fragmentShader);
                        filter.initLocations();
                    }
                    int texture = BitmapUtils.loadTexture(bitmap, -1, false);
                    RenderTargetFactory rtf = new RenderTargetFactory();
                    filterChain.process(texture, w, h, rtf);
                    // The result is read from whichever framebuffer the factory marks as current
                    // after processing. That buffer is unbound and freed for reuse before every
                    // framebuffer and filter is released, since each render builds its own
                    // resources.
                    FrameBuffer fb = rtf.frameBuffers.get(rtf.current);
                    newBitmap = GlUtil.readBitmap(fb.width, fb.height, false);
                    rtf.frameBuffers.get(rtf.current).unbind();
                    rtf.frameBuffers.get(rtf.current).inUse = false;
                    for(FrameBuffer frameBuffer: rtf.frameBuffers){
                        frameBuffer.release();
                    }

                    for(render.filter.BaseFilter filter: filterChain.filters){
                        filter.destroy();
                    }
                }
                break;
            }
            eglHelper.release();
            if(callback != null){
                callback.onCallback(newBitmap, 0);
            }
        }else {
            if(callback != null){
                callback.onCallback(null, -1);
            }
        }
    }

    /**
     * Stores the inverse of the given value, for example 0.3 becomes 0.7; the constructors store
     * intensity as given.
     */
    public void setIntensity(float intensity) {
        this.intensity = 1 - intensity;
    }

    public ArtStyle() { }

    /**
     * Copies only the persisted fields, so the copy shares no filter or artEffect. Intensity is
     * passed straight through, which avoids inverting it a second time.
     */
    public ArtStyle(ArtStyle style){
        this(style.id, style.version,
                style.name, style.displayName,
                style.model, style.thumbnail,
                style.state, style.artType,
                style.downloadState,
                style.intensity, style.grain,
                style.abstractness, style.outline);
    }

    public ArtStyle(int id, int version,
                    String name, String displayName,
                    String model, String thumbnail, int state,
                    ArtType artType, DownloadState downloadState,
                    float intensity, float grain,
                    float abstractness, float outline) {
        this.id = id;
        this.version = version;
        this.name = name;
        this.displayName = displayName;
        this.model = model;
        this.thumbnail = thumbnail;
        this.state = state;
        this.artType = artType;
        this.downloadState = downloadState;

        this.intensity = intensity;
        this.grain = grain;
        this.abstractness = abstractness;
        this.outline = outline;
    }
}
