/*
 * Gathers static helpers for an image pipeline: decoding a file with its EXIF rotation applied,
 * checking whether a file path or content URI can be opened, uploading a bitmap into a GL texture,
 * and running a denoise filter over a bitmap in an offscreen EGL context. renderTiled splits
 * images with a side over 1200 pixels into four overlapping quadrants, renders each through
 * renderBitmap (or through itself), and stitches the halves back, returning null whenever
 * TaskManager.isProcessing is found set. renderBitmap reuses one lazily created RenderContext in
 * renderHelper across calls. DES/CBC helpers take their IV from CryptoConfig, and a tracker
 * start-up is wired through reflection.
 */
package app.image;

import com.calvinia.cartoon.App;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.asset.GlUtil;
import app.asset.ScaleMode;
import app.imageproc.filter.ImageFilter;
import app.imageproc.filter.SmartDenoiseFilter;
import app.imageproc.filter.Vec2UniformTask;
import app.imageproc.render.GlRenderer;
import app.imageproc.render.OffscreenBuffer;
import app.imageproc.render.RenderContext;
import app.imageproc.render.RenderSetupTask;
import app.imageproc.render.SetImageTask;
import app.imageproc.task.TaskManager;
import app.tracker.LifecycleCallbacks;
import app.tracker.ProxyHandler;
import app.tracker.WarmUpTask;

import app.util.AlignMath;
import config.crypto.CryptoConfig;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.microedition.khronos.egl.EGL10;

public final class BitmapLoader {
    public static volatile String cachedText;
    /**
     * Created on the first renderBitmap call and reused afterwards; each call overwrites its
     * filter and queues new setup work on its renderer.
     */
    public static RenderContext renderHelper;

    // Base64-decodes the text and decrypts it with the configured DES key; returns "" when decryption fails.
    public static String decryptString(String encoded) {
        String key = CryptoConfig.desKey;
        // Missing input, key or IV gives null, while a failed decode or decryption gives "", so
        // callers can tell the two apart.
        if (encoded != null && key != null && CryptoConfig.desIv != null) {
            byte[] decrypted = null;
            try {
                // Flag 2 is Base64.NO_WRAP; any Base64 or cipher exception is swallowed here and
                // leaves decrypted null.
                decrypted = desDecrypt(Base64.decode(encoded.getBytes("utf-8"), 2), key.getBytes("utf-8"));
            } catch (Exception e) {
            }
            if (decrypted == null) {
                return "";
            }
            try {
                return new String(decrypted, "utf-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * DESKeySpec reads the first 8 key bytes and throws InvalidKeyException for a shorter key; the
     * IV is the UTF-8 bytes of CryptoConfig.desIv, which CBC needs to be exactly 8 bytes long.
     */
    public static byte[] desDecrypt(byte[] data, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        // Security.addProvider adds nothing if BouncyCastle is already installed, so repeating
        // this on every call is harmless; the "BC" provider is what supplies the PKCS7Padding
        // name.
        Security.addProvider(new BouncyCastleProvider());
        Cipher instance = Cipher.getInstance("DES/CBC/PKCS7Padding", "BC");
        String iv = CryptoConfig.desIv;
        if (iv != null) {
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, generateSecret, new IvParameterSpec(iv.getBytes("utf-8")));
            return instance.doFinal(data);
        }
        throw new RuntimeException("IvParameterSpec init error!");
    }

    /**
     * Does nothing at all when enabled is false.
     */
    public static void initTracker(boolean enabled, Application application) {
        if (enabled) {
            try {
                InvocationHandler invocationHandler = new ProxyHandler(null);
                // Builds a dynamic proxy for the interface loaded by name, backed by ProxyHandler,
                // and passes it to the static init method of the second class; the receiver passed
                // to invoke is ignored for a static method.
                Class<?> cls = Class.forName("c.j.d.d");
                Object proxy = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, invocationHandler);
                Class<?> initClass = Class.forName("c.j.d.c");
                initClass.getDeclaredMethod("init", cls).invoke(initClass, proxy);
            } catch (Exception e) {
                // Reflection failures are only printed, so the warm-up thread and lifecycle
                // callbacks below are still started and registered.
                e.printStackTrace();
            }
            new Thread(new WarmUpTask()).start();
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }
    }

    public static boolean isFileExist(String path) {
        boolean isContentUri;
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.isEmpty(path) || !path.startsWith("content://")) {
            isContentUri = false;
        } else {
            isContentUri = true;
        }
        if (!isContentUri) {
            return AlignMath.fileExists(path);
        }
        try {
            // A content URI counts as existing if it can be opened for reading; the descriptor is
            // closed at once because only the open result matters.
            ParcelFileDescriptor openFileDescriptor = App.context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
            boolean exists = openFileDescriptor != null;
            if (openFileDescriptor != null) {
                openFileDescriptor.close();
            }
            return exists;
        } catch (IOException e2) {
            Log.e("AndroidQCompat", "isFileExist: ", e2);
            return false;
        }
    }

    public static boolean isAndroidQ() {
        // API level 29 is Android Q.
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Returns textureId unchanged for a null or recycled bitmap; otherwise returns the id of the
     * texture that now holds the pixels, and needs a current GL context on the calling thread.
     */
    public static int uploadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return textureId;
        }
        int[] textures = new int[1];
        // -1 means "allocate": a new GL_TEXTURE_2D is created with LINEAR min/mag filtering and
        // CLAMP_TO_EDGE wrapping on both axes.
        if (textureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(3553, textureId);
            // Updates the existing texture in place from (0,0), so the bitmap must fit inside the
            // texture's current size.
            GLUtils.texSubImage2D(3553, 0, 0, 0, bitmap);
            textures[0] = textureId;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    // Large images are rendered as four overlapping quadrants (52% of each side) and stitched together;
    // returns null if processing is interrupted in between.
    public static Bitmap renderTiled(Bitmap bitmap, boolean recycle) {
        System.currentTimeMillis();
        Bitmap source = bitmap;
        boolean recycleSource = recycle;
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap3 = null;
        // Tiling starts when either side is over 1200; e.g. 2000x1500 gives tiles of 1040x780
        // (52%), so each tile reaches 40 px and 30 px past the midlines.
        if (width > 1200 || height > 1200) {
            Bitmap createBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            int tileWidth = (width * 52) / 100;
            int tileHeight = (height * 52) / 100;
            Bitmap createBitmap2 = Bitmap.createBitmap(source, 0, 0, tileWidth, tileHeight);
            // Recursion happens only when both tile sides exceed 1200 (e.g. 3000x3000 gives
            // 1560x1560 tiles); a 4000x1000 image gives 2080x520 tiles that go straight to
            // renderBitmap. The tile bitmap is recycled by the callee.
            Bitmap renderTiled = (createBitmap2.getWidth() <= 1200 || createBitmap2.getHeight() <= 1200) ? renderBitmap(createBitmap2, true) : renderTiled(createBitmap2, true);
            // Checked after each quadrant so a cancellation stops work early; the partly filled
            // output is recycled and null returned.
            if (TaskManager.isProcessing) {
                if (renderTiled != null && !renderTiled.isRecycled()) {
                    renderTiled.recycle();
                }
                if (!createBitmap.isRecycled()) {
                    createBitmap.recycle();
                }
                return null;
            }
            if (renderTiled != null) {
                // Only the top-left width/2 x height/2 of the rendered tile is kept; the extra 52%
                // margin is dropped.
                canvas.drawBitmap(renderTiled, new Rect(0, 0, width / 2, height / 2), new Rect(0, 0, width / 2, height / 2), (Paint) null);
                if (!renderTiled.isRecycled()) {
                    renderTiled.recycle();
                }
            }
            if (TaskManager.isProcessing) {
                if (!createBitmap.isRecycled()) {
                    createBitmap.recycle();
                }
                return null;
            }
            // The top-right tile starts at width - tileWidth so it ends at the right edge.
            Bitmap createBitmap3 = Bitmap.createBitmap(source, width - tileWidth, 0, tileWidth, tileHeight);
            Bitmap renderTiled2 = (createBitmap3.getWidth() <= 1200 || createBitmap3.getHeight() <= 1200) ? renderBitmap(createBitmap3, true) : renderTiled(createBitmap3, true);
            if (TaskManager.isProcessing) {
                if (!createBitmap.isRecycled()) {
                    createBitmap.recycle();
                }
                return null;
            }
            if (renderTiled2 != null) {
                // Takes the right-hand part of the tile: with width 2000 and tileWidth 1040 the
                // source x range is 40..1040, drawn at 1000..2000.
                canvas.drawBitmap(renderTiled2, new Rect(renderTiled2.getWidth() - (width / 2), 0, renderTiled2.getWidth(), height / 2), new Rect(width / 2, 0, width, height / 2), (Paint) null);
                if (!renderTiled2.isRecycled()) {
                    renderTiled2.recycle();
                }
            }
            if (TaskManager.isProcessing) {
                if (!createBitmap.isRecycled()) {
                    createBitmap.recycle();
                }
                return null;
            }
            // The bottom-left tile starts at height - tileHeight so it ends at the bottom edge.
            Bitmap createBitmap4 = Bitmap.createBitmap(source, 0, height - tileHeight, tileWidth, tileHeight);
            Bitmap renderTiled3 = (createBitmap4.getWidth() <= 1200 || createBitmap4.getHeight() <= 1200) ? renderBitmap(createBitmap4, true) : renderTiled(createBitmap4, true);
            if (TaskManager.isProcessing) {
                if (!createBitmap.isRecycled()) {
                    createBitmap.recycle();
                }
                return null;
            }
            if (renderTiled3 != null) {
                // The source rect keeps the tile's bottom height/2 rows, mirroring the x offset
                // used for the right-hand tiles.
                canvas.drawBitmap(renderTiled3, new Rect(0, renderTiled3.getHeight() - (height / 2), width / 2, renderTiled3.getHeight()), new Rect(0, height / 2, width / 2, height), (Paint) null);
                if (!renderTiled3.isRecycled()) {
                    renderTiled3.recycle();
                }
            }
            if (TaskManager.isProcessing) {
                if (!createBitmap.isRecycled()) {
                    createBitmap.recycle();
                }
                return null;
            }
            Bitmap createBitmap5 = Bitmap.createBitmap(source, width - tileWidth, height - tileHeight, tileWidth, tileHeight);
            // Same rule as the other quadrants written the other way round: recurse only when both
            // sides exceed 1200.
            if (createBitmap5.getWidth() > 1200 && createBitmap5.getHeight() > 1200) {
                bitmap3 = renderTiled(createBitmap5, true);
            } else {
                bitmap3 = renderBitmap(createBitmap5, true);
            }
            if (TaskManager.isProcessing) {
                if (!createBitmap.isRecycled()) {
                    createBitmap.recycle();
                }
                return null;
            }
            if (bitmap3 != null) {
                // Both offsets are applied here because this tile is anchored at the bottom-right
                // corner.
                canvas.drawBitmap(bitmap3, new Rect(bitmap3.getWidth() - (width / 2), bitmap3.getHeight() - (height / 2), bitmap3.getWidth(), bitmap3.getHeight()), new Rect(width / 2, height / 2, width, height), (Paint) null);
                if (!bitmap3.isRecycled()) {
                    bitmap3.recycle();
                }
            }
            // The source is recycled only once all four quadrants have been drawn.
            if (recycleSource) {
                bitmap.recycle();
            }
            System.currentTimeMillis();
            return createBitmap;
        }
        System.currentTimeMillis();
        // Small images are rendered in one pass, and the recycle flag is passed through unchanged.
        return renderBitmap(bitmap, recycle);
    }

    public static byte[] desEncrypt(byte[] data, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        Security.addProvider(new BouncyCastleProvider());
        Cipher instance = Cipher.getInstance("DES/CBC/PKCS7Padding", "BC");
        String iv = CryptoConfig.desIv;
        if (iv != null) {
            instance.init(1, generateSecret, new IvParameterSpec(iv.getBytes("utf-8")));
            return instance.doFinal(data);
        }
        throw new RuntimeException("IvParameterSpec init error!");
    }

    public static Bitmap loadRotatedBitmap(String path) {
        int rotation;
        try {
            // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees; any other value,
            // including the mirrored ones, means no rotation.
            int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                rotation = 180;
            } else if (attributeInt == 6) {
                rotation = 90;
            } else if (attributeInt == 8) {
                rotation = 270;
            } else {
                rotation = 0;
            }
        } catch (Throwable unused) {
            // An unreadable or missing EXIF block is treated as upright rather than failing the
            // load.
            rotation = 0;
        }
        // Decodes at full resolution with no sampling, and returns null when the file cannot be
        // decoded.
        Bitmap decodeFile = BitmapFactory.decodeFile(path);
        if (decodeFile == null) {
            return null;
        }
        // Density 0 is Bitmap.DENSITY_NONE, so the bitmap is not rescaled for screen density when
        // drawn.
        decodeFile.setDensity(0);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) rotation);
            // Rotating with the matrix swaps the dimensions for 90 and 270, e.g. 4000x3000 with
            // orientation 6 becomes 3000x4000; createBitmap may return the same instance, hence
            // the identity check before recycling.
            Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
            if (!(decodeFile == createBitmap || decodeFile.isRecycled())) {
                decodeFile.recycle();
                System.gc();
            }
            decodeFile = createBitmap;
        }
        return decodeFile;
    }

    public static Bitmap renderBitmap(Bitmap bitmap, boolean recycle) {
        if (renderHelper == null) {
            renderHelper = new RenderContext(App.context);
        }
        SmartDenoiseFilter smartDenoiseFilter = new SmartDenoiseFilter();
        RenderContext renderContext = renderHelper;
        renderContext.filter = smartDenoiseFilter;
        // Queued work runs on the renderer's next draw, not immediately.
        renderContext.renderer.runOnDraw(new RenderSetupTask(renderContext.renderer, smartDenoiseFilter));
        GlRenderer sharedRenderer = renderContext.renderer;
        sharedRenderer.flipHorizontal = false;
        sharedRenderer.flipVertical = true;
        sharedRenderer.scaleMode = ScaleMode.NORMAL;
        // These flip and scale flags on the shared renderer are copied into the per-call renderer
        // below.
        sharedRenderer.updateOrientation();
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        // The filter's resolution array is filled in place with the bitmap size, then a queued
        // task uploads it to the filter's resolution uniform.
        float[] imageSize = smartDenoiseFilter.resolution;
        imageSize[0] = width;
        imageSize[1] = height;
        smartDenoiseFilter.runOnDraw(new Vec2UniformTask(smartDenoiseFilter, smartDenoiseFilter.resolutionLocation, imageSize));
        // A fresh renderer is built for every call around the same filter, with the shared
        // renderer's flips (no horizontal, vertical on) and its display mode.
        GlRenderer glRenderer = new GlRenderer(renderContext.filter);
        GlRenderer glRenderer2 = renderContext.renderer;
        ScaleMode scaleMode = ScaleMode.NORMAL;
        glRenderer.setOrientation(scaleMode, glRenderer2.flipHorizontal, glRenderer2.flipVertical);
        glRenderer.displayMode = renderContext.displayMode;
        // The offscreen buffer matches the input size, so the result has the same dimensions as
        // the input.
        OffscreenBuffer pixelBuffer = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight());
        pixelBuffer.renderer = glRenderer;
        // Surface setup only happens when the current thread's name matches the buffer's owner;
        // otherwise it just logs and carries on, and no pixels are read below.
        if (Thread.currentThread().getName().equals(pixelBuffer.ownerThreadName)) {
            pixelBuffer.renderer.onSurfaceCreated(pixelBuffer.gl, pixelBuffer.eglConfig);
            pixelBuffer.renderer.onSurfaceChanged(pixelBuffer.gl, pixelBuffer.width, pixelBuffer.height);
        } else {
            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
        }
        // Queues the input bitmap on the renderer; it is applied during the next onDrawFrame.
        glRenderer.runOnDraw(new SetImageTask(glRenderer, bitmap, false));
        Bitmap result = null;
        GLSurfaceView.Renderer renderer = pixelBuffer.renderer;
        if (renderer == null) {
            Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
        } else if (!Thread.currentThread().getName().equals(pixelBuffer.ownerThreadName)) {
            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
        } else {
            // renderer and pixelBuffer.renderer are the same object, so the frame is drawn twice
            // before read-back.
            renderer.onDrawFrame(pixelBuffer.gl);
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            int outWidth = pixelBuffer.width;
            int outHeight = pixelBuffer.height;
            float[] identityMatrix = GlUtil.identityMatrix;
            // Four bytes per pixel for RGBA: a 1000x800 image needs 3,200,000 bytes. 6408 is
            // GL_RGBA and 5121 is GL_UNSIGNED_BYTE.
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(outWidth * outHeight * 4);
            allocateDirect.order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, outWidth, outHeight, 6408, 5121, allocateDirect);
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            // ARGB_8888 is stored as RGBA bytes in memory, so the read-back bytes copy straight in
            // without conversion.
            result.copyPixelsFromBuffer(allocateDirect);
            pixelBuffer.bitmap = result;
        }
        // Teardown runs whether or not read-back happened: the filter is destroyed, the image
        // cleared, and the EGL surface, context and display are released after two more frames.
        renderContext.filter.destroy();
        glRenderer.clearImage();
        pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
        pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
        pixelBuffer.egl.eglMakeCurrent(pixelBuffer.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        pixelBuffer.egl.eglDestroySurface(pixelBuffer.eglDisplay, pixelBuffer.eglSurface);
        pixelBuffer.egl.eglDestroyContext(pixelBuffer.eglDisplay, pixelBuffer.eglContext);
        pixelBuffer.egl.eglTerminate(pixelBuffer.eglDisplay);
        GlRenderer glRenderer3 = renderContext.renderer;
        ImageFilter imageFilter = renderContext.filter;
        glRenderer3.runOnDraw(new RenderSetupTask(glRenderer3, imageFilter));
        // The input is recycled only after read-back, because the queued SetImageTask reads it
        // during the draws above.
        if (recycle) {
            bitmap.recycle();
        }
        renderHelper.renderer.clearImage();
        smartDenoiseFilter.destroy();
        // Null when the renderer was missing or the thread did not own the context.
        return result;
    }
}
