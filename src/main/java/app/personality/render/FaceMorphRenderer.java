/*
 * Warps two face images on the GPU: landmark points of a source and a target face are turned into
 * matching triangle meshes and both textures are drawn through the face_morph shaders with a blend
 * value. The constructor links the program, looks up locations, fits a viewport to the target
 * aspect and creates one offscreen framebuffer. prepare or update must then set both faces, which
 * rebuilds the vertex buffer and fills texture units 0 and 1, before draw is called. draw renders
 * either offscreen, handing the result texture to the pending renderers, or straight into the
 * viewport rectangle. Every method issues GL calls and needs a current context.
 */
package app.personality.render;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLES30;

import app.calvalor.task.BitmapUtils;
import app.gl.filter.SizeSpec;
import app.personality.geometry.Point2;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceMorphRenderer extends TextureRenderer {
    /**
     * Flat list of triangles, three point indices each, into the list built by buildPoints; the
     * same indices are applied to source and target so both meshes share one topology. Every index
     * must be smaller than the number of points built from the landmarks, or the lookup in
     * buildVertexBuffer throws.
     */
    public static final int[] LANDMARK_TRIANGLES = new int[]{7, 3, 32, 4, 1, 49, 25, 101, 100, 101, 25, 24, 6, 0, 41, 5, 2, 21, 9, 6, 8, 6, 9, 10, 0, 4, 42, 90, 12, 11, 12, 90, 13, 3, 5, 28, 6, 41, 8, 2, 6, 16, 7, 38, 39, 38, 7, 37, 1, 7, 50, 60, 72, 61, 72, 60, 41, 41, 0, 42, 9, 8, 60, 90, 14, 13, 14, 90, 15, 6, 10, 11, 10, 9, 60, 15, 90, 92, 6, 11, 12, 11, 10, 65, 18, 92, 19, 92, 18, 17, 6, 12, 13, 22, 102, 23, 102, 22, 21, 6, 13, 14, 96, 106, 95, 106, 96, 107, 6, 14, 15, 21, 103, 102, 103, 21, 20, 6, 15, 16, 2, 16, 17, 16, 15, 92, 57, 94, 56, 94, 57, 95, 2, 17, 18, 17, 16, 92, 109, 110, 106, 110, 109, 100, 2, 18, 19, 94, 55, 56, 55, 94, 93, 2, 19, 20, 26, 100, 27, 100, 26, 25, 2, 20, 21, 20, 19, 103, 92, 90, 55, 5, 22, 23, 22, 5, 21, 98, 33, 32, 33, 98, 91, 5, 23, 24, 98, 59, 91, 59, 98, 97, 5, 24, 25, 24, 23, 101, 5, 25, 26, 70, 37, 36, 37, 70, 38, 5, 26, 27, 54, 88, 53, 88, 54, 56, 5, 27, 28, 3, 28, 29, 28, 27, 99, 89, 54, 53, 54, 89, 58, 3, 29, 30, 29, 28, 99, 65, 10, 60, 3, 30, 31, 30, 29, 98, 81, 90, 65, 90, 81, 88, 3, 31, 32, 31, 30, 98, 32, 31, 98, 62, 64, 82, 64, 62, 63, 7, 32, 33, 63, 88, 64, 88, 63, 52, 7, 33, 34, 34, 33, 91, 42, 73, 72, 73, 42, 43, 7, 34, 35, 35, 34, 91, 74, 80, 73, 80, 74, 62, 7, 35, 36, 36, 35, 91, 72, 73, 61, 7, 36, 37, 76, 75, 45, 75, 76, 51, 60, 8, 41, 7, 39, 40, 39, 38, 69, 68, 70, 113, 70, 68, 69, 7, 40, 50, 40, 39, 69, 48, 4, 49, 4, 48, 47, 1, 50, 49, 89, 52, 66, 52, 89, 53, 89, 66, 71, 41, 42, 72, 42, 4, 43, 70, 36, 91, 43, 4, 44, 44, 46, 45, 46, 44, 47, 43, 44, 73, 44, 4, 47, 67, 76, 77, 76, 67, 66, 44, 45, 74, 52, 87, 66, 87, 52, 51, 84, 113, 70, 113, 84, 85, 45, 46, 76, 77, 76, 46, 46, 47, 77, 78, 49, 79, 49, 78, 48, 47, 48, 78, 50, 69, 79, 69, 50, 40, 49, 50, 79, 58, 89, 91, 65, 90, 11, 51, 52, 86, 52, 53, 88, 96, 57, 58, 57, 96, 95, 55, 93, 92, 106, 94, 95, 94, 106, 105, 101, 23, 102, 88, 56, 90, 97, 109, 107, 109, 97, 99, 56, 55, 90, 56, 54, 57, 98, 29, 99, 57, 54, 58, 58, 59, 96, 59, 58, 91, 112, 81, 65, 81, 112, 82, 60, 61, 65, 74, 45, 75, 86, 52, 63, 62, 82, 80, 74, 75, 62, 62, 75, 63, 88, 81, 64, 65, 61, 112, 80, 112, 61, 112, 80, 82, 38, 70, 69, 79, 68, 78, 68, 79, 69, 66, 67, 71, 47, 78, 77, 85, 67, 83, 67, 85, 71, 91, 84, 70, 84, 91, 89, 71, 85, 84, 84, 89, 71, 61, 73, 80, 73, 44, 74, 63, 75, 86, 75, 51, 86, 51, 76, 87, 76, 66, 87, 67, 77, 83, 83, 78, 68, 78, 83, 77, 64, 81, 82, 83, 68, 113, 85, 83, 113, 103, 19, 92, 92, 93, 104, 93, 94, 105, 106, 107, 109, 99, 27, 100, 96, 59, 97, 96, 97, 107, 97, 98, 108, 98, 99, 108, 99, 97, 108, 99, 100, 109, 106, 111, 105, 111, 106, 110, 100, 101, 110, 111, 104, 93, 104, 111, 103, 101, 102, 110, 111, 93, 105, 102, 103, 111, 103, 92, 104, 111, 110, 102};
    public FaceImage sourceFace;
    public FaceImage targetFace;
    /**
     * Sent to the u_Params uniform on each draw; changing it alters the next frame without
     * rebuilding the vertex buffer.
     */
    public float blendAmount = 0.5f;
    /**
     * Keyed by FaceImage object identity, since FaceImage does not override equals or hashCode;
     * passing the same object again reuses its GL texture even if its bitmap field has been
     * replaced.
     */
    public final Map<FaceImage, Integer> textureCache = new HashMap<>();
    /**
     * Number of texture units bound in draw; prepare and update fill exactly units 0 and 1.
     */
    public int boundTextureCount = 2;
    /**
     * GL buffer name, 0 until the first buildVertexBuffer call; any earlier buffer is deleted when
     * a new one is made.
     */
    public int vertexBuffer;
    public int triangleCount;
    public int tileDataLocation;
    public int paramsLocation;
    public int texCoord2Location;

    //初始化操作
    public FaceMorphRenderer(Context context, SizeSpec sizeSpec) {
        super(2);
        //创建着色器操作程序
        int program = BitmapUtils.linkShaderProgram(
                BitmapUtils.readShaderFromRaw(R.raw.face_morph_vs),
                BitmapUtils.readShaderFromRaw(R.raw.face_morph_fs)
        );
        this.program = program;

        //初始化，顶点着色器变量
        this.positionLocation = GLES20.glGetAttribLocation(program,"aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.program,"aTexCoord");

        //初始化，纹理变量
        for (int index = 0; index < this.textureCount; index++) {
            int[] locations = this.textureLocations;
            if (index == 0) {
                locations[index] = GLES20.glGetUniformLocation(this.program,"inputImageTexture");
            } else {
                int programId = this.program;
                StringBuilder name = AlignMath.newBuilder("inputImageTexture");
                name.append(index + 1);
                locations[index] = GLES20.glGetUniformLocation(programId,name.toString());
            }
        }

        this.paramsLocation = GLES20.glGetUniformLocation(this.program,"u_Params");
        // This attribute receives the per-vertex offset from source to target position written in
        // buildVertexBuffer.
        this.tileDataLocation = GLES20.glGetAttribLocation(this.program,"aTileData");
        this.texCoord2Location = GLES20.glGetAttribLocation(this.program,"aTexCoord2");
        int width = sizeSpec.width;
        int height = sizeSpec.height;
        int targetWidth = sizeSpec.targetWidth;
        int targetHeight = sizeSpec.targetHeight;
        float targetAspect = (((float) targetWidth) * 1.0f) / ((float) targetHeight);
        int fitHeight;
        int top;
        int left;
        // 按目标宽高比在输入区域内居中取景
        if ((((float) width) * 1.0f) / ((float) height) < targetAspect) {
            fitHeight = (int) ((((float) targetHeight) * 1.0f) / ((float) targetWidth) * ((float) width));
            top = (height - fitHeight) / 2;
            left = (width - width) / 2;
        } else {
            int fitWidth = (int) (targetAspect * ((float) height));
            left = (width - fitWidth) / 2;
            top = (height - height) / 2;
            width = fitWidth;
            fitHeight = height;
        }
        this.viewport = new Rect();
        Rect rect = this.viewport;
        rect.left = left;
        rect.top = top;
        rect.right = left + width;
        rect.bottom = top + fitHeight;
        // Frees buffers and textures held from earlier setup before replacing them, so repeated
        // setup does not leak GL objects.
        int[] oldFrameBuffers = this.frameBuffers;
        if (oldFrameBuffers != null) {
            GLES20.glDeleteFramebuffers(oldFrameBuffers.length, oldFrameBuffers, 0);
            this.frameBuffers = null;
        }
        int[] oldFrameTextures = this.frameTextures;
        if (oldFrameTextures != null) {
            GLES20.glDeleteTextures(oldFrameTextures.length, oldFrameTextures, 0);
            this.frameTextures = null;
        }
        this.frameBuffers = new int[1];
        this.frameTextures = new int[1];
        GLES20.glGenFramebuffers(1, this.frameBuffers, 0);
        GLES20.glGenTextures(1, this.frameTextures, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffers[0]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.frameTextures[0]);
        // The offscreen texture has the viewport's size with no initial data, which is why draw
        // sets a viewport at 0,0 of that size when rendering offscreen.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, rect.width(), rect.height(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.frameTextures[0], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Throws if the framebuffer bound at this point reports a status other than complete,
        // including the status and the current GL error in the message.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException(this + ": Failed to set up render buffer with status " + status + " and error " + GLES20.glGetError());
        }
    }

    /**
     * Builds the mesh points for one face: eight points on the bounds come first (four corners,
     * then the top and bottom midpoints, then the left and right midpoints), followed by one point
     * per landmark pair. For bounds 0,0,400,600 the first points are (0,0), (400,0), (0,600),
     * (400,600), (200,0), (200,600), (0,300), (400,300). Landmark coordinates are truncated to
     * whole pixels.
     */
    public final List<Point2> buildPoints(float[] landmarks, double[] bounds) {
        double left = bounds[0];
        double top = bounds[1];
        double width = bounds[2];
        double height = bounds[3];
        ArrayList points = new ArrayList();
        points.add(new Point2(left, top));
        points.add(new Point2(left + width, top));
        points.add(new Point2(left, top + height));
        points.add(new Point2(left + width, top + height));
        points.add(new Point2((width / 2.0d) + left, top));
        points.add(new Point2((width / 2.0d) + left, (top + height)));
        points.add(new Point2(left, (height / 2.0d) + top));
        points.add(new Point2(left + width, (height / 2.0d) + top));
        // The first five landmark values are skipped and values from index 5 on are read as x, y
        // pairs. The array length must be odd, since each step reads index + 1 after checking only
        // index; with an even length the last read throws ArrayIndexOutOfBoundsException.
        for (int index = 5; index < landmarks.length; index += 2) {
            points.add(new Point2((double) ((int) landmarks[index]), (double) ((int) landmarks[index + 1])));
        }
        return points;
    }

    /**
     * Expands both point lists through LANDMARK_TRIANGLES into one interleaved vertex array, eight
     * floats per vertex, uploads it to a new static GL buffer and records the triangle count. Both
     * faces must be set first, and each face's bounds width and height must be non-zero, since
     * positions are divided by them.
     */
    public final void buildVertexBuffer() {
        double sourceWidth = (double) this.sourceFace.bitmap.getWidth();
        double sourceHeight = (double) this.sourceFace.bitmap.getHeight();
        double targetWidth = (double) this.targetFace.bitmap.getWidth();
        double targetHeight = (double) this.targetFace.bitmap.getHeight();
        FaceImage sourceFace = this.sourceFace;
        double[] sourceBounds = sourceFace.bounds;
        double[] targetBounds = this.targetFace.bounds;
        List<Point2> sourcePoints = buildPoints(sourceFace.landmarks, sourceFace.bounds);
        List<Point2> targetPoints = buildPoints(this.targetFace.landmarks, this.targetFace.bounds);
        List<Integer> indices = new ArrayList<>();
        for (int index : LANDMARK_TRIANGLES) {
            indices.add(Integer.valueOf(index));
        }
        float[] vertices = new float[(indices.size() * 8)];
        int offset = 0;
        for (int i = 0; i < indices.size(); i++) {
            Point2 sourcePoint = (Point2) sourcePoints.get(indices.get(i).intValue());
            Point2 targetPoint = (Point2) targetPoints.get(indices.get(i).intValue());
            // Positions are normalized to -1..1 against the bounds with y flipped so the top edge
            // is +1, while texture coordinates divide by the bitmap size. For bounds 0,0,400,600
            // on a 400x600 bitmap, the point (100,150) gives x = -0.5, y = 0.5, u = 0.25, v =
            // 0.25.
            float sourceX = (float) ((((sourcePoint.coords[0] - sourceBounds[0]) * 2.0d) / sourceBounds[2]) - 1.0d);
            float sourceY = (float) (1.0d - (((sourcePoint.coords[1] - sourceBounds[1]) * 2.0d) / sourceBounds[3]));
            float sourceU = (float) (sourcePoint.coords[0] / sourceWidth);
            float sourceV = (float) (sourcePoint.coords[1] / sourceHeight);
            float targetX = (float) ((((targetPoint.coords[0] - targetBounds[0]) * 2.0d) / targetBounds[2]) - 1.0d);
            float targetY = (float) (1.0d - (((targetPoint.coords[1] - targetBounds[1]) * 2.0d) / targetBounds[3]));
            float targetU = (float) (targetPoint.coords[0] / targetWidth);
            float targetV = (float) (targetPoint.coords[1] / targetHeight);
            vertices[offset++] = sourceX;
            vertices[offset++] = sourceY;
            vertices[offset++] = sourceU;
            vertices[offset++] = sourceV;
            vertices[offset++] = targetU;
            vertices[offset++] = targetV;
            // The last two floats hold the target position minus the source position; the texture
            // coordinates use their own normalization and so carry no such offset.
            vertices[offset++] = targetX - sourceX;
            vertices[offset++] = targetY - sourceY;
        }
        // Each triangle uses 3 vertices of 8 floats, so 24 floats make one triangle; this equals
        // the index count divided by three.
        this.triangleCount = vertices.length / 24;
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(vertices.length * 4) //申请内存
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        //复制内存
        asFloatBuffer.put(vertices);
        asFloatBuffer.position(0);

        int[] buffers = new int[1];
        // Deletes the previous buffer so that calling prepare or update for each frame does not
        // pile up buffers.
        if (this.vertexBuffer != 0) {
            GLES20.glDeleteBuffers(1, new int[]{this.vertexBuffer}, 0);
        }
        // 创建一个顶点缓存对象
        GLES20.glGenBuffers(1, buffers, 0);
        // 绑定到当前的顶点缓存中去
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0]);
        // 给顶点数据分配内存
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, asFloatBuffer.capacity() * 4, asFloatBuffer, GLES20.GL_STATIC_DRAW);
        // 将当前  buffer 重新绑定为 0,避免后续的一些修改结果影响到这个VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        this.vertexBuffer = buffers[0];
        // The client-side copy is no longer needed once glBufferData has copied it to the GL
        // buffer.
        asFloatBuffer.limit(0);
    }

    /**
     * Draws the current meshes with both face textures; prepare or update must have been called so
     * the vertex buffer and texture ids exist. Blending is enabled with ONE, ZERO, so each
     * fragment replaces what was there instead of mixing with it.
     */
    public void draw() {
        //设置背景颜色
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        //清空屏幕
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        //开启混合模式
        GLES20.glEnable(GLES20.GL_BLEND);
        //指定混合因子
        //source_color : GL_ONE (完全使用)
        //dest_color : GL_ZERO (完全不使用)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
        // When any renderer waits for this output, drawing goes to the offscreen framebuffer at
        // its own size starting at 0,0; otherwise it goes into the viewport rectangle of whatever
        // framebuffer is currently bound.
        boolean z = !this.pendingTargets.isEmpty();
        if (z) {
            //按帧缓冲区尺寸设置视口
            GLES20.glViewport(0, 0, this.viewport.width(), this.viewport.height());
        } else {
            //按显示区域设置视口
            Rect rect = this.viewport;
            GLES20.glViewport(rect.left, rect.top, rect.width(), this.viewport.height());
        }
        if (z) {
            //绑定帧缓冲区
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffers[0]);
        }

        //设置当前用的着色器程序
        GLES20.glUseProgram(this.program);
        // Sampler i is set to texture unit index i, matching unit 0 for the source face and unit 1
        // for the target face as stored by prepare or update.
        for (int index = 0; index < this.boundTextureCount; index++) {
            //激活 GPU 中的纹理单元 (0,1,2,3...)
            GLES20.glActiveTexture(this.textureUnits.get(index));
            //将 渲染纹理 与渲染纹理单元 绑定
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds.get(index));
            //设置片段着色器的纹理采样器(0,1,2,3...)
            GLES20.glUniform1i(this.textureLocations[index], index);
        }
        //当前使用的VBO Buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBuffer);
        //给顶点着色器 的 成员变量 赋值
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        // All four attributes read the same buffer with a 32-byte stride (8 floats); the byte
        // offsets 0, 8, 16 and 24 select source position, source texture coordinate, target
        // texture coordinate and the offset pair, in the order buildVertexBuffer writes them.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 8 * 4, 0);
        //当前使用的VBO Buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBuffer);
        //给顶点着色器 的 成员变量 赋值
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8 * 4, 8);
        //当前使用的VBO Buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBuffer);
        //给顶点着色器 的 成员变量 赋值
        GLES20.glEnableVertexAttribArray(this.texCoord2Location);
        GLES20.glVertexAttribPointer(this.texCoord2Location, 2, GLES20.GL_FLOAT, false, 8 * 4, 16);
        //当前使用的VBO Buffer
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBuffer);
        //给顶点着色器 的 成员变量 赋值
        GLES20.glEnableVertexAttribArray(this.tileDataLocation);
        GLES20.glVertexAttribPointer(this.tileDataLocation, 2, GLES20.GL_FLOAT, false, 8 * 4, 24);
        //unbind
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // The blend value goes to the shader on every draw, so changing blendAmount between draws
        // takes effect on the next one.
        GLES20.glUniform1f(this.paramsLocation, this.blendAmount);
        //绘制三角形
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.triangleCount * 3);

        // After drawing offscreen, the default framebuffer is rebound and the single result
        // texture is stored in each waiting renderer's texture map under the unit it asked for,
        // letting it sample this frame next.
        if (z) {
            //绑定为系统提供的 FBO Id
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int frameTexture = this.frameTextures[0];
            for (Map.Entry<TextureRenderer, Integer> entry : this.pendingTargets.entrySet()) {
                TextureRenderer target = entry.getKey();
                int unit = entry.getValue();
                target.textureIds.put(unit, frameTexture);
            }
        }

        GLES30.glDisableVertexAttribArray(this.positionLocation);
        GLES30.glDisableVertexAttribArray(this.texCoordLocation);
        GLES30.glDisableVertexAttribArray(this.texCoord2Location);
        GLES30.glDisableVertexAttribArray(this.tileDataLocation);
        GLES30.glBindTexture(GLES20.GL_TEXTURE_2D,0);
        GLES30.glUseProgram(0);
    }

    /**
     * Sets both faces, rebuilds the vertex buffer, and creates a GL texture for each face the
     * first time that object is seen; later calls with the same objects reuse the cached textures.
     * Faces must be assigned before buildVertexBuffer, which reads them.
     */
    public void prepare(FaceImage img1, FaceImage img2) {
        this.sourceFace = img1;
        this.targetFace = img2;
        buildVertexBuffer();
        //创建纹理
        if (this.textureCache.get(img1) == null) {
            this.textureCache.put(img1, BitmapUtils.createGlTexture(img1.bitmap, false));
        }
        //创建纹理
        if (this.textureCache.get(img2) == null) {
            this.textureCache.put(img2, BitmapUtils.createGlTexture(img2.bitmap, false));
        }
        //纹理缓存 key纹理单元 value纹理id
        this.textureIds.put(0, this.textureCache.get(img1));
        // Unit 0 is the source face and unit 1 the target face.
        this.textureIds.put(1, this.textureCache.get(img2));
    }

    /**
     * Like prepare but without the texture cache: both bitmaps are passed to setTexture on every
     * call, so this suits faces whose bitmaps change between calls.
     */
    public void update(FaceImage img1, FaceImage img2) {
        this.sourceFace = img1;
        this.targetFace = img2;
        buildVertexBuffer();
        setTexture(0, this.sourceFace.bitmap);
        setTexture(1, this.targetFace.bitmap);
    }
}
