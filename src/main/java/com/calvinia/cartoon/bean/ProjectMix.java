/*
 * Holds a mix editing project with the same fields as ProjectLocal: the picture project, eraser,
 * mark and result paths under the per-id folder, value arrays of 9, 9 and 4 floats, and a
 * Long-keyed map of float arrays. Its info lives in info_mix.json, which keeps it apart from local
 * projects.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.Keep;
import com.cartoon.app.manager.GalleryUtils;
import app.util.PathUtils;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.App;

import java.io.File;
import java.util.HashMap;

public class ProjectMix extends BaseProject {
    public Project project;

    public boolean isUseCelebs = false;
    public String eraserPath;
    public String markPath;
    public String resultPath;

    public float[] portraitValues;
    public float[] canvasValues;
    public float[] rectValues;

    public HashMap<Long, float[]> pos;
    public boolean isFreeAspect;

    public ProjectMix() {
    }

    @Keep
    public ProjectMix(long id) {
        this.id = id;
        eraserPath = PathUtils.getRootPath() + File.separator + id + File.separator + "eraser.png";
        markPath = PathUtils.getRootPath() + File.separator + id + File.separator + "mark.png";
        resultPath = PathUtils.getRootPath() + File.separator + id + File.separator + "result.png";
        portraitValues = new float[9];
        canvasValues = new float[9];
        rectValues = new float[4];
        // Only the id constructor fills the paths, arrays and map; after the no-arg constructor
        // they stay null.
        pos = new HashMap<>();
    }

    @Override
    @Keep
    public String getInfoPath(long id) {
        return PathUtils.getRootPath() + File.separator + id + File.separator + "info_mix.json";
    }

    @Override
    @Keep
    public void save(ProjectMix.SaveCallback callback) {
        GalleryUtils.saveToGallery(App.instance, resultPath);
        // Reports success without checking the gallery copy.
        callback.onCallback(resultPath, true);
    }

    @Override
    @Keep
    public void share(SaveCallback callback) {
        // Hands resultPath back as shared, with no further work.
        callback.onCallback(resultPath, true);
    }
}
