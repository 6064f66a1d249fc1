/*
 * Inserts a MediaStore row named after the file, with a MIME type taken from its extension, then
 * streams the file's bytes into that row. It returns the new uri, or null when either the insert
 * or the copy fails.
 */
package com.cartoon.app.manager;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a saved picture (or an .mp4 video) into the phone's gallery (MediaStore).
 */
public class GalleryUtils {
    public static Uri saveToGallery(Context context, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        boolean video = path.endsWith(".mp4");
        // Only .mp4 and .jpg are told apart, so any other extension, such as .webp, is registered
        // as image/png.
        values.put(MediaStore.Images.Media.MIME_TYPE, video ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg" : "image/png");
        Uri uri = context.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // After a failed copy the half-written row is deleted, so the gallery keeps no empty
            // entry.
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
