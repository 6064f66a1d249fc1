package com.calvinia.cartoon.feature.evvito.bean;

import java.io.File;
import java.io.Serializable;

import app.util.PathUtils;

/**
 * One EvviTo mix: the two-photo task that the main screen fills and the upload screen runs, kept
 * in a folder of its own under the projects root (named by its id) where the result is saved.
 */
public class EvviToProject implements Serializable {
    public long id;
    public ABServerTask task;

    public EvviToProject(long id) {
        this.id = id;
        task = new ABServerTask();
        task.face = 100;
        task.style = 100;
        task.age = 50;
    }

    public String getRootPath() {
        File dir = new File(PathUtils.getRootPath(), String.valueOf(id));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
