/*
 * Holds a server-generated project: a result image path, a bitmap source, a background resource
 * item, and a set of position, rotation and translation floats. save copies the result into the
 * gallery and reports success; share returns the path directly.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.Keep;
import app.calvalor.task.BitmapSource;
import com.cartoon.app.manager.GalleryUtils;
import app.util.PathUtils;

import com.calvinia.cartoon.App;

import java.io.File;

import prilaren.com.pack.bean.bgres.BgResItem;

public class ProjectServer extends BaseProject {
    public boolean isUseCelebs = false;
    public String resultPath;

    public float px;
    public float py;

    public BitmapSource serverPathParam;
    public BgResItem bgResItem;
    public int position;
    public float rotate2;
    public int imageIndex;
    public float tranX2;
    public float tranY2;
    public float tranY30;
    public float tranY31;
    public float tranY40;
    public float tranY41;
    public float tranY5;

    public ProjectServer() {
    }

    @Keep
    public ProjectServer(long id) {
        this.id = id;
        // Root "/r" and id 3 give "/r/3/result.png". The no-arg constructor leaves this null, and
        // share then passes null to the callback.
        resultPath = PathUtils.getRootPath() + File.separator + id + File.separator + "result.png";
    }

    @Override
    @Keep
    public String getInfoPath(long id) {
        return PathUtils.getRootPath() + File.separator + id + File.separator + "info_server.json";
    }

    @Override
    @Keep
    public void save(SaveCallback callback) {
        GalleryUtils.saveToGallery(App.instance, resultPath);
        // Success is reported regardless of the gallery call's outcome.
        callback.onCallback(resultPath, true);
    }

    @Override
    @Keep
    public void share(SaveCallback callback) {
        callback.onCallback(resultPath, true);
    }
}
