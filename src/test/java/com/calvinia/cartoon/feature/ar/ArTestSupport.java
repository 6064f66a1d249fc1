package com.calvinia.cartoon.feature.ar;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.os.Looper;
import android.provider.MediaStore;

import com.calvinia.cartoon.App;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Waits for work that the AR screens run on TaskExecutor's threads to reach the main looper, and
 * catches what they put in the gallery.
 */
final class ArTestSupport {
    private ArTestSupport() {
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Receives the bytes of the first picture put in the gallery. */
    static ByteArrayOutputStream gallery() {
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(App.context.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        return gallery;
    }
}
