package com.cartoon.app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.ProjectEvviTo;

import java.io.File;

import app.calvalor.task.BitmapUtils;

/**
 * The share copy of an EvviTo project, off the main thread: its result is written as a PNG at the
 * project's share path, which the callback receives (null when the result can't be read).
 */
public final class ShareTask implements Runnable {
    public final ProjectEvviTo project;
    public final BaseProject.SaveCallback callback;

    public ShareTask(ProjectEvviTo project, BaseProject.SaveCallback callback) {
        this.project = project;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(project.resultPath);
        new File(project.sharePath).getParentFile().mkdirs();
        boolean saved = bitmap != null && BitmapUtils.saveBitmapPng(bitmap, project.sharePath);
        callback.onCallback(saved ? project.sharePath : null, false);
    }
}
