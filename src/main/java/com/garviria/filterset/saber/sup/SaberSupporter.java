/*
 * Keeps one process-wide cap on how many points may be added, set from the device's OpenGL ES
 * capabilities. queryMaxSupportPointCount must run before the other two methods give useful
 * answers; until then the cap is 0, so any positive addition is refused.
 */
package com.garviria.filterset.saber.sup;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLES20;

import app.asset.GlUtil;

import java.math.BigDecimal;

public class SaberSupporter {

    private static final int MAX_SUPPORT_POINT_COUNT_GL20 = 100;
    private static final int MAX_SUPPORT_POINT_COUNT_GL30 = 1000;

    private static int MAX_SUPPORT_POINT_COUNT;

    public static boolean addPointsAvailable(int currCount, int addCount) {
        return currCount + addCount <= MAX_SUPPORT_POINT_COUNT;
    }

    public static int getMaxSupportPointCount() {
        return MAX_SUPPORT_POINT_COUNT;
    }

    public static void queryMaxSupportPointCount(Context context) {
        float[] defaultVertexCoords = GlUtil.quadVertices;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
        BigDecimal version = new BigDecimal(info.getGlEsVersion());
        // The version string is compared as a decimal, so "3.2" passes and "3.0" takes the fixed
        // GL 2.0 cap of 100.
        boolean supportsGl30 = version.compareTo(new BigDecimal("3.1"))>=0;

        int maxSupport;

        if (supportsGl30) {
            int[] intV = new int[1];
            GLES20.glGetIntegerv(33390, intV, 0);
            // The queried limit, minus 24 and halved, is capped at 1000. Example: a reported 1024
            // gives 500.
            maxSupport = Math.min((intV[0] - 24) / 2, MAX_SUPPORT_POINT_COUNT_GL30);
        } else {
            maxSupport = MAX_SUPPORT_POINT_COUNT_GL20;
        }

        MAX_SUPPORT_POINT_COUNT = maxSupport;
    }

}
