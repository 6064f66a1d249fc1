/*
 * Static helpers for Android image work, OpenGL setup, networking and a few Kotlin-runtime, okio
 * and okhttp-style utilities, with no instance state. Image loading usually runs a bounds-only
 * decode, swaps width and height when EXIF rotation is 90 or 270, picks inSampleSize, decodes and
 * rotates in decodeRotated, then resizes in fitBitmap. Many bitmap methods take a recycle flag and
 * release the input once a different bitmap has been produced, so the caller must not touch the
 * input afterwards. The GL helpers issue GLES20 calls and need a current GL context on the calling
 * thread; texture handles use -1 to mean no texture. The one mutable static, tempFolderId, names
 * the subfolder that getTempDirPath and copyToTempFile build under PathUtils.getRootPath().
 */
package app.calvalor.task;

import com.fasterxml.jackson.core.type.TypeReference;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import app.cartoon.render.gl.GlMaskRenderer;
import app.http.HttpCallback;
import com.fasterxml.jackson.core.type.TypeReference;
import app.http.HttpRequestCallback;
import app.util.AppAssets;
import app.util.PathUtils;
import app.util.TaskExecutor;
import app.utils.FaceRect;
import app.utils.MatrixResult;
import app.utils.ScaleMode;
import app.utils.ScrollHighlighter;

import com.prilaren.utils.EncryptShaderUtil;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.http.resposeBean.ResponseBase;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import app.util.AlignMath;
import app.asset.GlUtil;
import app.cdn.CdnManager;
import app.image.util.ImageMaskUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.net.IDN;
import java.net.InetAddress;
import java.net.Socket;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.Okio;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;
import okio.Timeout;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECCurve;
import org.opencv.core.Mat;
import org.opencv.utils.Converters;

public class BitmapUtils {

    /**
     * Subfolder name under the root path, read by getTempDirPath and copyToTempFile. It defaults
     * to 0 until a caller assigns it, and as a plain static it is shared by every thread.
     */
    public static long tempFolderId;

    /**
     * Returns null for a null or empty bitmap, and the same object when it already has the target
     * size. FIT_XY is passed to scaleBitmap, which stretches without keeping the aspect ratio.
     * Other modes scale uniformly, then the switch crops by ordinal: 0 keeps the center, 1 keeps
     * the top-left corner, 2 keeps the bottom-right corner, and any other ordinal returns the
     * scaled bitmap uncropped. When recycle is true the input is released as soon as a distinct
     * scaled copy exists.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int desWidth, int desHeight, ScaleMode scaleMode, boolean recycle) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        if (bitmap.getWidth() == desWidth && bitmap.getHeight() == desHeight) {
            return bitmap;
        }
        if (scaleMode == ScaleMode.FIT_XY) {
            return scaleBitmap(bitmap, desWidth, desHeight, recycle);
        }
        Bitmap scaleBitmap = bitmap;
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // A ratio above 1 means the source is larger than the target on that axis; the
            // reciprocal of the chosen ratio becomes the uniform scale factor.
            float widthScale = bitmapWidth * 1.0f / desWidth;
            float heightScale = bitmapHeight * 1.0f / desHeight;
            float scale;
            // the mode with ordinal 3 fits inside the target, the others fill it
            if (scaleMode.ordinal() != 3 ? !(widthScale > heightScale) : widthScale > heightScale) {
                scale = 1.0f / widthScale;
            } else {
                scale = 1.0f / heightScale;
            }

            // Example: 400x200 into 100x100 gives widthScale 4 and heightScale 2. For a filling
            // mode the else branch picks 1/2, giving 200x100, and ordinal 0 then cuts 100x100
            // starting at x = 50. For ordinal 3 the first branch picks 1/4, giving 100x50, which
            // falls to the default case and is returned as is.
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // The last argument enables bilinear filtering. createBitmap can return the same
            // object when the matrix leaves the size unchanged, which is why the identity checks
            // follow.
            scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            if (recycle) {
                if (bitmap != scaleBitmap) {
                    bitmap.recycle();
                }
            }
            switch (scaleMode.ordinal()) {
                case 0: {
                    int bitmapWidthTemp = scaleBitmap.getWidth();
                    int bitmapHeightTemp = scaleBitmap.getHeight();
                    // Padding is half the overflow. It can be negative when rounding leaves the
                    // scaled side a pixel short of the target; Math.max clamps the origin and
                    // Math.min the size, so the crop rectangle stays inside the scaled bitmap.
                    int widthPadding = (bitmapWidthTemp - desWidth) / 2;
                    int heightPadding = (bitmapHeightTemp - desHeight) / 2;
                    Bitmap bitmapResult = Bitmap.createBitmap(scaleBitmap, Math.max(0, widthPadding),
                            Math.max(0, heightPadding), Math.min(bitmapWidthTemp, desWidth),
                            Math.min(bitmapHeightTemp, desHeight));
                    // The scaled intermediate belongs to this method, so it is released whenever
                    // the crop produced a new bitmap, whatever the recycle flag says.
                    if (scaleBitmap != bitmapResult) {
                        scaleBitmap.recycle();
                    }
                    return bitmapResult;
                }
                case 1: {
                    int bitmapWidthTemp = scaleBitmap.getWidth();
                    int bitmapHeightTemp = scaleBitmap.getHeight();
                    Bitmap bitmapResult = Bitmap.createBitmap(scaleBitmap, 0, 0, Math.min(bitmapWidthTemp, desWidth),
                            Math.min(bitmapHeightTemp, desHeight));
                    if (scaleBitmap != bitmapResult) {
                        scaleBitmap.recycle();
                    }
                    return bitmapResult;
                }
                case 2: {
                    int bitmapWidthTemp = scaleBitmap.getWidth();
                    int bitmapHeightTemp = scaleBitmap.getHeight();
                    int bitmapNewWidth = Math.min(bitmapWidthTemp, desWidth);
                    int bitmapNewHeight = Math.min(bitmapHeightTemp, desHeight);
                    // The origin is moved right and down by the full overflow, so the kept region
                    // touches the bottom-right corner. Example: 120x100 cropped to 100x100 starts
                    // at x = 20, y = 0.
                    Bitmap bitmapResult = Bitmap.createBitmap(scaleBitmap, Math.max(0, bitmapWidthTemp - bitmapNewWidth),
                            Math.max(0, bitmapHeightTemp - bitmapNewHeight), bitmapNewWidth, bitmapNewHeight);
                    if (scaleBitmap != bitmapResult) {
                        scaleBitmap.recycle();
                    }
                    return bitmapResult;
                }
                default:
                    return scaleBitmap;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scaleBitmap;
    }

    /**
     * A null context counts as offline. getActiveNetworkInfo returns null when no network is
     * active, which also yields false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        }
        return false;
    }

    /**
     * The source must be non-null, because its size is read before any check. With outset true the
     * image is scaled to cover the target and then center-cropped; with outset false it is scaled
     * to fit inside and returned without cropping, so the result can be smaller than the target on
     * one axis.
     */
    public static Bitmap scaleAndCropCenter(Bitmap sourceBitmap, int desWidth, int desHeight, boolean outset, boolean recycleOld) {
        if (sourceBitmap.getWidth() <= 0 || sourceBitmap.getHeight() <= 0) {
            return null;
        }
        Bitmap scaled = sourceBitmap;
        try {
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            float widthScale = bitmapWidth * 1.0f / desWidth;
            float heightScale = bitmapHeight * 1.0f / desHeight;
            float scale;
            // Example: 300x600 into 100x100 gives widthScale 3 and heightScale 6. Outset picks
            // 1/3, so the bitmap becomes 100x200 and is later cropped from y = 50. Without outset
            // the code picks 1/6, giving 50x100.
            if (outset) {
                scale = widthScale > heightScale ? 1.0f / heightScale : 1.0f / widthScale;
            } else {
                scale = widthScale > heightScale ? 1.0f / widthScale : 1.0f / heightScale;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            scaled = Bitmap.createBitmap(sourceBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            if (recycleOld) {
                if (sourceBitmap != scaled) {
                    sourceBitmap.recycle();
                }
            }
            if (outset) {
                int bitmapWidthTemp = scaled.getWidth();
                int bitmapHeightTemp = scaled.getHeight();
                // The offsets are how far the scaled image overhangs the target. Halving them
                // centers the crop, and the clamps below keep the rectangle legal when rounding
                // makes the scaled side a pixel short.
                int widthOffset = bitmapWidthTemp - desWidth;
                int heightOffset = bitmapHeightTemp - desHeight;
                int widthPadding = widthOffset / 2;
                int heightPadding = heightOffset / 2;
                int newWidth = Math.min(bitmapWidthTemp, desWidth);
                int newHeight = Math.min(bitmapHeightTemp, desHeight);
                widthPadding = Math.max(0, widthPadding);
                heightPadding = Math.max(0, heightPadding);
                Bitmap resultBitmap = Bitmap.createBitmap(scaled, widthPadding, heightPadding, newWidth, newHeight);
                if (scaled != resultBitmap) {
                    scaled.recycle();
                }
                return resultBitmap;
            } else {
                return scaled;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            Log.e("BitmapUtils", "Memory limited, try again later or restart app again.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an error. The result is the source or the scaled copy, depending on
        // how far the try block got.
        return scaled;
    }

    /**
     * Clamps the requested rectangle into the bitmap. The origin is clamped first so that width
     * and height are trimmed measured from the corrected origin. Example: on a 100-pixel-wide
     * bitmap, x = -10 with width 120 becomes x = 0 with width 100. A request that still ends up
     * empty makes createBitmap throw, and the source is then returned unrecycled.
     */
    public static Bitmap cropBitmap(Bitmap sourceBitmap, int x, int y, int width, int height, boolean recycleOld) {
        if (sourceBitmap == null)
            return null;

        if (x < 0) {
            x = 0;
        }
        if (x + width > sourceBitmap.getWidth()) {
            width = sourceBitmap.getWidth() - x;
        }
        if (y < 0) {
            y = 0;
        }
        if (y + height > sourceBitmap.getHeight()) {
            height = sourceBitmap.getHeight() - y;
        }

        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(sourceBitmap, x, y, width, height);
            // The source is released only when a distinct bitmap came back and the caller asked
            // for it, so a crop covering the whole bitmap, which can return the same object,
            // leaves it alive.
            if (sourceBitmap != resultBitmap) {
                if (recycleOld) {
                    sourceBitmap.recycle();
                }
            }
            return resultBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceBitmap;
    }

    /**
     * Covers both tests because they disagree on some characters: a no-break space is a space
     * character but not Java whitespace, while tab and newline are whitespace but not space
     * characters.
     */
    public static final boolean isBlankChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Decodes with the caller's options and rotates by the given degrees unless they are a
     * multiple of 360. The options object is mutated by the retry path, so the caller sees the
     * raised inSampleSize afterwards.
     */
    public static Bitmap decodeRotated(String path, BitmapFactory.Options options, int rotatation) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
            if (rotatation % 360 != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotatation);
                // Rotating through a matrix swaps the output's width and height for 90 and 270
                // degrees. The decoded bitmap is released once the rotated copy replaces it.
                Bitmap rbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rbitmap == null) {
                    rbitmap = bitmap;
                }
                if (bitmap != rbitmap) {
                    bitmap.recycle();
                }
                bitmap = rbitmap;
            }
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the sample size rises by one and the whole decode repeats
            // recursively with a smaller target, after releasing any partial bitmap. Other
            // exceptions are swallowed and return whatever bitmap exists at that point, which may
            // be null.
            options.inSampleSize++;
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = decodeRotated(path, options, rotatation);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Follows the Kotlin default-argument convention: each set bit in mask replaces one argument
     * with its default. Bit 1 sets the separator to ", ", bit 2 drops the prefix, bit 4 drops the
     * postfix, bit 8 removes the limit, bit 0x10 sets the truncation marker to "...", and bit 0x20
     * removes the transform.
     */
    public static String joinToString(Sequence<?> sequence, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask) {
        try {
            if ((mask & 1) != 0) {
                separator = ", ";
            }
            CharSequence postfixText = "";
            CharSequence prefixText;
            if ((mask & 2) != 0) {
                prefixText = "";
            } else {
                prefixText = prefix;
            }
            if ((mask & 4) == 0) {
                postfixText = postfix;
            }
            if ((mask & 8) != 0) {
                limit = -1;
            }
            CharSequence truncatedText;
            if ((mask & 0x10) != 0) {
                truncatedText = "...";
            } else {
                truncatedText = truncated;
            }
            if ((mask & 0x20) != 0) {
                transform = null;
            }
            // Null required arguments are reported through Intrinsics.throwJavaNpe with the
            // parameter's name. The following throw null only tells the compiler that the branch
            // ends.
            if (sequence == null) {
                Intrinsics.throwJavaNpe("$this$joinToString");
                throw null;
            }
            if (separator == null) {
                Intrinsics.throwJavaNpe("separator");
                throw null;
            }
            if (prefixText == null) {
                Intrinsics.throwJavaNpe("prefix");
                throw null;
            }
            if (postfixText == null) {
                Intrinsics.throwJavaNpe("postfix");
                throw null;
            }
            if (truncatedText == null) {
                Intrinsics.throwJavaNpe("truncated");
                throw null;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(prefixText);
            int count = 0;
            for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                Object next = iterator.next();
                // The counter rises before the limit test, so the separator goes in even in front
                // of the element that triggers truncation. Example: a, b, c with limit 2 and ", "
                // gives "a, b, " and then the marker, producing "a, b, ...".
                if (++count > 1) {
                    sb.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    break;
                }
                appendElement(sb, next, transform);
            }
            if (limit >= 0 && count > limit) {
                sb.append(truncatedText);
            }
            sb.append(postfixText);
            String result = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return result;
        } catch (Throwable thrown) {
            // rethrow passes any Throwable, including checked ones, up unchanged without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a whole asset through AppAssets.instance. Undecodable data returns whatever
     * decodeStream yields, and an I/O failure returns null.
     */
    public static Bitmap loadBitmap(String path) {
        try {
            InputStream open = AppAssets.instance.open(path);
            Bitmap decodeStream = BitmapFactory.decodeStream(open);
            open.close();
            return decodeStream;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final <T> List<T> singletonList(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkExpressionValueIsNotNull(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * Loads an asset whose width is capped at maxWidth. The stream is first copied fully into
     * memory so that BitmapFactory can decode from the byte array.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        byte[] byteArray;
        try {
            InputStream open = AppAssets.instance.open(path);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // The stream is copied in 1 KB chunks until read returns -1, so the whole file is held
            // in memory at once.
            while (true) {
                int read = open.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            open.close();
            byteArrayOutputStream.close();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        int outWidth = options.outWidth;
        // The sample size is the rounded width ratio when the image is wider than maxWidth.
        // Example: 1000 over 400 is 2.5, which Math.round turns into 3.
        options.inSampleSize = outWidth > maxWidth ? Math.round(((float) outWidth) / maxWidth) : 1;
        options.inJustDecodeBounds = false;
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        if (decodeByteArray == null) {
            return null;
        }
        // The height passed keeps the decoded aspect ratio. Example: a decoded 800x600 with
        // maxWidth 400 gives 400 / (800/600) = 300, so the fit goes to 400x300 and releases the
        // decoded bitmap if a new one is made.
        return scaleCenterFit(decodeByteArray, maxWidth,
                (int) (maxWidth / (((float) decodeByteArray.getWidth()) / decodeByteArray.getHeight())));
    }

    /**
     * Returns a compiled shader handle, or 0 on failure. The status array receives the compile
     * result; on failure the info log is written before the shader is deleted, because the log
     * becomes unreadable after deletion. A 0 from glCreateShader skips compilation and is returned
     * directly.
     */
    public static int compileGlShader(int type, String source) {
        int glCreateShader = GLES20.glCreateShader(type);
        if (0 != glCreateShader) {
            GLES20.glShaderSource(glCreateShader, source);
            GLES20.glCompileShader(glCreateShader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(glCreateShader, 35713, status, 0);
            if (status[0] == 0) {
                Log.e("ShaderUtils", "Could not compile shader " + type + ":");
                Log.e("ShaderUtils", GLES20.glGetShaderInfoLog(glCreateShader));
                GLES20.glDeleteShader(glCreateShader);
                glCreateShader = 0;
            }
        }
        return glCreateShader;
    }

    /**
     * The first decode only fills outWidth and outHeight. Swapping them for a 90 or 270 degree
     * EXIF rotation makes the sample size fit the upright image, which matters when the target is
     * portrait but the stored pixels are landscape.
     */
    public static Bitmap loadScaledBitmap(String path, int desWidth, int desHeight) {
        ScaleMode scaleMode = ScaleMode.FIT_CENTER;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int exifRotation = getExifRotation(path);
        if (exifRotation % 180 != 0) {
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            options.outWidth = outHeight;
            options.outHeight = outWidth;
        }
        options.inSampleSize = calculateInSampleSize(options, desWidth, desHeight);
        // decodeRotated returns the upright bitmap, and fitBitmap in FIT_CENTER mode with recycle
        // true releases it if resizing produced a new one.
        return fitBitmap(decodeRotated(path, options, exifRotation), desWidth, desHeight, scaleMode, true);
    }

    /**
     * Takes its arguments in the order source, type, which is reversed compared with
     * compileGlShader. It returns the handle when compilation succeeded and 0 otherwise, logging
     * the info log at debug level.
     */
    public static int loadGlShader(String source, int type) {
        int[] status = new int[1];
        int glCreateShader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(glCreateShader, source);
        GLES20.glCompileShader(glCreateShader);
        GLES20.glGetShaderiv(glCreateShader, 35713, status, 0);
        if (status[0] != 0) {
            return glCreateShader;
        }
        Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(glCreateShader));
        return 0;
    }

    /**
     * Unlike loadScaledBitmap, this applies no EXIF rotation, so the sample size and result follow
     * the stored pixel orientation. The recycle flag goes to fitBitmap and decides whether the
     * decoded bitmap is released after resizing.
     */
    public static Bitmap loadMutableBitmap(String path, int desWidth, int desHeight, boolean recycle, boolean inMutable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, desWidth, desHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try {
            // inMutable is set inside the try so that an OutOfMemoryError from the full decode is
            // caught and turned into a null result.
            options.inMutable = inMutable;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            Log.e("BitmapUtils", "Picture cannot load normal or Memory limited, try again later or restart app again.");
            return null;
        }
        return fitBitmap(bitmap, desWidth, desHeight, ScaleMode.FIT_CENTER, recycle);
    }

    public static int compileGlShaderVerbose(int type, String source) {
        int glCreateShader = GLES20.glCreateShader(type);
        if (0 != glCreateShader) {
            GLES20.glShaderSource(glCreateShader, source);
            GLES20.glCompileShader(glCreateShader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(glCreateShader, 35713, status, 0);
            if (status[0] == 0) {
                Log.e("ShaderUtils", "Could not compile shader " + type + ":");
                Log.e("ShaderUtils", GLES20.glGetShaderInfoLog(glCreateShader));
                GLES20.glDeleteShader(glCreateShader);
                glCreateShader = 0;
            }
        }
        return glCreateShader;
    }

    public static Bitmap loadBitmapByMaxSize(String path, float maxSize) {
        return decodeBitmapWithSize(path, maxSize, false);
    }

    /**
     * A texture name is created before the asset is read, so a name of 0 skips loading and leads
     * straight to the RuntimeException below. Four texture parameters are set on the bound texture
     * before the bitmap is uploaded and released.
     */
    public static int loadTextureFromAsset(Context context, String assetPath) {
        int[] textures = {genTexture()};
        if (textures[0] != 0) {
            AssetManager assets = context.getResources().getAssets();
            Bitmap bitmap = null;
            try {
                InputStream open = assets.open(assetPath);
                bitmap = BitmapFactory.decodeStream(open);
                open.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            // If the asset failed to open, bitmap is still null at this point; the IOException was
            // only printed above.
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            bitmap.recycle();
        }
        if (textures[0] != 0) {
            return textures[0];
        }
        throw new RuntimeException("Error loading texture.");
    }

    /**
     * Decodes an image so its longer upright side is about maxSize. The inSampleSize comes from
     * the ratio of the longer side to maxSize, and a final fit pass trims the rest.
     */
    public static Bitmap decodeBitmapWithSize(String path, float maxSize, boolean mutable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int exifRotation = getExifRotation(path);
        // Dimensions are swapped before choosing the longer side, so a portrait photo stored as
        // landscape with a 90-degree tag is measured upright.
        if (exifRotation % 180 != 0) {
            outWidth = options.outHeight;
            outHeight = options.outWidth;
            options.outWidth = outWidth;
            options.outHeight = outHeight;
        }
        int sampleSize;
        // Example: 4000x3000 with maxSize 1024 takes the first branch and rounds 3.9 to a sample
        // size of 4, so the decoder returns about 1000x750.
        if (outWidth >= outHeight && ((float) outWidth) > maxSize) {
            sampleSize = Math.round(((float) outWidth) / maxSize);
        } else if (outWidth < outHeight && ((float) outHeight) > maxSize) {
            sampleSize = Math.round(((float) outHeight) / maxSize);
        } else {
            sampleSize = 1;
        }
        // Guards the case where a negative maxSize makes the ratio negative and the rounded sample
        // size zero or below.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        if (mutable) {
            options.inMutable = true;
        }
        options.inSampleSize = sampleSize;
        Bitmap decodeRotated = decodeRotated(path, options, exifRotation);
        if (decodeRotated == null) {
            return null;
        }
        // The test uses the original upright dimensions, not the decoded ones, so any source
        // larger than maxSize on either side gets the final scaleCenterFit into a maxSize square,
        // which releases the sampled bitmap if it creates a new one.
        if (!(outWidth <= maxSize) || !(outHeight <= maxSize)) {
            int size = (int) maxSize;
            decodeRotated = scaleCenterFit(decodeRotated, size, size);
        }
        return decodeRotated;
    }

    /**
     * With textureId -1 a new texture is generated, configured and filled. Otherwise the existing
     * texture is updated in place with texSubImage2D, which needs the bitmap to fit inside the
     * texture's stored size. A failed upload returns -1. A null or recycled bitmap returns
     * textureId unchanged. When recycle is true the bitmap is released whether or not the upload
     * worked.
     */
    public static int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                int[] textures = new int[1];
                if (textureId == -1) {
                    textures[0] = genTexture();
                    GLES20.glBindTexture(3553, textures[0]);
                    GLES20.glTexParameterf(3553, 10240, 9729.0f);
                    GLES20.glTexParameterf(3553, 10241, 9729.0f);
                    GLES20.glTexParameterf(3553, 10242, 33071.0f);
                    GLES20.glTexParameterf(3553, 10243, 33071.0f);
                    try {
                        GLUtils.texImage2D(3553, 0, bitmap, 0);
                    } catch (Exception e) {
                        Log.e("OpenGlUtils", "loadTexture: ", e);
                        textures[0] = -1;
                    }
                } else {
                    GLES20.glBindTexture(3553, textureId);
                    try {
                        GLUtils.texSubImage2D(3553, 0, 0, 0, bitmap);
                        textures[0] = textureId;
                    } catch (Exception e) {
                        Log.e("OpenGlUtils", "loadTexture: ", e);
                        textures[0] = -1;
                    }
                }
                if (recycle) {
                    bitmap.recycle();
                }
                return textures[0];
            }
        }
        return textureId;
    }

    /**
     * Parses an IPv6 literal between pos and limit into 16 bytes and returns null for malformed
     * text. byteCount counts bytes written so far, compressIndex marks where "::" was seen, and
     * groupOffset is where the current group's digits start.
     */
    public static final InetAddress parseInetAddress(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int byteCount = 0;
            int compressIndex = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // A seventeenth byte would overflow the address, so a seventeenth group, or text
                // after a full address, is rejected.
                if (byteCount == 16) {
                    return null;
                }
                int afterDoubleColon = pos + 2;
                // Reaching "::" adds two zero bytes, because the array starts zeroed, and records
                // the position where the compressed gap begins. A second "::" returns null. A
                // trailing "::" ends the loop with nothing left to parse.
                if (afterDoubleColon <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                    if (compressIndex != -1) {
                        return null;
                    }
                    byteCount += 2;
                    compressIndex = byteCount;
                    if (afterDoubleColon == limit) {
                        break;
                    }
                    groupOffset = afterDoubleColon;
                } else {
                    // After the first group, a group must follow a single colon. The only other
                    // character accepted is a dot, which switches to parsing an embedded IPv4
                    // address.
                    if (byteCount != 0) {
                        if (!StringsKt.startsWith(input, ":", pos, false)) {
                            if (StringsKt.startsWith(input, ".", pos, false)) {
                                // an embedded IPv4 address fills the last four bytes
                                int ipv4Start = byteCount - 2;
                                int ipv4Index = ipv4Start;
                                boolean ipv4Valid;
                                octets:
                                while (true) {
                                    invalid:
                                    {
                                        if (groupOffset < limit) {
                                            if (ipv4Index != 16) {
                                                if (ipv4Index != ipv4Start) {
                                                    if (input.charAt(groupOffset) != '.') {
                                                        break invalid;
                                                    }
                                                    groupOffset++;
                                                }
                                                int digitPos = groupOffset;
                                                int octet = 0;
                                                while (true) {
                                                    if (digitPos < limit) {
                                                        char c = input.charAt(digitPos);
                                                        if (c >= '0' && c <= '9') {
                                                            // Rejects a leading zero inside an octet, such as
                                                            // "01", and octets above 255. A dot with no digits
                                                            // after it, meaning an empty octet, fails the length
                                                            // test below.
                                                            if (octet == 0 && groupOffset != digitPos) {
                                                                break;
                                                            }
                                                            octet = octet * 10 + c - 48;
                                                            if (octet > 255) {
                                                                break;
                                                            }
                                                            digitPos++;
                                                            continue;
                                                        }
                                                    }
                                                    if (digitPos - groupOffset == 0) {
                                                        break;
                                                    }
                                                    address[ipv4Index] = (byte) octet;
                                                    ipv4Index++;
                                                    groupOffset = digitPos;
                                                    continue octets;
                                                }
                                            }
                                        } else if (ipv4Index == ipv4Start + 4) {
                                            ipv4Valid = true;
                                            break;
                                        }
                                    }
                                    ipv4Valid = false;
                                    break;
                                }
                                if (!ipv4Valid) {
                                    return null;
                                }
                                // Four bytes were written starting two bytes back from byteCount,
                                // so adding two puts byteCount just past them.
                                byteCount += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int groupValue = 0;
                // Reads hex digits until a non-hex character. Groups of 1 to 4 digits are allowed,
                // so "0db8" and "db8" give the same two bytes.
                for (; pos < limit; pos++) {
                    int hexDigit = Util.parseHexDigit(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + hexDigit;
                }
                int groupLength = pos - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int nextIndex = byteCount + 1;
                address[byteCount] = (byte) (groupValue >>> 8 & 0xff);
                byteCount = nextIndex + 1;
                address[nextIndex] = (byte) (groupValue & 0xff);
            }
            // A short address is legal only with "::". The bytes written after the gap are moved
            // to the end and the gap is zero-filled. Example "1::2": bytes 0-1 hold 0001, "::"
            // moves byteCount to 4, bytes 4-5 hold 0002, then those two bytes move to 14-15 and
            // bytes 4-13 are zeroed.
            if (byteCount != 16) {
                if (compressIndex == -1) {
                    return null;
                }
                int movedCount = byteCount - compressIndex;
                System.arraycopy(address, compressIndex, address, 16 - movedCount, movedCount);
                Arrays.fill(address, compressIndex, 16 - byteCount + compressIndex, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The result is lazy: transform runs on each element only when the sequence is iterated, and
     * again on every new iteration.
     */
    public static final <T, R> Sequence<R> mapSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return new TransformingSequence<>(sequence, transform);
    }

    /**
     * Base64-decodes the text, DES-decrypts it and reads the plaintext as UTF-8. A null input
     * gives null. Any failure while decoding or decrypting gives an empty string, so callers
     * cannot tell bad input from empty plaintext.
     */
    public static String decryptBase64(String encoded) {
        if (encoded == null) {
            return null;
        }
        byte[] decrypted = null;
        try {
            decrypted = desDecrypt(Base64.decode(encoded.getBytes("utf-8"), 2), "".getBytes());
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

    /**
     * DESKeySpec takes the first 8 key bytes and throws InvalidKeyException when fewer are given.
     * The cipher uses CBC mode with PKCS7 padding and a fixed IV, so decryption works only on data
     * produced by desEncrypt with the same key and IV.
     */
    public static byte[] desDecrypt(byte[] data, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESKeySpec keySpec = new DESKeySpec(key);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
        // The BouncyCastle provider is registered on every call. Security.addProvider does nothing
        // and returns -1 once a provider of that name is installed, so repeated calls do not stack
        // providers.
        Security.addProvider(new BouncyCastleProvider());
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding", "");
        cipher.init(2, secretKey, new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        return cipher.doFinal(data);
    }

    /**
     * Returns -1 so that a caller can write id = deleteTexture(id) and keep the same no-texture
     * sentinel that loadTexture and replaceTexture check for.
     */
    public static int deleteTexture(int textureId) {
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        return -1;
    }

    /**
     * Measures how matrix2 differs from matrix on a width by height area. The origin and the
     * top-right corner are mapped through both; the ratio of the mapped top-edge lengths gives the
     * scale, and the change in that edge's angle gives the rotation in radians. The center is also
     * mapped, and its displacement gives the translation. Example: identity against a 2x scale
     * about the origin, width 100, gives scale 2, rotation 0 and translateX 50 (the center moves
     * from 50 to 100). Null matrices return a default MatrixResult.
     */
    public static MatrixResult computeMatrixDelta(Matrix matrix, Matrix matrix2, float width, float height) {
        MatrixResult result = new MatrixResult();
        if (matrix != null && matrix2 != null) {
            float[] values = new float[9];
            matrix.getValues(values);
            float scaleX = values[0];
            float scaleY = values[4];
            float[] values2 = new float[9];
            matrix2.getValues(values2);
            float scaleX2 = values2[0];
            float scaleY2 = values2[4];

            float[] origin = {0.0f, 0.0f};
            float[] center = {width / 2.0f, height / 2.0f};
            float[] rightTop = {width, 0.0f};
            float[] origin1 = new float[2];
            float[] origin2 = new float[2];
            float[] center1 = new float[2];
            float[] center2 = new float[2];
            float[] rightTop1 = new float[2];
            float[] rightTop2 = new float[2];

            matrix.mapPoints(origin1, origin);
            matrix2.mapPoints(origin2, origin);
            matrix.mapPoints(center1, center);
            matrix2.mapPoints(center2, center);
            matrix.mapPoints(rightTop1, rightTop);
            matrix2.mapPoints(rightTop2, rightTop);

            distanceBetweenPoints(new PointF(origin[0], origin[1]), new PointF(rightTop[0], rightTop[1]));
            double distance1 = distanceBetweenPoints(new PointF(origin1[0], origin1[1]), new PointF(rightTop1[0], rightTop1[1]));
            // A matrix that collapses the top edge to a point makes distance1 zero, so the scale
            // becomes infinite or NaN.
            result.scale = distanceBetweenPoints(new PointF(origin2[0], origin2[1]), new PointF(rightTop2[0], rightTop2[1])) / distance1;

            float rightTopX = rightTop[0];
            float originX = origin[0];
            float rightTopY = rightTop[1];
            float originY = origin[1];
            float dx1 = rightTop1[0] - origin1[0];
            float dy1 = rightTop1[1] - origin1[1];
            float dx2 = rightTop2[0] - origin2[0];
            float dy2 = rightTop2[1] - origin2[1];
            double angle1 = atan2Angle(dx1, dy1);
            // atan2Angle returns values in (-pi/2, 3pi/2], so the difference of two angles can lie
            // anywhere in (-2pi, 2pi) instead of being normalized to one turn.
            result.rotation = atan2Angle(dx2, dy2) - angle1;
            result.translateX = center2[0] - center1[0];
            result.translateY = center2[1] - center1[1];
        }
        return result;
    }

    // stack blur on the RGB channels, alpha is kept
    public static Bitmap fastBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        // With canReuseInBitmap the input is blurred in place and must be mutable, because
        // setPixels throws on an immutable bitmap; otherwise a mutable copy is blurred and the
        // input is left untouched.
        Bitmap sentBitmap;
        if (canReuseInBitmap) {
            sentBitmap = bitmap;
        } else {
            sentBitmap = bitmap.copy(bitmap.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int width = sentBitmap.getWidth();
        int height = sentBitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        sentBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        // div is the window width. Each pixel's weight falls off linearly from the center, so the
        // weights sum to (radius+1)^2. Example: radius 2 gives weights 1,2,3,2,1 summing to 9.
        int div = radius + radius + 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] vmin = new int[Math.max(width, height)];
        int divSum = div + 1 >> 1;
        int divSumSquare = divSum * divSum;
        int dvLength = divSumSquare * 256;
        // dv maps a weighted channel sum to its average by table lookup instead of division. Its
        // size of (radius+1)^2 * 256 covers the largest possible sum, 255 times the weight total.
        int[] dv = new int[dvLength];
        for (int i = 0; i < dvLength; i++) {
            dv[i] = i / divSumSquare;
        }
        int[] stackDims = new int[2];
        stackDims[1] = 3;
        stackDims[0] = div;
        // The stack is a circular buffer of div RGB triples holding the pixels currently in the
        // window, so the pixel leaving the window can be subtracted without re-reading the image.
        int[][] stack = (int[][]) Array.newInstance(int.class, stackDims);
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;
        // First pass, horizontal: each row is blurred into the red, green and blue arrays. inSum
        // holds the right half of the window (pixels still gaining weight) and outSum the left
        // half including the center (pixels losing weight), so each step updates the weighted sum
        // in constant time.
        for (int y = 0; y < height; y++) {
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            for (int i = -radius; i <= radius; i++) {
                // Positions past the left or right edge are clamped to the edge pixel, which
                // repeats the border color instead of blending with black.
                int pixel = pixels[Math.min(widthMax, Math.max(i, 0)) + yi];
                int[] sir = stack[i + radius];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0xff00) >> 8;
                sir[2] = pixel & 0xff;
                int rbs = r1 - Math.abs(i);
                rSum = sir[0] * rbs + rSum;
                gSum = sir[1] * rbs + gSum;
                bSum = sir[2] * rbs + bSum;
                if (i > 0) {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                } else {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                red[yi] = dv[rSum];
                green[yi] = dv[gSum];
                blue[yi] = dv[bSum];
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                int[] sir = stack[(stackPointer - radius + div) % div];
                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];
                // vmin caches the clamped index of the pixel entering the window. It is filled
                // only on the first row, because the same offsets apply to every row.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[yw + vmin[x]];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0xff00) >> 8;
                sir[2] = pixel & 0xff;
                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                stackPointer++;
                stackPointer %= div;
                sir = stack[stackPointer % div];
                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];
                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];
                yi++;
            }
            yw += width;
        }
        // Second pass, vertical, reading the horizontal results. yp steps down one row per tap,
        // starting above the image; Math.max clamps negative offsets to the first row.
        for (int x = 0; x < width; x++) {
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            int yp = -radius * width;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            for (int i = -radius; i <= radius; i++) {
                int index = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = red[index];
                sir[1] = green[index];
                sir[2] = blue[index];
                int rbs = r1 - Math.abs(i);
                rSum = red[index] * rbs + rSum;
                gSum = green[index] * rbs + gSum;
                bSum = blue[index] * rbs + bSum;
                if (i > 0) {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                } else {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }
                // Stops advancing the start-up window once it reaches the last row, so images
                // shorter than the radius keep repeating their bottom row.
                if (i < heightMax) {
                    yp += width;
                }
            }
            int stackPointer = radius;
            int index = x;
            for (int y = 0; y < height; y++) {
                // The mask keeps the original alpha byte and replaces only RGB, so transparency
                // survives the blur.
                pixels[index] = pixels[index] & ~0xffffff | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                int[] sir = stack[(stackPointer - radius + div) % div];
                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];
                if (x == 0) {
                    // The bottom edge is clamped here the same way, and the index is cached as a
                    // row offset while processing the first column.
                    vmin[y] = Math.min(y + r1, heightMax) * width;
                }
                int p = vmin[y] + x;
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];
                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                stackPointer++;
                stackPointer %= div;
                sir = stack[stackPointer];
                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];
                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];
                index += width;
            }
        }
        sentBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return sentBitmap;
    }

    /**
     * Pixels whose alpha is above threshold become fully opaque with their RGB kept; others are
     * left alone. It works through getPixel and setPixel one pixel at a time, so the bitmap must
     * be mutable and large images are slow.
     */
    public static void makeOpaqueAbove(Bitmap bitmap, int threshold) {
        if (!bitmap.isRecycled()) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int pixel = bitmap.getPixel(x, y);
                    if (Color.alpha(pixel) > threshold) {
                        bitmap.setPixel(x, y, Color.argb(255, Color.red(pixel), Color.green(pixel), Color.blue(pixel)));
                    }
                }
            }
        }
    }

    /**
     * The cast truncates. Example: 1.5 dp at density 2.625 is 3.94 px and becomes 3.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Keeps the remainder in [0, divisor) for a positive divisor. Example: -7 % 3 is -1 in Java,
     * which becomes 2.
     */
    public static final int floorMod(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    /**
     * Mirror of desDecrypt with the same fixed IV, so desDecrypt with the same key reverses its
     * output.
     */
    public static byte[] desEncrypt(byte[] data, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESKeySpec keySpec = new DESKeySpec(key);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
        Security.addProvider(new BouncyCastleProvider());
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding", "");
        cipher.init(1, secretKey, new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        return cipher.doFinal(data);
    }

    /**
     * Long version of floorMod, with the same positive-divisor range. Example: -7 with divisor 3
     * gives 2.
     */
    public static final long floorModLong(long value, long divisor) {
        long remainder = value % divisor;
        return remainder < 0 ? divisor + remainder : remainder;
    }

    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (ignoreCase) {
            if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
                return true;
            }
            if (Character.toLowerCase(first) == Character.toLowerCase(second)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes a copy of the file with every byte bit-inverted into a negate folder inside the
     * external cache directory, or the internal one when external storage is unavailable. The copy
     * keeps the file's name, so a second call on a same-named file overwrites it. Running the
     * method again on the output restores the original bytes.
     */
    public static String invertFileBytes(String path) {
        File file = new File(path);
        String dirPath;
        if (!file.exists()) {
            return null;
        }
        if (App.instance.getExternalCacheDir() == null) {
            dirPath = App.instance.getCacheDir().getAbsoluteFile() + "/negate/";
        } else {
            dirPath = App.instance.getExternalCacheDir().getAbsoluteFile() + "/negate/";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outFile = new File(dir, file.getName());
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile));
            while (true) {
                int read = bufferedInputStream.read();
                if (read != -1) {
                    // write keeps only the low 8 bits of the int, so ~read stores the complement
                    // byte. Example: 0x0F gives ~15 = -16, written as 0xF0.
                    bufferedOutputStream.write(~read);
                } else {
                    bufferedOutputStream.close();
                    bufferedInputStream.close();
                    return outFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return outFile.getAbsolutePath();
        }
    }

    /**
     * Builds a heavily blurred miniature of the bitmap. The bitmap is drawn over an opaque base,
     * tinted by a second color fill, shrunk to a fixed 21x38 pixels and then blurred in place with
     * radius 30. Any failure returns null.
     */
    public static Bitmap fastSmallBlur(Bitmap bitmap) {
        Bitmap result = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap maskedBitmap;
            int smallWidth;
            int smallHeight;
            try {
                maskedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(maskedBitmap);
                canvas.drawColor(-16777216);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                canvas.drawColor(-1726803174);
                System.currentTimeMillis();
                if (maskedBitmap == null) {
                    return result;
                }
                if (maskedBitmap.isRecycled()) {
                    return result;
                }
                // The casts truncate to 21 and 38. The radius of 30 is larger than both sides,
                // which fastBlur handles by clamping to the edges, so the result is close to a
                // smooth gradient.
                smallWidth = (int) 21.6f;
                smallHeight = (int) 38.4f;
            } catch (Throwable e) {
                AlignMath.logError("fastSmallBlurWithMaskColor: ", e);
                return result;
            }
            try {
                Bitmap smallBitmap = Bitmap.createScaledBitmap(maskedBitmap, smallWidth, smallHeight, false);
                Bitmap blurred = fastBlur(smallBitmap, (int) 30.0f, true);
                // fastBlur with reuse returns the same object, so the small bitmap is normally
                // kept as the result. createScaledBitmap may also return its input unchanged,
                // which the second check covers.
                if (smallBitmap != blurred && smallBitmap != maskedBitmap) {
                    smallBitmap.recycle();
                }
                System.currentTimeMillis();
                result = blurred;
            } catch (Throwable e) {
            }
        }
        return result;
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. Missing tags, unreadable files
     * and mirrored orientations all give 0.
     */
    public static int getExifRotation(String path) {
        int orientation;
        int rotation = 0;
        try {
            orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
        } catch (Throwable e) {
            orientation = 0;
        }
        if (orientation != 3) {
            if (orientation != 6) {
                if (orientation == 8) {
                    rotation = 270;
                }
            } else {
                rotation = 90;
            }
        } else {
            rotation = 180;
        }
        return rotation;
    }

    /**
     * Rounds the value half away from zero to thousands, millions or billions, switching unit at
     * the 999500 mark so that values which round up to 1000 move to the next unit. Example: 1499
     * gives 1, 1500 gives 2, 999500 gives 1 million, -1500 gives -2. Zero takes the negative
     * branch and rounds to 0.
     */
    public static final String formatCompactNumber(long value) {
        String str;
        if (value <= -999500000) {
            StringBuilder sb = new StringBuilder();
            sb.append((value - 500000000) / 1000000000);
            sb.append("");
            str = sb.toString();
        } else if (value <= -999500) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append((value - 500000) / 1000000);
            sb2.append("");
            str = sb2.toString();
        } else if (value <= 0) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append((value - 500) / 1000);
            sb3.append("");
            str = sb3.toString();
        } else if (value < 999500) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append((value + 500) / 1000);
            sb4.append("");
            str = sb4.toString();
        } else if (value < 999500000) {
            StringBuilder sb5 = new StringBuilder();
            sb5.append((value + 500000) / 1000000);
            sb5.append("");
            str = sb5.toString();
        } else {
            StringBuilder sb6 = new StringBuilder();
            sb6.append((value + 500000000) / 1000000000);
            sb6.append("");
            str = sb6.toString();
        }
        String format = String.format("", Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    public static String readShaderFromRaw(int rawId) {
        return EncryptShaderUtil.instance.getShaderStringFromRaw(rawId);
    }

    public static String formatDate(long timeMillis) {
        Calendar instance = Calendar.getInstance();
        // Calendar months are zero-based, so one is added before the month is formatted.
        instance.setTimeInMillis(timeMillis);
        return String.format("",
                Integer.valueOf(instance.get(Calendar.YEAR)),
                Integer.valueOf(instance.get(Calendar.MONTH) + 1),
                Integer.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Asks GL for one texture name and retries up to ten more times while the result is -1. It
     * returns whatever name the last attempt produced.
     */
    public static int genTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int attempts = 0;
        while (textures[0] == -1 && attempts < 10) {
            attempts++;
            GLES20.glGenTextures(1, textures, 0);
        }
        return textures[0];
    }

    /**
     * Unlike loadTexture with an existing id, this deletes the old texture and creates a fresh
     * one, so the new bitmap may have a different size. A null or recycled bitmap leaves the old
     * texture alive and returns its id.
     */
    public static int replaceTexture(Bitmap bitmap, int textureId, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return textureId;
        }
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        return loadTexture(bitmap, -1, recycle);
    }

    public static boolean saveBitmapPng(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    /**
     * Sends an asynchronous GET with the user agent from CdnManager. The response is handled by
     * HttpRequestCallback, which receives the URL, callback and response type. Errors thrown while
     * building the request, such as an invalid URL, go to notifyError on the calling thread, so
     * the callback may run on either that thread or OkHttp's.
     */
    public static <T> void httpGet(String url, TypeReference<T> responseType, @NonNull HttpCallback<T> httpCallback) {
        try {
            // A new client is built on every request, so connection pools are not shared between
            // calls.
            OkHttpClient client = createHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method("GET", null);
            builder.addHeader("User-Agent", CdnManager.getInstance().getUserAgent());
            Call call = client.newCall(builder.build());
            HttpRequestCallback<T> requestCallback = new HttpRequestCallback<>(url, httpCallback, responseType);
            call.enqueue(requestCallback);
        } catch (Exception e) {
            notifyError(e, httpCallback);
        }
    }

    /**
     * Compresses at quality 100 after creating the parent folders. setHasAlpha(true) stays on the
     * bitmap after the call. Any exception is logged and reported as false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat compressFormat) {
        File file = new File(path);
        try {
            ImageMaskUtil.createFileWithParents(file);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.setHasAlpha(true);
            boolean isPremultiplied = bitmap.isPremultiplied();
            // Below API 29 premultiplication is switched off just for the compress call and
            // restored right after, so the caller's bitmap returns to its original state.
            if (Build.VERSION.SDK_INT < 29) {
                bitmap.setPremultiplied(false);
            }
            bitmap.compress(compressFormat, 100, fileOutputStream);
            bitmap.setPremultiplied(isPremultiplied);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            Log.e("", e.getMessage());
            return false;
        }
    }

    /**
     * Like Math.atan2(y, x) but with the range (-pi/2, 3pi/2]: x < 0 always adds pi. Example: (-1,
     * -1) gives pi/4 + pi = 5pi/4, where atan2 would give -3pi/4. A zero x gives plus or minus
     * pi/2 by the sign of y.
     */
    public static double atan2Angle(float x, float y) {
        return x > 0.0f ? Math.atan(y / x)
                : x < 0.0f ? (y >= 0.0f ? Math.atan(y / x) : Math.atan(y / x)) + 3.141592653589793
                : y >= 0.0f ? 1.5707963267948966 : -1.5707963267948966;
    }

    /**
     * Scales uniformly by the smaller ratio so the result fits inside maxWidth by maxHeight,
     * enlarging when the bitmap is smaller. Example: 200x100 into 100x100 uses min(0.5, 1) and
     * gives 100x50. On failure the input is returned and not recycled.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, double maxWidth, double maxHeight, boolean recycle) {
        try {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            if (width == maxWidth && height == maxHeight) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            float min = Math.min(((float) maxWidth) / width, ((float) maxHeight) / height);
            matrix.postScale(min, min);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
            if (recycle && createBitmap != bitmap) {
                bitmap.recycle();
            }
            return createBitmap;
        } catch (Exception | OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * RGB_565 uses two bytes per pixel and drops alpha. inScaled false keeps the resource's stored
     * pixel size instead of scaling it for screen density.
     */
    public static Bitmap decodeResourceLowMem(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static void scrollToPositionHighlight(RecyclerView recyclerView, int position, boolean highlight) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
            // The highlighter is posted to the view's queue so it runs after this call returns,
            // not synchronously inside the scroll request.
            recyclerView.post(new ScrollHighlighter(recyclerView, position, highlight));
        }
    }

    public static void matToMatList(Mat mat, List<Mat> list) {
        Converters.Mat_to_vector_Mat(mat, list);
    }

    /**
     * Returns a bitmap the same size as the source, transparent except for a circle whose diameter
     * is the shorter side, centered. Example: 300x200 gives left 50, right 250 and corner radius
     * 100, which turns the 200x200 square into a circle.
     */
    public static Bitmap circleCrop(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int left = 0;
        int top = 0;
        int right = width;
        int bottom = height;
        float x = (float) (height / 2);

        if (width > height) {
            left = (width - height) / 2;
            right = left + height;
            x = (float) (height / 2);
        } else if (height > width) {
            top = (height - width) / 2;
            bottom = top + width;
            x = (float) (width / 2);
        }

        Bitmap latestBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(latestBitmap);
        Paint paint = new Paint();

        Rect rect = new Rect(left, top, right, bottom);
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        int latestColor = -12434878;
        paint.setColor(latestColor);

        canvas.drawRoundRect(rectF, x, x, paint);

        // SRC_IN keeps each source pixel scaled by the alpha the circle left in the destination,
        // so pixels outside the circle stay transparent and the circle edge is antialiased.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Source and destination share one rectangle, so the image is copied without shifting or
        // scaling, keeping the circle over the source's center.
        canvas.drawBitmap(sourceBitmap, rect, rect, paint);

        return latestBitmap;
    }

    /**
     * Same mask-then-SRC_IN method as circleCrop, applied to the whole bitmap with the given
     * corner radius. The input is not recycled.
     */
    public static Bitmap roundCorners(Bitmap sourceBitmap, int cornerRadius) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        Bitmap latestBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(latestBitmap);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        int latestColor = -12434878;
        paint.setColor(latestColor);

        float R = (float) cornerRadius;
        canvas.drawRoundRect(rectF, R, R, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(sourceBitmap, rect, rect, paint);

        return latestBitmap;
    }

    /**
     * Nested groups get setEnabled through the recursive call's first line, so every view in the
     * tree ends up in the same state.
     */
    public static void setEnabledRecursive(ViewGroup viewGroup, boolean enabled) {
        viewGroup.setEnabled(enabled);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup) childAt, enabled);
            } else {
                childAt.setEnabled(enabled);
            }
        }
    }

    public static final <T> boolean addAllTo(Collection<? super T> collection, Iterable<? extends T> iterable) {
        if (collection == null) {
            Intrinsics.throwJavaNpe("$this$addAll");
            throw null;
        } else if (iterable == null) {
            Intrinsics.throwJavaNpe("elements");
            throw null;
        } else if (iterable instanceof Collection) {
            return collection.addAll((Collection) iterable);
        } else {
            boolean changed = false;
            for (T element : iterable) {
                if (collection.add(element)) {
                    changed = true;
                }
            }
            return changed;
        }
    }

    /**
     * Makes sure the cache folder exists and returns a path inside it named from the current time
     * in milliseconds plus a random number below 100000. No file is created at that path. The
     * external cache is used when present, otherwise the internal one.
     */
    public static String createCacheFile(@Nullable String path) {
        String fullPath;
        File externalCache = App.instance.getExternalCacheDir();
        String currentString = "";

        if (externalCache == null) {
            String cachePath = App.instance.getCacheDir().getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                fullPath = cachePath + AlignMath.concat(new StringBuilder(), File.separator, path);
            } else {
                fullPath = cachePath + currentString;
            }
        } else {
            String filesPath = App.instance.getExternalCacheDir().getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                fullPath = filesPath + AlignMath.concat(new StringBuilder(), File.separator, path);
            } else {
                fullPath = filesPath + currentString;
            }
        }

        File file = new File(fullPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        StringBuilder sb = new StringBuilder();
        sb.append(fullPath);
        sb.append(File.separator);
        sb.append(System.currentTimeMillis());
        sb.append("_");
        sb.append((int) (Math.random() * 100000.0));

        return sb.toString();
    }

    /**
     * The transform, when given, takes precedence. Otherwise a null element goes to the
     * CharSequence branch, where StringBuilder appends the text "null". Characters are appended as
     * single chars and anything else through String.valueOf.
     */
    public static final <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append(transform.invoke(element));
            return;
        }
        if (element != null ? element instanceof CharSequence : true) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(String.valueOf(element));
        }
    }

    /**
     * Returns a rect of the given width-to-height ratio, centered on a w by h area, that covers
     * the area and overflows it on one axis. Example: w 200, h 100, ratio 1 gives the values 0,
     * -50, 200, 200, a 200x200 square sticking out 50 above and below.
     */
    public static FaceRect computeFitRect(float w, float h, float ratio) {
        return w / h > ratio
                ? new FaceRect(0f, h / 2f - w / ratio / 2f, w, w / ratio)
                : new FaceRect(w / 2f - h * ratio / 2f, 0f, h * ratio, h);
    }

    public static void showToast(final String text) {
        // A thread without a Looper cannot show a Toast directly, so such calls are handed to
        // TaskExecutor.post with no delay. Calls from a Looper thread show it immediately.
        if (Looper.myLooper() == null) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
                }
            }, 0);
        } else {
            Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the first array is null-checked. The caller must keep both offset ranges in bounds, or
     * an ArrayIndexOutOfBoundsException is thrown at the first bad index.
     */
    public static final boolean rangeEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
        if (first == null) {
            Intrinsics.throwJavaNpe("");
            throw null;
        }
        for (int i = 0; i < byteCount; i++) {
            if (first[i + firstOffset] != second[i + secondOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Never enlarges: a source that fits is centered at its own size. Example: a 50x20 source in a
     * 100x100 container gives 25, 40, 50, 20. A larger source goes to fitRectCentered with its
     * aspect ratio.
     */
    public static FaceRect centerRect(float containerW, float containerH, float srcW, float srcH) {
        return srcW <= containerW && srcH <= containerH
                ? new FaceRect(containerW / 2f - srcW / 2f, containerH / 2f - srcH / 2f, srcW, srcH)
                : fitRectCentered(containerW, containerH, srcW / srcH);
    }

    /**
     * Exactly one element is required; an empty array throws NoSuchElementException and a longer
     * one IllegalArgumentException.
     */
    public static final char singleChar(char[] chars) {
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (length == 1) {
            return chars[0];
        } else {
            throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    public static final byte[] toBytes(String text) {
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    /**
     * Any Throwable, including OutOfMemoryError, gives null instead of a bitmap.
     */
    public static Bitmap createSolidBitmap(int color, int width, int height) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(color);
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * Makes alpha binary: fully transparent pixels are left as they are, alpha below threshold
     * drops to 0 and alpha at or above it rises to 255, with RGB kept. The bitmap must be mutable,
     * and the per-pixel calls make this slow on large images.
     */
    public static void thresholdAlpha(Bitmap bitmap, int threshold) {
        if (!bitmap.isRecycled()) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int pixelColor = bitmap.getPixel(x, y);
                    int alpha = Color.alpha(pixelColor);

                    if (alpha > 0) {
                        if (alpha < threshold) {
                            int red = Color.red(pixelColor);
                            int green = Color.green(pixelColor);
                            int blue = Color.blue(pixelColor);
                            bitmap.setPixel(x, y, Color.argb(0, red, green, blue));
                        } else {
                            int red = Color.red(pixelColor);
                            int green = Color.green(pixelColor);
                            int blue = Color.blue(pixelColor);
                            bitmap.setPixel(x, y, Color.argb(255, red, green, blue));
                        }
                    }
                }
            }
        }
    }

    /**
     * A null stream is reported as a NullPointerException naming the receiver.
     */
    public static final Source streamSource(InputStream inputStream) {
        if (inputStream != null) {
            return Okio.source(inputStream);
        }
        Intrinsics.throwJavaNpe("$this$source");
        throw null;
    }

    public static final BufferedSink bufferedSink(Sink sink) {
        if (sink != null) {
            return new RealBufferedSink(sink);
        }
        Intrinsics.throwJavaNpe("$this$buffer");
        throw null;
    }

    public static double distanceBetween(PointF point1, PointF point2) {
        float dx = point1.x - point2.x;
        float dy = point1.y - point2.y;

        // The squares are summed in float before Math.sqrt, so the result has float precision even
        // though it is returned as a double.
        float distanceSquared = (dy * dy) + (dx * dx);
        return Math.sqrt(distanceSquared);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    public static final BufferedSource bufferedSource(Source source) {
        return new RealBufferedSource(source);
    }

    public static double distanceBetweenPoints(PointF pointA, PointF pointB) {
        float dx = pointA.x - pointB.x;
        float dy = pointA.y - pointB.y;
        float originalDistance = (dy * dy) + (dx * dx);
        return Math.sqrt(originalDistance);
    }

    /**
     * Turns a host into its canonical form or returns null. Text containing a colon is parsed as
     * IPv6 (square brackets are stripped first). Anything else goes through IDN.toASCII, is
     * lowercased and checked for forbidden characters.
     */
    public static final String toCanonicalHost(String host) {
        String invalid = null;
        if (host == null) {
            Intrinsics.throwJavaNpe("$this$toCanonicalHost");
            throw null;
        }
        int index = 0;
        boolean containsColon = host.contains(":");
        int longestRunOffset = -1;
        if (containsColon) {
            InetAddress inetAddress;
            if (host.startsWith("[") && host.endsWith("]")) {
                inetAddress = parseInetAddress(host, 1, host.length() - 1);
            } else {
                inetAddress = parseInetAddress(host, 0, host.length());
            }
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    Intrinsics.checkExpressionValueIsNotNull(address, "address");
                    // find the longest run of zero groups to compress as "::"
                    int longestRunLength = 0;
                    int runEnd;
                    for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                        for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                        }
                        int runLength = runEnd - runStart;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    Buffer buffer = new Buffer();
                    while (index < address.length) {
                        // At the start of the longest run a single colon is written and the run is
                        // skipped. The next group writes its own leading colon, so the two
                        // together form "::". When the run reaches the end, an extra colon is
                        // written to finish it.
                        if (index == longestRunOffset) {
                            buffer.writeByte(58);
                            index += longestRunLength;
                            if (index == 16) {
                                buffer.writeByte(58);
                            }
                            continue;
                        }
                        if (index > 0) {
                            buffer.writeByte(58);
                        }
                        byte high = address[index];
                        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                        buffer.writeShort((high & 0xff) << 8 | address[index + 1] & 0xff);
                        index += 2;
                    }
                    return buffer.readUtf8();
                }
                // A 4-byte address means the text was an IPv4-mapped IPv6 address, which is
                // returned in dotted IPv4 form.
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return inetAddress.getHostAddress();
            }
            return null;
        }
        try {
            // IDN.toASCII converts Unicode labels to their ASCII form and throws
            // IllegalArgumentException for invalid input, which is caught below and returns null.
            String ascii = IDN.toASCII(host);
            Intrinsics.checkExpressionValueIsNotNull(ascii, "IDN.toASCII(host)");
            // Locale.US keeps the lowercasing independent of the device language, which in Turkish
            // would map 'I' to a dotless i.
            Locale locale = Locale.US;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
            String lowerCase = ascii.toLowerCase(locale);
            Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            if (lowerCase.length() == 0) {
                return null;
            }
            boolean containsInvalid = false;
            int length = lowerCase.length();
            for (int i = 0; i < length; i++) {
                char c = lowerCase.charAt(i);
                // Control characters up to 0x1f and anything from 0x7f up make the host invalid.
                if (c <= '\u001f' || c >= '\u007f' || "".indexOf(c) != -1) {
                    containsInvalid = true;
                    break;
                }
            }
            if (containsInvalid) {
                return invalid;
            }
            return lowerCase;
        } catch (IllegalArgumentException e) {
        }
        return invalid;
    }

    /**
     * Uses the smaller of the two rounded ratios, so the decoded image stays at least about as
     * large as requested on the axis that needs less reduction. Example: 4000x3000 for 1000x1000
     * gives min(3, 4) = 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int sampleSize = 1;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int min = Math.min(Math.round(((float) outHeight) / reqHeight), Math.round(((float) outWidth) / reqWidth));
            if (min >= 1) {
                sampleSize = min;
            }
        }
        return sampleSize;
    }

    public static String getTempDirPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(PathUtils.getRootPath());
        sb.append(File.separator);
        sb.append(tempFolderId);
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * The shift sign-extends negative bytes, and the mask keeps only the low nibble. Example: byte
     * -1 gives 15 for both digits, producing "ff".
     */
    public static final String byteToHex(byte b) {
        char[] chars = new char[2];
        char[] digits = "0123456789abcdef".toCharArray();
        chars[0] = digits[(b >> 4) & 15];
        chars[1] = digits[b & 15];
        return new String(chars);
    }

    public static <T> void notifyError(Exception exception, @Nullable HttpCallback<T> httpCallback) {
        if (httpCallback != null) {
            // The exception message, which may be null, is wrapped with the ResponseBase.ERROR
            // code. A null callback is ignored.
            httpCallback.onFailure(new ResponseBean(ResponseBase.ERROR.getResultCode(), exception.getMessage()));
        }
    }

    /**
     * Returns the largest rect of the given ratio that fits inside the container, centered.
     * Example: container 200x100 with ratio 1 gives 50, 0, 100, 100.
     */
    public static FaceRect fitRectCentered(float containerW, float containerH, float srcAspectRatio) {
        return containerW / containerH > srcAspectRatio
                ? new FaceRect(containerW / 2f - srcAspectRatio * containerH / 2f, 0f, srcAspectRatio * containerH, containerH)
                : new FaceRect(0f, containerH / 2f - containerW / srcAspectRatio / 2f, containerW, containerW / srcAspectRatio);
    }

    public static final <T> List<T> arrayToList(T[] array) {
        // Copies into an ArrayList, so the result can grow, unlike the fixed-size list from
        // Arrays.asList.
        return new ArrayList<>(Arrays.asList(array));
    }

    public static boolean isBitmapUsable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Reads only the size and type fields. A null path returns fresh options with the bounds
     * unset. Width and height are swapped for a 90 or 270 degree EXIF rotation, so callers get the
     * upright size.
     */
    public static BitmapFactory.Options readBitmapBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (path == null) {
            return options;
        }
        options.inJustDecodeBounds = true;
        // In bounds-only mode decodeFile fills the options and returns null, so normally nothing
        // is allocated.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (getExifRotation(path) % 180 != 0) {
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            options.outWidth = outHeight;
            options.outHeight = outWidth;
        }
        return options;
    }

    public static final <K, V> Map<K, V> toSingletonMap(Map<? extends K, ? extends V> map) {
        // Keeps the first entry the iterator returns. An empty map makes next() throw
        // NoSuchElementException.
        Map.Entry<? extends K, ? extends V> entry = map.entrySet().iterator().next();
        Map<K, V> singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkExpressionValueIsNotNull(singletonMap, "java.util.Collections.singletonMap(key, value)");
        Intrinsics.checkExpressionValueIsNotNull(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * Reads and logs errors until GL reports none, so every queued error is cleared. checkGlError
     * reads only one.
     */
    public static void clearGlErrors(String op) {
        while (true) {
            int glGetError = GLES20.glGetError();
            if (glGetError != 0) {
                Log.e("ShaderUtils", op + ": glError " + glGetError);
            } else {
                return;
            }
        }
    }

    public static final <T> Class<T> toJavaObjectType(KClass<T> kClass) {
        if (kClass == null) {
            Intrinsics.throwJavaNpe("$this$javaObjectType");
            throw null;
        }
        // The KClass must be a ClassBasedDeclarationContainer, or the cast throws
        // ClassCastException. Non-primitive classes are returned unchanged.
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // Each primitive name maps to its wrapper class, so int gives Integer.class.
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    public static Bitmap flipBitmap(Bitmap originBitmap) {
        return flipBitmapAndRecycle(originBitmap, true);
    }

    /**
     * Reads a single pending error and logs it in hex. Errors left behind stay queued for the next
     * check.
     */
    public static void checkGlError(String op) {
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            Log.e("ShaderUtils", op + ": glError 0x" + Integer.toHexString(glGetError));
        }
    }

    /**
     * The listener draws onto a fresh size by size ARGB bitmap, which GlUtil.loadTexture then
     * uploads.
     */
    public static int drawToTexture(int size, GlMaskRenderer.DrawOnGlListener maskDrawable) {
        Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        maskDrawable.draw2(new Canvas(createBitmap));
        return GlUtil.loadTexture(createBitmap);
    }

    public static Bitmap flipBitmapAndRecycle(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        // A y scale of -1 mirrors top to bottom. createBitmap moves the result back into positive
        // coordinates, so the output has the same size.
        matrix.setScale(1.0f, -1.0f);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (createBitmap != bitmap && recycle) {
            bitmap.recycle();
        }
        return createBitmap;
    }

    public static final void checkBounds(long size, long offset, long byteCount) {
        // ORing offset and byteCount gives a negative value if either one is negative, so one test
        // catches both. Comparing size - offset against byteCount avoids the overflow offset +
        // byteCount could hit. Example: size 10, offset 4, byteCount 7 throws because 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder sb = new StringBuilder();
            sb.append("size=");
            sb.append(size);
            sb.append(" offset=");
            sb.append(offset);
            sb.append(" byteCount=");
            sb.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }

    public static float getTotalMemoryGb() {
        long totalBytes;
        try {
            totalBytes = getTotalMemoryBytes();
        } catch (Throwable e) {
            e.printStackTrace();
            totalBytes = 0L;
        }
        // Divides by 2^30. A failure to read memory info reports 0.
        return (float) totalBytes / 1073741824L;
    }

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap != null && !bitmap.isRecycled()) {
            File file = new File(path);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                String fileExtension = ImageMaskUtil.getFileExtension(path);
                int formatIndex = -1;
                int hashCode = fileExtension.hashCode();
                // The hash codes only pre-select which equals test runs. "jpg" and "jpeg" lead to
                // JPEG, the first branch leads to WEBP, and anything else is saved as PNG with
                // alpha turned on. Quality is 100 in every case.
                if (hashCode != 105441) {
                    if (hashCode != 3268712) {
                        if (hashCode == 3645340 && fileExtension.equals("")) {
                            formatIndex = 0;
                        }
                    } else if (fileExtension.equals("jpeg")) {
                        formatIndex = 2;
                    }
                } else if (fileExtension.equals("jpg")) {
                    formatIndex = 1;
                }
                Bitmap.CompressFormat compressFormat;
                if (formatIndex != 0) {
                    if (formatIndex != 1 && formatIndex != 2) {
                        bitmap.setHasAlpha(true);
                        compressFormat = Bitmap.CompressFormat.PNG;
                    } else {
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                } else {
                    compressFormat = Bitmap.CompressFormat.WEBP;
                }
                bitmap.compress(compressFormat, 100, fileOutputStream);
                // Only IOException is caught. The stream is closed on the success path.
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static final int checkRadix(int radix) {
        // The radix must lie between 2 and 36 inclusive; the valid range is added to the exception
        // message.
        if (2 > radix || 36 < radix) {
            StringBuilder sb = new StringBuilder();
            sb.append("radix ");
            sb.append(radix);
            sb.append(" was not in valid range ");
            sb.append(new IntRange(2, 36));
            throw new IllegalArgumentException(sb.toString());
        }
        return radix;
    }

    /**
     * Takes the smallest x from the even indices and the smallest y from the odd indices
     * separately, so the returned point need not be one of the inputs. The array needs at least
     * two values.
     */
    public static PointF minPoint(float[] points) {
        float minX = points[0];
        float minY = points[1];
        for (int i = 0; i < points.length; i += 2) {
            if (minX > points[i]) {
                minX = points[i];
            }
        }
        for (int i = 1; i < points.length; i += 2) {
            if (minY > points[i]) {
                minY = points[i];
            }
        }
        return new PointF(minX, minY);
    }

    /**
     * When a cause is present, a failure in close is attached to it as suppressed so the original
     * error stays primary. Without a cause the close failure itself propagates.
     */
    public static final void closeSafely(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        cause.addSuppressed(closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each get 60 seconds.
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        return builder.build();
    }

    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        if (iterable != null) {
            // Lets callers pre-size a target: collections report their size, and other iterables
            // fall back to defaultSize.
            return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
        }
        Intrinsics.throwJavaNpe("$this$collectionSizeOrDefault");
        throw null;
    }

    /**
     * Gives the last value a start..end progression with this step really reaches. Example: 0 to
     * 10 step 3 gives end minus floorMod(1 - 0, 3), which is 9; 10 down to 0 step -3 gives 0 +
     * floorMod(1 - 0, 3), which is 1. When the progression is empty or a single value, end is
     * returned, and a zero step throws.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = floorMod(end, step);
                int startMod = floorMod(start, step);
                return end - floorMod(endMod - startMod, step);
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else if (start > end) {
            int negatedStep = -step;
            int startMod = floorMod(start, negatedStep);
            int endMod = floorMod(end, negatedStep);
            return end + floorMod(startMod - endMod, negatedStep);
        }
        return end;
    }

    /**
     * Converts a JCA curve description into BouncyCastle's form, either a prime field curve or a
     * binary field curve, and carries over the generator, order, cofactor and seed.
     */
    public static org.bouncycastle.jce.spec.ECParameterSpec toDomainParameters(ECParameterSpec ecParameterSpec, boolean compress) {
        ECCurve ecCurve;
        EllipticCurve curve = ecParameterSpec.getCurve();
        ECField field = curve.getField();
        BigInteger a = curve.getA();
        BigInteger b = curve.getB();
        if (!(field instanceof ECFieldFp)) {
            ECFieldF2m ecFieldF2m = (ECFieldF2m) field;
            int m = ecFieldF2m.getM();
            int[] mx = ecFieldF2m.getMidTermsOfReductionPolynomial();
            int[] kx = new int[3];
            // One middle term describes a trinomial, leaving the second and third terms 0. Three
            // terms describe a pentanomial, and the branches below sort them ascending. Example:
            // {5, 2, 9} becomes 2, 5, 9.
            if (mx.length == 1) {
                kx[0] = mx[0];
            } else if (mx.length == 3) {
                int k1;
                int k2;
                int k3;
                if (mx[0] < mx[1] && mx[0] < mx[2]) {
                    k1 = mx[0];
                    if (mx[1] < mx[2]) {
                        k2 = mx[1];
                        k3 = mx[2];
                    } else {
                        k2 = mx[2];
                        k3 = mx[1];
                    }
                } else if (mx[1] < mx[2]) {
                    k1 = mx[1];
                    if (mx[0] < mx[2]) {
                        k2 = mx[0];
                        k3 = mx[2];
                    } else {
                        k2 = mx[2];
                        k3 = mx[0];
                    }
                } else {
                    k1 = mx[2];
                    if (mx[0] < mx[1]) {
                        k2 = mx[0];
                        k3 = mx[1];
                    } else {
                        k2 = mx[1];
                        k3 = mx[0];
                    }
                }
                kx[0] = k1;
                kx[1] = k2;
                kx[2] = k3;
            } else {
                throw new IllegalArgumentException("Only Trinomials and pentanomials supported");
            }
            ecCurve = new ECCurve.F2m(m, kx[0], kx[1], kx[2], a, b);
        } else {
            ecCurve = new ECCurve.Fp(((ECFieldFp) field).getP(), a, b);
        }
        ECPoint g = ecParameterSpec.getGenerator();
        return new org.bouncycastle.jce.spec.ECParameterSpec(ecCurve, ecCurve.createPoint(g.getAffineX(), g.getAffineY()), ecParameterSpec.getOrder(), BigInteger.valueOf(ecParameterSpec.getCofactor()), ecParameterSpec.getCurve().getSeed());
    }

    /**
     * Pads the bitmap to a square whose side is its longer side. The padding shows a blurred copy
     * stretched over the whole square, and the original is drawn centered on top. The input is
     * released afterwards, except when it is already square and returned as is. An
     * OutOfMemoryError for the canvas returns null with the input still alive.
     */
    public static Bitmap toSquareBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap.getWidth() == bitmap.getHeight()) {
                return bitmap;
            }
            int srcSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap latestBitmap;
            try {
                latestBitmap = Bitmap.createBitmap(srcSize, srcSize, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                String message = "getSquareSourceBitmap: " + e;
                return null;
            }
            Canvas canvas = new Canvas(latestBitmap);
            float dWidth = (srcSize - bitmap.getWidth()) / 2.0f;
            float dHeight = (srcSize - bitmap.getHeight()) / 2.0f;
            // The blurred background is drawn only when there is at least half a pixel of padding.
            // Example: 300x200 gives dHeight 50, so it is drawn.
            if (dWidth >= 0.5f || dHeight >= 0.5f) {
                // A blurred copy is requested so the original stays untouched until it is drawn on
                // top. The copy is released right after use.
                Bitmap blurredBitmap = fastBlur(bitmap, 30, false);
                if (blurredBitmap != null) {
                    float destSize = srcSize;
                    canvas.drawBitmap(blurredBitmap, new Rect(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight()),
                            new RectF(0.0f, 0.0f, destSize, destSize), null);
                    blurredBitmap.recycle();
                }
            }
            canvas.drawBitmap(bitmap, dWidth, dHeight, null);
            bitmap.recycle();
            return latestBitmap;
        }
        return null;
    }

    public static String copyToTempFile(String path) {
        // The last path segment becomes the file name inside the temp folder, and ImageMaskUtil
        // performs the copy. The returned path is built regardless of whether the copy worked.
        String[] parts = path.split("/");
        StringBuilder sb = new StringBuilder();
        sb.append(PathUtils.getRootPath());
        sb.append(File.separator);
        sb.append(tempFolderId);
        sb.append(File.separator);
        sb.append(parts[parts.length - 1]);
        String targetPath = sb.toString();
        ImageMaskUtil.copyFileByPath(path, targetPath);
        return targetPath;
    }

    public static long getTotalMemoryBytes() {
        ActivityManager activityManager = (ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Without an ActivityManager the MemoryInfo keeps its default totalMem of 0.
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        return memoryInfo.totalMem;
    }

    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            StringBuilder sb = new StringBuilder();
            sb.append("toIndex (");
            sb.append(toIndex);
            sb.append(") is greater than size (");
            sb.append(size);
            sb.append(").");
            throw new IndexOutOfBoundsException(sb.toString());
        }
    }

    // solves the cubic for the curve parameter at x = pos, then evaluates y
    public static double cubicBezierEase(double c1x, double c1y, double c2x, double c2y, double c3x, double c3y, double c4x, double c4y, double pos) {
        // A pos at or left of the first x gives t = 0, and one at or right of the last x gives t =
        // 1. In between, the cubic in the control x values minus pos is reduced to depressed form
        // with coefficients p and q. The sign of the discriminant then picks one real root, a
        // repeated root, or three real roots through the trigonometric form.
        double t = 0.0;
        solve:
        {
            if (!(pos <= c1x)) {
                if (pos >= c4x) {
                    t = 1.0;
                } else {
                    double a = c1x - pos;
                    double b = (c2x - pos) * 3.0;
                    double c = (c3x - pos) * 3.0;
                    double a3 = a * 3.0;
                    double a27 = 27.0 * a * a;
                    double q = (b * 2.0 * b * b + ((c4x - pos) * a27 - 9.0 * a * b * c)) / (a27 * a);
                    double halfQ = q / 2.0;
                    double p = (a3 * c - b * b) / (a3 * a) / 3.0;
                    double discriminant = p * p * p + halfQ * halfQ;
                    double[] roots;
                    if (discriminant > 0.0) {
                        double negHalfQ = -q / 2.0;
                        double cbrt = Math.cbrt(Math.sqrt(discriminant) + negHalfQ);
                        roots = new double[]{Math.cbrt(negHalfQ - Math.sqrt(discriminant)) + cbrt - b / a3};
                    } else if (discriminant == 0.0) {
                        double negHalfQ = -q / 2.0;
                        double root1 = Math.cbrt(negHalfQ) * 2.0;
                        double root2 = -Math.cbrt(negHalfQ);
                        double shift = b / a3;
                        double shiftedRoot2 = root2 - shift;
                        roots = new double[]{root1 - shift, shiftedRoot2, shiftedRoot2};
                    } else {
                        double sqrt = Math.sqrt(-p * p * p);
                        double angle = Math.acos(-q / (sqrt * 2.0)) / 3.0;
                        double root1 = Math.cos(angle) * (Math.cbrt(sqrt) * 2.0);
                        double root2 = Math.cos(Math.toRadians(120.0) + angle) * (Math.cbrt(sqrt) * 2.0);
                        double root3 = Math.cos(Math.toRadians(240.0) + angle) * (Math.cbrt(sqrt) * 2.0);
                        double shift = b / a3;
                        roots = new double[]{root1 - shift, root2 - shift, root3 - shift};
                    }
                    // Each root r is mapped to t = 1 / (r + 1), and the first t in [0, 1] is used.
                    // If none falls in range, t is 0.
                    if (roots.length > 0) {
                        for (int i = 0; i < roots.length; i++) {
                            t = 1.0 / (roots[i] + 1.0);
                            if (0.0 <= t && t <= 1.0) {
                                break solve;
                            }
                        }
                        t = 0.0;
                    } else {
                        t = 0.0;
                    }
                }
            }
        }
        // Evaluates the Bernstein form of the y control values at t, weighting them by u^3, 3tu^2,
        // 3t^2u and t^3.
        double u = 1.0 - t;
        return c4y * t * t * t + (3.0 * c3y * t * t * u + (c2y * 3.0 * t * u * u + c1y * u * u * u));
    }

    /**
     * Compiles vertexSource and then fragmentSource, returning 0 as soon as either fails. After
     * linking, the status is checked; a failed link logs the info log, deletes the program and
     * returns 0.
     */
    public static int linkShaderProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileGlShaderVerbose(35633, vertexSource);
        int program = 0;
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = compileGlShaderVerbose(35632, fragmentSource);
        if (fragmentShader == 0) {
            return 0;
        }
        int glCreateProgram = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (glCreateProgram == 0) {
            Log.e("ShaderUtils", "Could not create program");
        }
        GLES20.glAttachShader(glCreateProgram, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(glCreateProgram, fragmentShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(glCreateProgram);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(glCreateProgram, 35714, linkStatus, 0);
        if (linkStatus[0] != 1) {
            Log.e("ShaderUtils", "Could not link program: ");
            Log.e("ShaderUtils", GLES20.glGetProgramInfoLog(glCreateProgram));
            GLES20.glDeleteProgram(glCreateProgram);
        } else {
            program = glCreateProgram;
        }
        return program;
    }

    public static Bitmap scaleBitmap(Bitmap source, int width, int height, boolean recycle) {
        if (source == null) {
            return null;
        } else {
            // The last argument turns filtering off, so scaling picks nearest pixels and does not
            // keep the aspect ratio. The source is released only when a different bitmap came back
            // and recycle is set.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, width, height, false);
            if (recycle) {
                if (source != scaledBitmap) {
                    source.recycle();
                }
            }
            return scaledBitmap;
        }
    }

    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        boolean result = false;
        // True only when the error has a cause and its message contains the getsockname failed
        // text.
        if (assertionError.getCause() == null) {
            return false;
        }
        String message = assertionError.getMessage();
        if (message != null) {
            result = message.contains("getsockname failed");
        }
        return result;
    }

    /**
     * Generates, binds and configures a texture and uploads the bitmap, returning the name or 0
     * when there is no usable bitmap. It differs from createGlTextureChecked only in draining
     * every pending GL error instead of logging one.
     */
    public static int createGlTexture(Bitmap bitmap, boolean recycle) {
        int[] textures = new int[1];
        if (bitmap != null && !bitmap.isRecycled()) {
            GLES20.glGenTextures(1, textures, 0);
            clearGlErrors("glGenTexture");
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            if (recycle) {
                bitmap.recycle();
            }
            return textures[0];
        }
        return 0;
    }

    /**
     * Same upload as createGlTexture, but logs at most one GL error, in hex, after generating the
     * name.
     */
    public static int createGlTextureChecked(Bitmap bitmap, boolean recycle) {
        int[] textures = new int[1];
        if (bitmap != null && !bitmap.isRecycled()) {
            GLES20.glGenTextures(1, textures, 0);
            checkGlError("glGenTexture");
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            if (recycle) {
                bitmap.recycle();
            }
            return textures[0];
        }
        return 0;
    }

    public static Bitmap scaleCenterFit(Bitmap sourceBitmap, int desWidth, int desHeight) {
        // The recycle flag is true, so the source is released whenever fitBitmap returns a
        // different bitmap.
        return fitBitmap(sourceBitmap, desWidth, desHeight, ScaleMode.FIT_CENTER, true);
    }

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static final int expandCapacity(int expectedSize) {
        // Sizes a hash table so expectedSize entries fit under a 0.75 load factor. Example: 12
        // gives 12 / 0.75 + 1 = 17. Sizes below 3 get one extra slot, sizes of 2^30 and above get
        // Integer.MAX_VALUE, and negative sizes pass through.
        return expectedSize < 0 ? expectedSize : expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    public static float mapRange(float value, float inMin, float inMax, float outMin, float outMax) {
        // The fraction passed is value's position in [inMin, inMax]. Example: 5 in [0, 10] gives
        // 0.5. Equal bounds divide by zero and give an infinite or NaN fraction.
        return AlignMath.blend(outMax, outMin, ((value - inMin) / (inMax - inMin)), outMin);
    }

    public static float[] createQuadVertices(int width, int height) {
        // The corners come in z order: (0,0), (w,0), (0,h), (w,h), so each consecutive triple
        // covers one triangle of the rectangle.
        return new float[]{0.0f, 0.0f, (float) width, 0.0f, 0.0f, (float) height, (float) width, (float) height};
    }

    public static void showToast(int resId) {
        // Resolves the string through App.context and hands it to the text version, which deals
        // with threads that have no Looper.
        showToast(App.context.getString(resId));
    }

    /** The size after a rotation by degrees: width and height swap at 90 and 270. */
    public static FaceRect rotateSize(float width, float height, float degrees) {
        // Java's % keeps the sign, so -90 also gives a nonzero remainder and swaps width and
        // height, while -180 does not.
        return degrees % 180 == 0 ? new FaceRect(0f, 0f, width, height) : new FaceRect(0f, 0f, height, width);
    }

    /** Scales the bitmap down so that its longer side is at most maxSide. */
    public static Bitmap limitMaxSize(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        // Example: 4000x3000 with maxSide 1000 gives scale 0.25 and 1000x750. The recycle flag
        // passed is false, so the caller still owns the input alongside the result.
        float scale = maxSide / (float) longer;
        return scaleBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), false);
    }

    /** The bitmap after a JPEG round trip at the given quality. */
    public static Bitmap compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparency is lost in the round trip. A failed decode
        // returns null.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Creates a bitmap, trying again after a collection while memory runs out; null if it never fits. */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, int attempts) {
        // Zero or fewer attempts return null without trying. Each failure requests a collection
        // before the next try.
        for (int i = 0; i < attempts; i++) {
            try {
                return Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }
        return null;
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        // The copy is mutable and uses the source's config, so it can be drawn on or passed to
        // fastBlur with reuse.
        return bitmap.copy(bitmap.getConfig(), true);
    }

    public static String getCacheDir(String name) {
        // Points into internal cache storage; nothing is created at that path.
        return App.context.getCacheDir().getAbsolutePath() + File.separator + name;
    }

    /**
     * The unchecked cast lets T be inferred as RuntimeException at call sites, so checked
     * exceptions are thrown unchanged without being declared. The method never returns, and
     * callers write throw rethrow(x) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
