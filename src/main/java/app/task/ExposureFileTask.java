/*
 * When run, passes the file given at construction to ImageMaskUtil.deleteRecursively. Reading
 * Exposure.custom first triggers that class's static initialisation.
 */
package app.task;

import app.image.util.ImageMaskUtil;

import java.io.File;

import prilaren.com.pack.bean.Exposure;

public final class ExposureFileTask implements Runnable {
    public final File file;

    public ExposureFileTask(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        Exposure custom = Exposure.custom;
        ImageMaskUtil.deleteRecursively(file);
    }
}
