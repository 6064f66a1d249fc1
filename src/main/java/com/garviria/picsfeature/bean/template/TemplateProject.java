package com.garviria.picsfeature.bean.template;

import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

import app.image.util.ImageMaskUtil;
import app.util.JsonUtils;
import app.util.download.DownloadState;

/**
 * A downloadable layered template: its zip "<name>.zip" unpacks into the folder "<name>/" under the
 * app's external "template" files, which holds the layer images and "<name>.json" (a Template).
 */
public class TemplateProject {
    public String name;
    public Template template;
    public DownloadState downloadState;

    /**
     * local, thumbnail, pro, sort, width and height describe the entry in a template list; only
     * the name, an already read template (or null) and the download state are kept here.
     */
    public TemplateProject(boolean local, String name, String thumbnail, boolean pro, int sort,
                           int width, int height, Template template, DownloadState downloadState) {
        this.name = name;
        this.template = template;
        this.downloadState = downloadState;
    }

    @JsonIgnore
    public String getFileDir() {
        return App.context.getExternalFilesDir("template").getAbsolutePath() + "/" + name + "/";
    }

    @JsonIgnore
    public String getFileZipPath() {
        return App.context.getExternalFilesDir("template").getAbsolutePath() + "/" + name + ".zip";
    }

    /** Unpacks the downloaded zip next to itself; false when it is missing or broken. */
    @JsonIgnore
    public boolean unZipFile() {
        File zipFile = new File(getFileZipPath());
        return zipFile.exists() && ImageMaskUtil.unzipFile(zipFile.getAbsolutePath(), zipFile.getParent());
    }

    /** The template read once from "<name>.json" in the folder; null when it can't be read. */
    @JsonIgnore
    public Template getTemplate() {
        if (template == null) {
            template = JsonUtils.fromJson(ImageMaskUtil.readFileText(getFileDir() + name + ".json"), Template.class);
        }
        return template;
    }
}
