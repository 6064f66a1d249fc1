/*
 * Base for a GLES2 shader pass that draws a full-screen quad from one input texture into whatever
 * framebuffer is bound. The constructors load shader source strings; program is assigned
 * elsewhere, after which initLocations fetches attribute and uniform locations. draw then binds
 * the quad, matrices and textures, calling onPreDraw, onBindExtraTexture and onPostDraw so
 * subclasses can add uniforms and a second texture.
 */
package render.filter;

import android.opengl.GLES20;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

import app.asset.GlUtil;

/**
 * 所有滤镜的基类
 */
public class BaseFilter {

    /**
     * 片段着色器代码，子类可以修改
     */
    public String fragmentShader;
    /**
     * 顶点着色器代码,子类可以修改
     */
    public String vertexShader;

    /**
     * GL程序索引id
     */
    public int program = -1;

    /**
     * 位置坐标属性索引
     */
    public int positionLoc;
    /**
     * 纹理坐标属性索引
     */
    public int texCoordLoc;

    /**
     * 纹理矩阵索引
     */
    public int textureMatrixLoc;
    /**
     * 顶点变换矩阵索引
     */
    public int vertexMatrixLoc;
    /**
     * 输入纹理索引
     */
    public int textureLoc;

    /**
     * 纹理变化矩阵
     */
    public float[] textureMatrix;
    /**
     * 顶点变换矩阵
     */
    public float[] vertexMatrix;

    /**
     * Subclasses share the same vertex shader asset and choose only the fragment shader.
     */
    public BaseFilter(String fragmentShaderFileName) {
        vertexShader = EncryptShaderUtil.instance.getShaderStringFromAsset("artstyle/cartoon2/base_vs.glsl");
        fragmentShader = EncryptShaderUtil.instance.getShaderStringFromAsset(fragmentShaderFileName);
    }

    /**
     * Uses the default vertex and fragment shader pair from assets.
     */
    public BaseFilter() {
        vertexShader = EncryptShaderUtil.instance.getShaderStringFromAsset("artstyle/cartoon2/base_vs.glsl");
        fragmentShader = EncryptShaderUtil.instance.getShaderStringFromAsset("artstyle/cartoon2/base_fs.glsl");
    }

    /**
     * 用输入纹理绘制到当前绑定的帧缓冲
     *
     * @param srcTextureId 输入的纹理id，为-1时不绑定
     * @param dstTextureId 额外的纹理id，为-1时不绑定
     */
    public void draw(int srcTextureId, int dstTextureId) {
        // Relies on program and the locations being set first; the location fields hold 0 until
        // initLocations runs.
        GLES20.glUseProgram(program);
        // Two floats per vertex with stride 0, so the data is tightly packed; four vertices form
        // the quad as a triangle strip.
        GLES20.glVertexAttribPointer(
                positionLoc, 2, GLES20.GL_FLOAT,
                false, 0, GlUtil.quadVertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);

        GLES20.glVertexAttribPointer(
                texCoordLoc,
                2, GLES20.GL_FLOAT, false, 0,
                GlUtil.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);

        // Matrices and onPreDraw come after glUseProgram, so any glUniform calls a subclass makes
        // there apply to this program.
        GLES20.glUniformMatrix4fv(vertexMatrixLoc, 1, false, vertexMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixLoc, 1, false, textureMatrix, 0);

        //回调函数，可以设置子类自己的属性
        onPreDraw();

        //绑定纹理
        if (srcTextureId != -1) {
            // The main texture goes to unit 0, so onBindExtraTexture needs another unit or it
            // would replace this binding.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcTextureId);
            GLES20.glUniform1i(textureLoc, 0);
        }

        //绑定额外的纹理
        if (dstTextureId != -1) {
            onBindExtraTexture(dstTextureId);
        }

        //真正渲染
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Cleanup unbinds the 2D texture only on the currently active texture unit.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // onPostDraw still runs with this program in use.
        onPostDraw();
        GLES20.glUseProgram(0);
    }

    public void onPostDraw() {

    }

    public void onPreDraw() {

    }

    public void onBindExtraTexture(int extraTextureId) {

    }

    /**
     * 这个函数必须在设定完program后调用
     */
    public void initLocations() {
        // These are the names the shaders must declare; a missing one yields -1, and only the
        // sampler is logged.
        positionLoc = GLES20.glGetAttribLocation(program, "vertexCoordinate");
        texCoordLoc = GLES20.glGetAttribLocation(program, "textureCoordinate");

        textureMatrixLoc = GLES20.glGetUniformLocation(program, "textureMatrix");
        vertexMatrixLoc = GLES20.glGetUniformLocation(program, "vertexMatrix");
        textureLoc = GLES20.glGetUniformLocation(program, "inputImageTexture");
        if (textureLoc < 0) {
            Log.e("BaseFilter", "initLoc: error textureLoc");
        }

        // Both matrices refer to the one shared GlUtil.identityMatrix array, so assign new arrays
        // rather than editing these in place.
        textureMatrix = GlUtil.identityMatrix;
        vertexMatrix = GlUtil.identityMatrix;
    }

    /**
     * Resets program to -1, so a second destroy deletes nothing.
     */
    public void destroy() {
        if (program != -1) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
    }

    /**
     * Looks the location up on every call and sets it on the current program, so call it while
     * this program is in use, such as from onPreDraw.
     */
    public void setFloat(String key, float value) {
        int loc = GLES20.glGetUniformLocation(program, key);
        // Location -1 means the uniform is missing; 0 is a valid location.
        if (loc < 0) {
            Log.e("BaseFilter", "setFloat: can't find loc: " + key + " " + toString());
            return;
        }
        GLES20.glUniform1f(loc, value);
    }

    /**
     * Same lookup and logging as setFloat, for a two-component uniform.
     */
    public void setFloat2(String key, float x, float y) {
        int loc = GLES20.glGetUniformLocation(program, key);
        if (loc < 0) {
            Log.e("BaseFilter", "setFloat2: can't find loc: " + key + " " + toString());
            return;
        }
        GLES20.glUniform2f(loc, x, y);
    }

}
