/*
 * Holds the state of one EvviTo project: its EvviToProject, the selected model and real photos,
 * the user photos from the two dialogs, two progress values and the current index. Saving copies
 * resultPath into the gallery, and sharing runs a ShareTask on the shared executor.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.Keep;
import com.cartoon.app.manager.GalleryUtils;
import com.cartoon.app.share.ShareTask;
import app.util.PathUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;

import java.io.File;

public class ProjectEvviTo extends BaseProject {
    public EvviToProject project;
    public EvviToPhoto selectModelPhoto;

    public int faceProgress;
    public int styleProgress;
    public int curIndex;

    public EvviToPhoto selectRealPhoto;

    public EvviToPhoto realDialogUserPhoto;

    public EvviToPhoto modelDialogUserPhoto;

    public String resultPath = ""; //存储路径 result
    public String sharePath;

    public ProjectEvviTo() {
    }

    @Keep
    public ProjectEvviTo(long id) {
        this.id = id;
        // Root "/r" and id 7 give "/r/7/share.png"; the no-arg constructor leaves this null.
        sharePath = PathUtils.getRootPath() + File.separator + id + File.separator + "share.png";
    }

    @Override
    @Keep
    public String getInfoPath(long id) {
        return PathUtils.getRootPath() + File.separator + id + File.separator + "info_art_breeder.json";
    }

    @Override
    @Keep
    public void save(SaveCallback callback) {
        GalleryUtils.saveToGallery(App.instance, resultPath);
        // Reports success right after the gallery call, without checking its outcome.
        callback.onCallback(resultPath, true);
    }

    @Override
    @Keep
    public void share(SaveCallback callback) {
        // Queued on TaskExecutor.executor; the callback is handed to ShareTask instead of being
        // called here.
        TaskExecutor.executor.execute(new ShareTask(this, callback));
    }
}
