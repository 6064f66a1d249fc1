package app.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import filter.core.ParamStore;

/**
 * Small helpers shared by many classes: arithmetic, strings, files, GL state and logging.
 */
public class AlignMath {

    /** (a - b) * c + d, e.g. a linear mix from d towards a when b equals d. */
    public static float blend(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** h - a * s / d: where a length a, scaled by s, starts when centred on h (d = 2). */
    public static float centerOffset(float a, float s, float d, float h) {
        return h - a * s / d;
    }

    /** value * num / den + offset. */
    public static int fractionOffset(int value, int num, int den, int offset) {
        return value * num / den + offset;
    }

    /** value * range / max, e.g. a hue of 180 out of 360 on a range of 100 gives 50. */
    public static float scale(float value, float range, float max, float unused) {
        return value * range / max;
    }

    public static void addTwoParams(float value1, ParamStore store, String name1, float value2, String name2) {
        store.addParam(name1, value1);
        store.addParam(name2, value2);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(StringBuilder builder, String separator, String text) {
        return builder.append(separator).append(text).toString();
    }

    /** The event name with its version: prefix + version. */
    public static String join(String name, String version, String prefix) {
        return prefix + version;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void clearViewport(int x, int y, int width, int height, float r, float g, float b, float a, int mask) {
        GLES20.glViewport(x, y, width, height);
        GLES20.glClearColor(r, g, b, a);
        GLES20.glClear(mask);
    }

    /** Sets the sampler uniform to value and binds the texture on the given unit. */
    public static void bindTextureUnit(int location, int value, int unit, int target, int textureId) {
        GLES20.glUniform1i(location, value);
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(target, textureId);
    }

    public static FloatBuffer asFloatBuffer(ByteBuffer buffer) {
        return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Shows the hint text and returns the hint image's load, for the caller to put into a view. */
    public static RequestBuilder<Drawable> loadGuide(TextView textView, int textRes, Activity activity, String imageUrl) {
        textView.setText(textRes);
        return Glide.with(activity).load(imageUrl);
    }

    public static void log(String tag, String message, String className) {
        Log.e(className, tag + message);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("AlignMath", message, throwable);
    }
}
