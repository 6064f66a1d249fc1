/*
 * Keeps one shared copy of the photo list and the face-scan progress in static fields, all guarded
 * by the class lock. loadImages and the scan loop both take that lock, so a reload waits for a
 * running scan and allItems never changes mid-loop. Callers load first, then scan. Each scan
 * resumes at scannedCount, so photos already scanned are not scanned again. A reload with a
 * different photo list resets that progress.
 */
package util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import app.calvalor.task.BitmapUtils;
import app.callback.ResultCallback;
import app.util.TaskExecutor;
import app.vision.detect.FaceDetector;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photos as the albums show them: loadImages reads MediaStore into FileItems, newest
 * first, and their folders; scan looks for faces in them in the background, keeping the photos
 * with a face in scanningItems, and ends when 63 faces are found or every photo is scanned, when
 * faceItems holds the result.
 */
public final class FaceMixAlbumCache {
    /**
     * Cap on scanningItems: the scan loop stops once this many photos are kept, even with photos
     * left unscanned.
     */
    public static final int MAX_FACES = 63;

    /**
     * Replaced only when a load finds a different path list, so scannedCount keeps indexing the
     * same list between loads.
     */
    public static ArrayList<FileItem> allItems = new ArrayList<>();
    public static List<LocalAlbumFolder> folders = new ArrayList<>();
    /**
     * Null until the first scan after a reset ends; then a fresh copy of scanningItems, so a later
     * scan that adds to scanningItems leaves a list already given to a callback unchanged.
     */
    public static ArrayList<FileItem> faceItems;
    public static ArrayList<FileItem> scanningItems = new ArrayList<>();
    /**
     * Index in allItems of the next photo to scan; it moves past every photo, with or without a
     * face, so each photo is scanned once per list.
     */
    public static int scannedCount;

    /**
     * Skips rows whose path is null or whose file is gone. Returns allItems, which is the new list
     * only when the paths changed, and otherwise the earlier list with its scan progress.
     */
    public static synchronized ArrayList<FileItem> loadImages(Context context) {
        ArrayList<FileItem> items = new ArrayList<>();
        // Rows come newest first, so the LinkedHashMap orders folders by their newest photo.
        Map<String, LocalAlbumFolder> byFolder = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor just yields no rows, and try-with-resources does not close a null
            // resource.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) continue;
                long date = cursor.getLong(3);
                FileItem item = new FileItem(path, cursor.getString(1), String.valueOf(date), FileItem.MediaType.IMAGE);
                items.add(item);
                String parent = item.getParentPath();
                LocalAlbumFolder folder = byFolder.get(parent);
                if (folder == null) {
                    folder = new LocalAlbumFolder();
                    folder.setPath(parent);
                    // The MediaStore bucket name is used when present; otherwise the folder's own
                    // file name is used.
                    folder.setName(cursor.getString(2) != null ? cursor.getString(2) : new File(parent).getName());
                    byFolder.put(parent, folder);
                }
                folder.getFileItems().add(item);
            }
        }
        // A changed photo list starts the face scan over.
        if (!paths(items).equals(paths(allItems))) {
            allItems = items;
            faceItems = null;
            scanningItems = new ArrayList<>();
            scannedCount = 0;
        }
        // Rebuilt on every load even when allItems is kept, so the folders then hold the new
        // FileItem objects, not the ones in allItems.
        folders = new ArrayList<>(byFolder.values());
        return allItems;
    }

    /** Scans the photos not scanned yet on a background thread, then calls back with faceItems. */
    public static void scan(ResultCallback<ArrayList<FileItem>> callback) {
        // The whole loop runs under the class lock, so a loadImages call blocks until the scan
        // ends.
        TaskExecutor.executor.execute(() -> {
            ArrayList<FileItem> result;
            synchronized (FaceMixAlbumCache.class) {
                while (scannedCount < allItems.size() && scanningItems.size() < MAX_FACES) {
                    FileItem item = allItems.get(scannedCount);
                    // A photo that decodes to null still counts as scanned, with no face.
                    Bitmap bitmap = BitmapUtils.loadBitmapByMaxSize(item.getFilePath(), 256);
                    if (bitmap != null && FaceDetector.instance.detect(bitmap).length > 1) {
                        scanningItems.add(item);
                    }
                    scannedCount++;
                }
                // A new copy each time, so the list passed to the callback does not grow
                // afterwards.
                faceItems = new ArrayList<>(scanningItems);
                result = faceItems;
            }
            // Runs outside the lock, on the executor's thread.
            callback.onCallback(result);
        });
    }

    /**
     * Used only to compare two photo lists by path and order.
     */
    private static List<String> paths(List<FileItem> items) {
        List<String> paths = new ArrayList<>();
        for (FileItem item : items) paths.add(item.getFilePath());
        return paths;
    }
}
