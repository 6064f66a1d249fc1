package com.app.base.storage;

import com.calvinia.cartoon.App;

import java.io.File;

/**
 * Where the app keeps the pictures it works on.
 */
public class WorkPaths {

    /** The pictures folder in the app's files, with a trailing separator. */
    public static String getImagesDir() {
        return App.context.getFilesDir() + File.separator + "images" + File.separator;
    }
}
