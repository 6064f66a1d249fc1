/*
 * Describes one exposure preset and manages its downloadable package. getFileUrl names the zip on
 * the CDN, and getFileZipPath names where it is stored locally. unZipFile unpacks it into the
 * zip's own folder, the external exposures directory. getFilters then reads the filter list lazily
 * from <id>/<id>.json under that directory and caches it. Two shared constants, custom (id -1) and
 * original (id 0), are marked SUCCESS and never load filters.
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
import app.task.ExposureFileTask;
import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Exposure {
    /**
     * Both constants pass null filters. getFilters returns null for ids -1 and 0 without touching
     * disk.
     */
    public static final Exposure custom = new Exposure(-1, "Custom", "custom.png", 0, null, DownloadState.SUCCESS, 0);
    public static final Exposure original = new Exposure(0, "Normal", "original.png", 0, null, DownloadState.SUCCESS, 0);

    public int id;
    public int state;
    public String thumbnail;
    public String name;
    public int adjustMode;
    public DownloadState downloadState = DownloadState.FAIL;
    /**
     * Stays null until getFilters parses it, or until a constructor copies it from a source whose
     * list was loaded.
     */
    private List<ExposureFilter> filters;

    public Exposure() {

    }

    /**
     * Reads the source's private list directly rather than through getFilters. A copy of an
     * unloaded preset therefore loads its own filters later, while a loaded one gets a new list of
     * new ExposureFilter objects, so the two lists are not shared.
     */
    public Exposure(Exposure exposure) {
        this(exposure.id, exposure.name, exposure.thumbnail, exposure.state, exposure.filters, exposure.downloadState, exposure.adjustMode);
    }

    public Exposure(int id, String name, String thumbnail, int state, List<ExposureFilter> filters, DownloadState downloadState, int adjustMode) {
        this.id = id;
        this.name = name;
        this.thumbnail = thumbnail;
        this.state = state;
        this.adjustMode = adjustMode;
        if (filters != null) {
            this.filters = new ArrayList<>();
            for (ExposureFilter ef : filters) {
                this.filters.add(new ExposureFilter(ef));
            }
        }

        this.downloadState = downloadState;
    }

    @JsonIgnore
    public String getFileUrl() {
        return CdnManager.getInstance().getUrl(true, "filterset/exposures/" + id + ".zip");
    }

    /**
     * Returns false when the zip is missing. Otherwise it unpacks the zip next to itself and,
     * whether or not unpacking succeeded, queues an ExposureFileTask for the zip on
     * TaskExecutor.executor. The return value reflects only the unzip.
     */
    @JsonIgnore
    public boolean unZipFile() {
        String filePath = getFileZipPath();
        File zipFile = new File(filePath);

        boolean unzip = false;
        if (zipFile.exists()) {
            unzip = ImageMaskUtil.unzipFile(zipFile.getAbsolutePath(), zipFile.getParent());
            TaskExecutor.executor.execute(new ExposureFileTask(zipFile));
        }
        return unzip;
    }

    /**
     * For example, id 7 gives <external>/exposures/7/ here and <external>/exposures/7.zip from
     * getFileZipPath.
     */
    @JsonIgnore
    public String getFileDir() {
        return App.context.getExternalFilesDir("exposures").getAbsolutePath() + "/" + id + "/";
    }

    @JsonIgnore
    public String getFileZipPath() {
        return App.context.getExternalFilesDir("exposures").getAbsolutePath() + "/" + id + ".zip";
    }

    /**
     * For id 7 this reads <external>/exposures/7/7.json once and keeps the parsed list for later
     * calls. If anything is thrown, it deletes the whole id folder, sets downloadState to FAIL and
     * returns null. Because filters stays null, the next call tries again.
     */
    public List<ExposureFilter> getFilters() {
        // custom state
        if (id == -1) {
            return null;
        }

        if (id == 0) {
            return null;
        }

        if (filters == null) {
            try {
                String text = ImageMaskUtil.readFileText(getFileDir() + this.id + ".json");
                filters = JSON.parseArray(text, ExposureFilter.class);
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
     * Prefers the thumbnail bundled in assets. If it is not bundled, Glide fetches it from the CDN
     * at the same relative path.
     */
    @JsonIgnore
    public void loadThumbnail(ImageView ivPreview) {
        String thumbnailPath = "filterset/exposures/thumbnail/" + thumbnail;
        String url;
        if (AppAssets.exists(ivPreview.getContext(), thumbnailPath)) {
            url = "file:///android_asset/" + thumbnailPath;
        } else {
            url = CdnManager.getInstance().getUrl(true, thumbnailPath);
        }
        Glide.with(ivPreview).load(url).into(ivPreview);
    }
}
