/*
 * When run, passes the file given at construction to ImageMaskUtil.deleteRecursively. Reading
 * Watercolor.original first triggers that class's static initialisation.
 */
package app.task;

import app.image.util.ImageMaskUtil;

import java.io.File;

import prilaren.com.pack.bean.Watercolor;

public final class WatercolorFileTask implements Runnable {
    public final File file;

    public WatercolorFileTask(File file){
        this.file = file;
    }

    @Override
    public final void run() {
        Watercolor original = Watercolor.original;
        ImageMaskUtil.deleteRecursively(file);
    }
}
