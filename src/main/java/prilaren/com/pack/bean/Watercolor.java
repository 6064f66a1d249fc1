/*
 * Describes one watercolor preset and manages its downloadable package in the same way as
 * exposures. The zip's CDN address, local path and asset path are all keyed by id. unZipFile
 * unpacks the zip beside itself, and getFilters lazily parses <id>/<id>.json into WatercolorFilter
 * objects and caches them. Only the original constant, id 0, skips filter loading.
 */
package prilaren.com.pack.bean;

import com.bumptech.glide.Glide;
import android.widget.ImageView;

import app.util.AppAssets;
import app.cdn.CdnManager;
import app.util.TaskExecutor;
import app.util.download.DownloadState;
import com.calvinia.cartoon.App;
import app.image.util.ImageMaskUtil;
import app.task.WatercolorFileTask;
import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prilaren.com.pack.filterset.WatercolorFilter;

public class Watercolor {
    public static final Watercolor original = new Watercolor(0, "Normal", "original.png", 0, null, DownloadState.SUCCESS);

    public int id;
    public int state;
    public String thumbnail;
    public String name;
    public DownloadState downloadState = DownloadState.FAIL;
    /**
     * Stays null until getFilters parses it, or until a constructor copies it from a loaded
     * source.
     */
    private List<WatercolorFilter> filters;

    public Watercolor(){

    }

    /**
     * Copies the private list directly. A loaded source yields a new list of new WatercolorFilter
     * objects, and an unloaded one leaves this copy to load its own list.
     */
    public Watercolor(Watercolor watercolor){
        this(watercolor.id, watercolor.name, watercolor.thumbnail,
                watercolor.state, watercolor.filters, watercolor.downloadState);
    }

    public Watercolor(int id, String name, String thumbnail, int state, List<WatercolorFilter> filters, DownloadState downloadState) {
        this.id = id;
        this.name = name;
        this.thumbnail = thumbnail;
        this.state = state;
        if (filters != null) {
            this.filters = new ArrayList<>();
            for (WatercolorFilter ef : filters) {
                this.filters.add(new WatercolorFilter(ef));
            }
        }

        this.downloadState = downloadState;
    }

    @JsonIgnore
    public String getFileUrl() {
        return CdnManager.getInstance().getUrl(true, "filterset/watercolors/" + id + ".zip");
    }

    /**
     * Relative to the asset root. For example, id 3 gives watercolors/3.zip, while the CDN copy
     * sits under filterset/watercolors/.
     */
    @JsonIgnore
    public String getAssetZipDir() {
        return  "watercolors/" + id + ".zip";
    }

    @JsonIgnore
    public String getFileDir() {
        return App.context.getExternalFilesDir("watercolors").getAbsolutePath() + "/" + id + "/";
    }

    @JsonIgnore
    public String getFileZipPath() {
        return App.context.getExternalFilesDir("watercolors").getAbsolutePath() + "/" + id + ".zip";
    }

    /**
     * Only id 0 is excluded here. For id 3 it reads <external>/watercolors/3/3.json once and
     * caches the list. Any Throwable deletes the id folder, sets downloadState to FAIL and returns
     * null, so the next call retries.
     */
    public List<WatercolorFilter> getFilters() {
        if (id == 0) {
            return null;
        }

        if (filters == null) {
            try {
                String text = ImageMaskUtil.readFileText(getFileDir() + id + ".json");
                filters = JSON.parseArray(text, WatercolorFilter.class);
            } catch (Throwable e) {
                e.printStackTrace();
                ImageMaskUtil.deleteRecursively(new File(getFileDir()));
                downloadState = DownloadState.FAIL;
                return null;
            }
        }
        return filters;
    }

    /**
     * Returns false when no zip exists. Otherwise it unpacks into the zip's folder and queues a
     * WatercolorFileTask whatever the unzip result was.
     */
    @JsonIgnore
    public boolean unZipFile() {
        String filePath = getFileZipPath();
        File zipFile = new File(filePath);

        boolean unzip = false;
        if (zipFile.exists()) {
            unzip = ImageMaskUtil.unzipFile(zipFile.getAbsolutePath(), zipFile.getParent());
            TaskExecutor.executor.execute(new WatercolorFileTask(zipFile));
        }
        return unzip;
    }

    /**
     * Uses the bundled thumbnail when it exists and otherwise the CDN address. Both branches hand
     * the URL to Glide in the same way.
     */
    @JsonIgnore
    public void loadThumbnail(ImageView ivPreview) {
        String thumbnailPath = "filterset/watercolors/thumbnail/" + thumbnail;
        if (AppAssets.exists(ivPreview.getContext(), thumbnailPath)) {
            String url = "file:///android_asset/" + thumbnailPath;
            Glide.with(ivPreview).load(url).into(ivPreview);
        } else {
            String url = CdnManager.getInstance().getUrl(true, thumbnailPath);
            Glide.with(ivPreview).load(url).into(ivPreview);
        }
    }
}
