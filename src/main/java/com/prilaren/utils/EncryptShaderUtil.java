/*
 * Loads shader files from raw resources or assets through the app context. Each stream is read
 * whole into bytes, and text is decoded as UTF-8. Every load prints the error and returns null
 * when it fails.
 */
package com.prilaren.utils;

import com.calvinia.cartoon.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads shader text and binary files from res/raw and assets, as they are stored.
 */
public class EncryptShaderUtil {
    public static final EncryptShaderUtil instance = new EncryptShaderUtil();

    public String getShaderStringFromRaw(int rawId) {
        // try-with-resources closes the stream on every path, including failures.
        try (InputStream in = App.context.getResources().openRawResource(rawId)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getShaderStringFromAsset(String path) {
        byte[] bytes = getBinFromAsset(path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Only IOException is caught here, so a missing asset path gives null.
     */
    public byte[] getBinFromAsset(String path) {
        try (InputStream in = App.context.getAssets().open(path)) {
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop. Only the n bytes read
        // each time are copied out of the reused 8 KB buffer.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
