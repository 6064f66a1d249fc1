package feature.process;

import java.io.File;

import app.util.PathUtils;

/**
 * Start-up side of image processing: makes sure the folder that processing writes its working
 * images into exists before any feature runs.
 */
public class ProcessManager {
    private static final ProcessManager instance = new ProcessManager();

    public static ProcessManager getInstance() {
        return instance;
    }

    public void init() {
        new File(PathUtils.getImagesDir()).mkdirs();
    }
}
