/*
 * Feeds a polyline and a drawn range to a distance-to-lines fragment shader whose header is
 * generated at run time. jointFragmentShader prepends pointX and pointY uniform arrays, sized to
 * the device's maximum point count, to the asset source. It must run before the first draw,
 * because the constructor keeps the default fragment shader and the program is built only once.
 * Per draw, workBeforeRendering uploads the points, the line count, the resolution and the start
 * and end index-plus-offset pairs, all stored by plain setters.
 */
package com.garviria.filterset.saber.shaders;

import android.content.Context;
import android.opengl.GLES20;

import com.garviria.filterset.saber.shader.HShaderImp;
import com.garviria.filterset.saber.sup.SaberSupporter;

@Deprecated
public class SaberDisToLineShader extends SaberBaseShader {

    private int startIndexLoc;
    private int startOffLoc;
    private int endIndexLoc;
    private int endOffLoc;

    private float[] pointX;
    private float[] pointY;
    private int lineCount;
    private int pointXLoc;
    private int pointYLoc;
    private int lineCountLoc;
    private int resolutionLoc;


    // 以下参数直接存值
    private float[] resolution;
    private int startIndex;
    private float startOff;
    private int endIndex;
    private float endOff;

    @Override
    public void initAttrs() {
        super.initAttrs();
        pointXLoc = GLES20.glGetUniformLocation(programId, "pointX");
        pointYLoc = GLES20.glGetUniformLocation(programId, "pointY");
        lineCountLoc = GLES20.glGetUniformLocation(programId, "lineCount");
        resolutionLoc = GLES20.glGetUniformLocation(programId, "uResolution");
        startIndexLoc = GLES20.glGetUniformLocation(programId, "uStartIndex");
        startOffLoc = GLES20.glGetUniformLocation(programId, "uStartOff");
        endIndexLoc = GLES20.glGetUniformLocation(programId, "uEndIndex");
        endOffLoc = GLES20.glGetUniformLocation(programId, "uEndOff");
    }

    /**
     * 以设备支持的最大点数声明 pointX pointY 数组，并拼接到片段着色器源码之前
     */
    public void jointFragmentShader(Context context) {
        int batchCount = SaberSupporter.getMaxSupportPointCount();
        // 前嵌 shader 源码
        String frontShaderCode =
                "precision highp float;\n" +
                "\n" +
                "varying vec2 uTexCoord;\n" +
                "\n" +
                // 传入线段点位信息
                "uniform float pointX[" + batchCount + "];\n" +
                "uniform float pointY[" + batchCount + "];\n";
        // 后嵌 shader 源码
        String shaderCode = HShaderImp.readTextFromAssets(context, "saber/saber_dis_to_lines_fs.glsl");
        // Only stores the combined source; it is compiled when initResIfNeeded next builds the
        // program.
        setFragmentShader(frontShaderCode + shaderCode);
    }

    @Override
    public void workBeforeRendering() {
        // pointX and pointY are dereferenced for their full length, so both must be set before the
        // first draw; resolution must hold at least two values for the vec2.
        GLES20.glUniform1fv(pointXLoc, pointX.length, pointX, 0);
        GLES20.glUniform1fv(pointYLoc, pointY.length, pointY, 0);
        GLES20.glUniform1i(lineCountLoc, lineCount);
        GLES20.glUniform2fv(resolutionLoc, 1, resolution, 0);
        GLES20.glUniform1i(startIndexLoc, startIndex);
        GLES20.glUniform1f(startOffLoc, startOff);
        GLES20.glUniform1i(endIndexLoc, endIndex);
        GLES20.glUniform1f(endOffLoc, endOff);
    }

    public void setPointX(float[] pointX) {
        this.pointX = pointX;
    }

    public void setPointY(float[] pointY) {
        this.pointY = pointY;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setResolution(float[] resolution) {
        this.resolution = resolution;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setStartOff(float startOff) {
        this.startOff = startOff;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setEndOff(float endOff) {
        this.endOff = endOff;
    }
}
