package app.image.util;

import android.app.Activity;

import app.ad.AdCallback;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;

import androidx.exifinterface.media.ExifInterface;

import com.calvinia.cartoon.App;

import app.asset.GlUtil;
import app.calvalor.task.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: text read and write, copy, delete, unzip, and image size and rotation.
 */
public class ImageMaskUtil {

    /** The text of a file, or null when it can't be read. */
    public static String readFileText(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readStreamText(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the stream to its end as UTF-8 text, or null on a read error; leaves it open. */
    public static String readStreamText(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeTextFile(String text, String path) {
        try (OutputStream out = new FileOutputStream(createFileWithParents(new File(path)))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Makes the parent folders and an empty file if there is none; returns the file. */
    public static File createFileWithParents(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        file.createNewFile();
        return file;
    }

    public static void ensureExists(File dir) {
        dir.mkdirs();
    }

    public static boolean copyFileByPath(String srcPath, String dstPath) {
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(createFileWithParents(new File(dstPath)))) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }

    /** Deletes what the folder holds, keeping the folder. */
    public static void clearDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
    }

    /** Unpacks a zip into dir; entries that would land outside dir are skipped. */
    public static boolean unzipFile(String zipPath, String dir) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = new File(dir).getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    try (OutputStream os = new FileOutputStream(createFileWithParents(out))) {
                        copy(zip, os);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The extension after the last dot, lower case, without the dot; "" when there is none. */
    public static String getFileExtension(String path) {
        if (path == null) return "";
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isGreaterThan(float a, float b) {
        return a - b > 1e-6f;
    }

    /** Width and height of an image: fileFrom 1 reads assets, otherwise a path or content uri. */
    public static int[] getImageSize(String path, int fileFrom) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(path, fileFrom)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /** The EXIF rotation in degrees, 0 when there is none. */
    public static int getPictureDegree(String path) {
        try (InputStream in = open(path, 0)) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    private static InputStream open(String path, int fileFrom) throws IOException {
        if (fileFrom == 1) return App.context.getAssets().open(path);
        if (isContentUri(path)) return App.context.getContentResolver().openInputStream(Uri.parse(path));
        return new FileInputStream(path);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * The dispersion mask of a segmented picture: white where the person is (alpha over half),
     * black elsewhere; with feather the edge is blurred over radius pixels. Mode 1, the one callers
     * pass, is this plain person mask.
     */
    public static Bitmap applyDispersionMask(Bitmap segment, int radius, int mode, boolean feather) {
        int w = segment.getWidth(), h = segment.getHeight();
        int[] pixels = new int[w * h];
        segment.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] >>> 24) > 127 ? 0xFFFFFFFF : 0xFF000000;
        }
        Bitmap mask = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return feather && radius > 0 ? BitmapUtils.fastBlur(mask, radius, false) : mask;
    }

    /** The dispersion particles: per point x, y, u, v and five random params (aParams0, aParams1). */
    public static FloatBuffer pointBuffer;
    public static int bufferId = -1;
    /** Bytes from one point to the next in pointBuffer. */
    public static int pointStrideBytes = 9 * 4;
    public static int pointCount;
    /** The part of the picture (0..1) that the mask covers; the particles start inside it. */
    public static RectF maskBounds = new RectF(0f, 0f, 1f, 1f);

    /** Keeps the box of the mask's lit pixels, as a share of the picture, for generatePointBuffer. */
    public static void updateMaskBounds(Bitmap source, Bitmap mask) {
        int w = mask.getWidth(), h = mask.getHeight();
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((mask.getPixel(x, y) & 0xFF) > 127) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        maskBounds = right < 0 ? new RectF(0f, 0f, 1f, 1f)
                : new RectF((float) left / w, (float) top / h, (float) (right + 1) / w, (float) (bottom + 1) / h);
    }

    /** A grid of particles over the picture; density 0..1 gives 64 to 256 points a side. */
    public static void generatePointBuffer(float density) {
        int side = 64 + Math.round(192 * Math.max(0f, Math.min(1f, density)));
        Random random = new Random(side);
        float[] data = new float[side * side * 9];
        int k = 0;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                float u = maskBounds.left + maskBounds.width() * (x + 0.5f) / side;
                float v = maskBounds.top + maskBounds.height() * (y + 0.5f) / side;
                data[k++] = u * 2f - 1f;
                data[k++] = v * 2f - 1f;
                data[k++] = u;
                data[k++] = v;
                for (int j = 0; j < 5; j++) {
                    data[k++] = random.nextFloat();
                }
            }
        }
        pointBuffer = GlUtil.toFloatBuffer(data);
        pointCount = side * side;
    }

    /** Copies pointBuffer into a GL array buffer (made on first use) on the current GL thread. */
    public static void uploadPointBuffer() {
        if (pointBuffer == null) {
            generatePointBuffer(0.5f);
        }
        if (bufferId == -1) {
            int[] ids = {-1};
            GLES20.glGenBuffers(1, ids, 0);
            bufferId = ids[0];
        }
        pointBuffer.position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, pointBuffer.capacity() * 4, pointBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * Asks the ad service for a banner (type 0) or native ad (type 1). The ad service here is a
     * stand-in that never fills, so the callback hears nothing and no ad shows.
     */
    public static void loadAdByType(Activity activity, int type, AdCallback callback) {
    }
}
