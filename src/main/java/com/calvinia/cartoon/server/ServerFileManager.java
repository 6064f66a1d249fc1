package com.calvinia.cartoon.server;

import com.calvinia.cartoon.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.util.ImageMaskUtil;
import app.util.JsonUtils;

/**
 * Keeps the list of result files that the app's servers made for this user (their URLs), in
 * files/server_files.json, so they outlive the session.
 */
public class ServerFileManager {
    private static final ServerFileManager instance = new ServerFileManager();

    public final List<String> files = new ArrayList<>();

    public static ServerFileManager getInstance() {
        return instance;
    }

    private File dataFile() {
        return new File(App.context.getFilesDir(), "server_files.json");
    }

    /** Reads the saved list on the calling thread; a missing or unreadable file leaves it empty. */
    public synchronized void loadDataSync() {
        files.clear();
        File file = dataFile();
        if (!file.exists()) {
            return;
        }
        try {
            files.addAll(JsonUtils.parseArray(ImageMaskUtil.readFileText(file.getAbsolutePath()), String.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addFile(String url) {
        if (url == null || files.contains(url)) {
            return;
        }
        files.add(url);
        try {
            ImageMaskUtil.writeTextFile(JsonUtils.toJson(files), dataFile().getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
