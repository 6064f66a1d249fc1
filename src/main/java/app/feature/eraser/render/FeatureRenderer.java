/*
 * Renders the feature-editing canvas with OpenGL for the fragment that the view holds. prepare
 * loads the user photo and the eraser mask into textures and allocates a ring of framebuffers for
 * erase history. render stacks every project layer through two alternating canvas framebuffers,
 * applies the eraser to one user-picture layer in erase mode, and draws the result onto the
 * surface. release frees layer resources and canvas buffers. State is shared through the view's
 * fragment and the EraserHelper singleton, and render's erase path reads the filters, erase
 * buffers, mask framebuffer and texture ids that prepare sets up.
 */
package app.feature.eraser.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;

import app.calvalor.task.BitmapUtils;
import app.editlocal.upload.filter.EraserFilter;
import app.editlocal.upload.filter.MaskCompositeFilter;
import app.editlocal.upload.helper.EraserHelper;
import c.l.a.n.f.k0.segment.EndSegment;
import c.l.a.n.f.k0.segment.Segment;
import c.l.a.n.f.k0.segment.StartSegment;
import app.manager.AppSession;
import app.manager.EffectManager;
import app.cartoon.core.manager.EraserInfoManager;
import app.utils.FaceRect;
import app.cartoon.core.view.EditSurfaceView;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.EraserInfo;
import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.gl.BlendFilter;
import app.gl.DrawFilter;
import app.gl.EglCore;
import app.gl.FrameBuffer;
import app.gl.GlRenderer;
import app.asset.GlUtil;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * EGL canvas rendering class
 * EGL画布渲染类
 *
 */
public class FeatureRenderer implements EditSurfaceView.RenderCallback {

    /**
     * Read again at the start of each callback, so a fragment that is not attached (null) makes
     * every callback skip its work.
     */
    public final FeatureRenderView view;

    public FeatureRenderer(FeatureRenderView view) {
        this.view = view;
    }

    /**
     * Intentionally empty; all GL setup happens in prepare, where the renderer can be made
     * current.
     */
    @Override
    public void onReady(EglCore core) {
    }

    @Override
    public void prepare(EglCore core,GlRenderer renderer) {
        // With no fragment nothing is prepared; otherwise the renderer's context is made current
        // first, so the textures and framebuffers created below belong to it.
        HairFeatureFragment g = view.featureFragment;
        if(g != null){
            renderer.makeCurrent();

            // One-time setup, guarded by needInit. The loop does not break, so if several eraser
            // infos share the current toon item's id, the last one wins.
            if(g.needInit){
                //取当前图片
                List<EraserInfo> eraserInfos = EraserInfoManager.getInstance().getEraserInfos();
                for (int i = 0; i < eraserInfos.size(); i++) {
                    if(eraserInfos.get(i).id == AppSession.instance.toonItem.id){
                        g.eraserInfo = eraserInfos.get(i);
                    }
                }
                // imageIndex counts down over user-picture layers only, and the layer reached when
                // it is zero is cut. Example: eraserInfo.layer = 1 with user pictures A then B: A
                // sees 1 and is skipped (becomes 0), B sees 0 and is decoded. Non-user layers
                // never decrement it.
                int imageIndex = 0;
                EraserInfo eraserInfo = g.eraserInfo;
                if(eraserInfo != null){
                    imageIndex = eraserInfo.layer;
                }
                //取不同的图片
                for (Layer layer : g.project.layers) {
                    if(layer.isUserPicture){
                        if (imageIndex == 0) {
                            Bitmap d2 = BitmapFactory.decodeFile(layer.getImagePath(g.project.id));
                            //切图
                            EraserHelper.instance.init(d2);
                        }
                        imageIndex--;
                    }
                }
                // The mask framebuffer is created only here; render binds it in erase mode, so
                // render's erase path depends on this block having run.
                g.maskFrameBuffer = new FrameBuffer();
                // 加载mask
                if (g.fromProject) {
                    if(g.baseProject instanceof ProjectLocal){
                        String str = ((ProjectLocal) g.baseProject).markPath;
                        Bitmap d2 = BitmapFactory.decodeFile(str);
                        if (d2 != null) {
                            EraserHelper.instance.maskBitmap = d2;
                        }
                    }
                    else if(g.baseProject instanceof ProjectMix){
                        String str = ((ProjectMix) g.baseProject).markPath;
                        Bitmap d2 = BitmapFactory.decodeFile(str);
                        if (d2 != null) {
                            EraserHelper.instance.maskBitmap = d2;
                        }
                    }
                }
                // The mask is uploaded once. The undo texture and the working mask texture start
                // at the same id, so the first stroke's undo base is the unerased mask.
                EraserHelper.instance.loadedMaskTextureId = BitmapUtils.loadTexture(EraserHelper.instance.maskBitmap, -1, false);
                EraserHelper.instance.undoTextureId = EraserHelper.instance.cachedTexture2Id = EraserHelper.instance.loadedMaskTextureId;
                g.needInit = false;
            }
            // Unlike the needInit block, this runs on every prepare call. Each call gets new
            // filters and a fresh history ring.
            g.eraserFilter = new EraserFilter();
            g.compositeFilter = new MaskCompositeFilter();
            //初始化一個 儲存消除記錄的 Framebuffer數組 做undo/redo
            g.eraseBuffers = new FrameBuffer[EraserHelper.instance.maxUndoSteps + 1];
            for (int i = 0; i <= EraserHelper.instance.maxUndoSteps; i++) {
                g.eraseBuffers[i] = new FrameBuffer();
            }
            // The index restarts at 0, so after a prepare the first stroke's undo base is buffer
            // 0.
            g.eraseIndex = 0;
            g.currentEraseBuffer = g.eraseBuffers[g.eraseIndex];

            // 加载mask
            if(EraserHelper.instance.maskBitmap == null){
                if (g.baseProject != null) {
                    if(g.baseProject instanceof ProjectLocal){
                        String str = ((ProjectLocal) g.baseProject).markPath;
                        Bitmap d2 = BitmapFactory.decodeFile(str);
                        if(d2!=null){
                            EraserHelper.instance.maskBitmap = d2;
                        }
                    }
                    else if(g.baseProject instanceof ProjectMix){
                        String str = ((ProjectMix) g.baseProject).markPath;
                        Bitmap d2 = BitmapFactory.decodeFile(str);
                        if(d2!=null){
                            EraserHelper.instance.maskBitmap = d2;
                        }
                    }
                }
            }

            // 取图层对应的bitmap
            int imageIndex = 0;
            if(EraserHelper.instance.sourceBitmap == null){
                for (Layer layer : g.project.layers) {
                    if(layer.isUserPicture){
                        if (imageIndex == 0) {
                            EraserHelper.instance.sourceBitmap = BitmapFactory.decodeFile(layer.getImagePath(g.project.id));
                        }
                        imageIndex--;
                    }
                }
            }

            // -1 means no mask texture has been uploaded yet. In that case the mask is uploaded
            // and the working mask is pointed at it, while undoTextureId is left as it was.
            if(EraserHelper.instance.loadedMaskTextureId == -1){
                EraserHelper.instance.loadedMaskTextureId = BitmapUtils.loadTexture(EraserHelper.instance.maskBitmap, -1, false);
                EraserHelper.instance.cachedTexture2Id = EraserHelper.instance.loadedMaskTextureId;
            }
            // The source photo is uploaded again on every prepare. The eraser and composite passes
            // sample it on texture unit 0.
            EraserHelper.instance.cachedTextureId = BitmapUtils.loadTexture(EraserHelper.instance.sourceBitmap, -1, false);
            g.eglCore = core;
        }
    }

    /**
     * Draws one frame at the given surface size and returns the index (0 or 1) of the canvas
     * framebuffer that holds the finished canvas, or -1 when there is no fragment or no project.
     */
    @Override
    public int render(int width, int height) {
        HairFeatureFragment g = view.featureFragment;
        if (g == null) {
            return -1;
        }
        if (g.project == null) {
            return -1;
        } else {
            // The layer buffer, the two canvas buffers and the draw filter are created lazily on
            // the first frame and reused afterwards; release frees them.
            if (g.layerFrameBuffer == null) {//生成framebuffer
                g.layerFrameBuffer = new FrameBuffer();
            }
            if (g.canvasFrameBuffers == null) {//生成framebuffer
                // Two canvas buffers let each layer blend the running result from one buffer into
                // the other, because a texture cannot be read while it is being written.
                g.canvasFrameBuffers = new FrameBuffer[2];
            }
            if(g.canvasFrameBuffers[0] == null){
                g.canvasFrameBuffers[0] = new FrameBuffer();
            }
            if(g.canvasFrameBuffers[1] == null){
                g.canvasFrameBuffers[1] = new FrameBuffer();
            }
            if (g.drawFilter == null) {//生成framefilter
                g.drawFilter = new DrawFilter();
            }

            g.viewWidth = width;
            g.viewHeight = height;
            int canvasWidth = g.project.width;
            int canvasHeight = g.project.height;
            // Enlarges the canvas only when both sides are smaller than the surface. Example:
            // project 500x400 on a 1080x1920 surface gives scale min(2.16, 4.8) = 2.16, so the
            // canvas becomes 1080x864. The compound assignment truncates back to int.
            if(canvasWidth < width && canvasHeight < height) {
                // 画布小于TextureView则放大使画布全屏显示
                float sizeScale = Math.min(width / (float) canvasWidth, height / (float) canvasHeight);
                canvasWidth *= sizeScale;
                canvasHeight *= sizeScale;
            }

            //根据用户更改的宽高缩放显示结果
            if (g.ratio != 0) {
                // A nonzero ratio refits the canvas to that aspect inside the current size; 0
                // keeps the project's own aspect.
                FaceRect rectF = BitmapUtils.fitRectCentered(canvasWidth, canvasHeight, g.ratio);
                canvasWidth = (int) rectF.wInt();
                canvasHeight = (int) rectF.hInt();
            }
            int[] projectSize = new int[]{canvasWidth, canvasHeight};
            //设置显示结果的尺寸
            int projectWidth = projectSize[0];
            int projectHeight = projectSize[1];
            //重置各图层宽高属性
            if(g.needResetLayers){
                //reset 1
                for (Layer layer : g.project.layers) {
                    // Each layer's geometry is recomputed against the display size and the
                    // original project size. The flag is cleared afterwards, so this runs once per
                    // request.
                    layer.reset1(projectWidth, projectHeight,g.project.width,g.project.height);
                }
                g.needResetLayers = false;
            }

            // 按工程宽高比生成FrameBuffer矩阵，返回中会放一个结果数据，故生成两个
            g.canvasFrameBuffers[0].bind(projectSize[0], projectSize[1], false); // 确定输出纹理的大小 如果有变化
            GLES20.glViewport(0, 0, projectWidth, projectHeight);
            //将帧缓存清空
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            g.canvasFrameBuffers[0].unbind();
            // 放一张透明纹理
            int currentTextureId = g.canvasFrameBuffers[0].getTextureId();
            // index always names the canvas buffer that holds the latest result; it starts at the
            // cleared buffer 0.
            int index = 0;

            // 保存消除的编号，不同消除用不同的图
            int userIndex = 0;
            // Same countdown as in prepare: only the user-picture layer reached when userIndex is
            // zero goes through the eraser.
            EraserInfo eraserInfo = g.eraserInfo;
            if(eraserInfo != null){
                userIndex = eraserInfo.layer;
            }
            // 层叠渲染图片
            for (Layer layer : g.project.layers) {
                // textureId -1 means the layer has not been uploaded. It is decoded once here, and
                // a layer whose file cannot be decoded is skipped this frame: it is neither drawn
                // nor blended.
                if(layer.textureId == -1){
                    Bitmap d2 = BitmapFactory.decodeFile(layer.getImagePath(g.project.id));
                    if (d2 == null) {
                        continue;
                    }
                    //消除图片生成纹理
                    if(g.fromProject&&layer.isUserPicture){
                        if(g.baseProject instanceof ProjectLocal){
                            String str = ((ProjectLocal) g.baseProject).eraserPath;
                            if(str != null){
                                Bitmap d2_ = BitmapFactory.decodeFile(str);
                                if (d2_ != null) {
                                    layer.textureId = GlUtil.loadTexture(d2_);
                                }else{
                                    layer.textureId = GlUtil.loadTexture(d2);
                                }
                            }
                        }
                        else if(g.baseProject instanceof ProjectMix){
                            String str = ((ProjectMix) g.baseProject).eraserPath;
                            if(str != null){
                                Bitmap d2_ = BitmapFactory.decodeFile(str);
                                if (d2_ != null) {
                                    layer.textureId = GlUtil.loadTexture(d2_);
                                }else{
                                    layer.textureId = GlUtil.loadTexture(d2);
                                }
                            }
                        }
                        if(layer.textureId == -1){
                            layer.textureId = GlUtil.loadTexture(d2);
                        }
                    }
                    else{
                        // 生成纹理
                        layer.textureId = GlUtil.loadTexture(d2);
                    }
                }
                int textureId;
                // 应用消除
                if (g.eraseMode) {
                    if(layer.isUserPicture){
                        if (userIndex == 0) {
                            EraserHelper helper = EraserHelper.instance;
                            float[] origsize = null;
                            // The erase and mask buffers are sized from the first user-picture
                            // layer, whichever layer is being erased.
                            for (Layer layer1 : g.project.layers) {
                                if(layer1.isUserPicture){
                                    origsize = new float[]{layer1.width, layer1.height};
                                    break;
                                }
                            }
                            int imgWidth = (int) origsize[0];
                            int imgHeight = (int) origsize[1];

                            // At the start of a stroke, the current mask texture and buffer become
                            // the undo base, and startLatch is released so that a waiting thread
                            // can go on. The index then advances to the next ring buffer, so the
                            // new stroke does not overwrite the undo base.
                            if (g.strokeStarted) {
                                g.strokeStarted = false;
                                if(null != g.strokeLatch) {
                                    g.strokeLatch.startLatch.countDown();//解锁
                                }
                                helper.undoTextureId = helper.cachedTexture2Id;
                                helper.undoBaseBuffer = g.currentEraseBuffer;
                                g.eraseIndex++;
                                g.currentEraseBuffer = g.eraseBuffers[g.eraseIndex % (EraserHelper.instance.maxUndoSteps + 1)];
                            }

                            // Eraser pass: the source (unit 0) and the current mask (unit 1) are
                            // drawn at image size into the current erase buffer, which is cleared
                            // first.
                            g.currentEraseBuffer.bind(imgWidth, imgHeight, false);
                            GLES20.glViewport(0, 0, imgWidth, imgHeight);
                            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                            // 用原图纹理和当前mask纹理绘制消除结果
                            EraserFilter eraserFilter = g.eraserFilter;
                            int sourceTextureId = helper.cachedTextureId;
                            int maskTextureId = helper.cachedTexture2Id;
                            FloatBuffer vertexBuffer = GlUtil.quadVertexBuffer;
                            FloatBuffer textureBuffer = GlUtil.texCoordBuffer;
                            GLES20.glUseProgram(eraserFilter.program);
                            // Blending and point/line smoothing are switched on only around this
                            // draw and switched off right after it, so they do not leak into the
                            // layer and canvas draws.
                            GLES20.glEnable(GLES20.GL_BLEND);
                            GLES10.glEnable(GLES10.GL_POINT_SMOOTH);
                            GLES10.glHint(GLES10.GL_POINT_SMOOTH_HINT, GLES10.GL_NICEST);
                            GLES10.glEnable(GLES10.GL_LINE_SMOOTH);
                            GLES10.glHint(GLES10.GL_LINE_SMOOTH_HINT, GLES10.GL_NICEST);
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTextureId);
                            GLES20.glUniform1i(eraserFilter.inputTextureLocation, 0);
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureId);
                            GLES20.glUniform1i(eraserFilter.inputTexture2Location, 1);
                            float[] identityMatrix = GlUtil.identityMatrix;
                            GLES20.glUniformMatrix4fv(eraserFilter.vertexMatrixLocation, 1, false, identityMatrix, 0);
                            GLES20.glUniformMatrix4fv(eraserFilter.texMatrixLocation, 1, false, identityMatrix, 0);
                            // Each buffer is rewound before its pointer is set. Stride 8 means two
                            // floats per vertex, and four vertices as a triangle strip cover the
                            // whole quad.
                            vertexBuffer.position(0);
                            GLES20.glVertexAttribPointer(eraserFilter.positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
                            GLES20.glEnableVertexAttribArray(eraserFilter.positionLocation);
                            textureBuffer.position(0);
                            GLES20.glVertexAttribPointer(eraserFilter.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
                            GLES20.glEnableVertexAttribArray(eraserFilter.textureCoordLocation);
                            // The same coordinates feed the second sampler, so the source and the
                            // mask are read at matching positions.
                            textureBuffer.position(0);
                            GLES20.glVertexAttribPointer(eraserFilter.textureCoord2Location, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
                            GLES20.glEnableVertexAttribArray(eraserFilter.textureCoord2Location);
                            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                            GLES10.glDisable(GLES10.GL_POINT_SMOOTH);
                            GLES10.glDisable(GLES10.GL_LINE_SMOOTH);
                            GLES20.glDisable(GLES20.GL_BLEND);
                            GLES20.glDisableVertexAttribArray(eraserFilter.positionLocation);
                            GLES20.glDisableVertexAttribArray(eraserFilter.textureCoordLocation);
                            GLES20.glDisableVertexAttribArray(eraserFilter.textureCoord2Location);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                            GLES20.glUseProgram(0);

                            g.currentEraseBuffer.unbind();
                            // The erase output becomes the working mask. The composite below and
                            // the next frame's eraser pass both read it.
                            int erasedTextureId = g.currentEraseBuffer.getTextureId();
                            helper.cachedTexture2Id = erasedTextureId;

                            // When a stroke ends, one history entry pairs the undo base buffer and
                            // texture with the new ones. Mode 0 records a StartSegment; any other
                            // mode records an EndSegment. The redo history is cleared, and
                            // endLatch is released so a waiting thread can go on.
                            if (g.strokeFinished) {
                                EraserHelper eraserHelper = EraserHelper.instance;
                                FrameBuffer lastBuffer = helper.undoBaseBuffer;
                                FrameBuffer currentBuffer = g.currentEraseBuffer;
                                int lastTextureId = helper.undoTextureId;
                                if (g.eraserFilter.mode == 0) { //擦除
                                    Log.e("EraserHelper", "doErase: " + lastTextureId + ", " + erasedTextureId);
                                    // Caps the undo stack by dropping the oldest entry before
                                    // adding. Example: with maxUndoSteps = 10 and 10 entries, one
                                    // is removed and one added, so the size stays at 10.
                                    if (eraserHelper.undoStack.size() >= eraserHelper.maxUndoSteps) {
                                        Segment oldest = eraserHelper.undoStack.get(0);
                                        eraserHelper.undoStack.remove(oldest);
                                    }
                                    StartSegment record = new StartSegment(lastBuffer, currentBuffer, lastTextureId, erasedTextureId);
                                    eraserHelper.undoStack.add(record);
                                    eraserHelper.clearRedoHistory();
                                    Log.e("EraserHelper", "doErase: undos=" + eraserHelper.undoStack.size() + ",redos =" + eraserHelper.redoStack.size());
                                }
                                else {//回复
                                    Log.e("EraserHelper", "doRestore: " + lastTextureId + ", " + erasedTextureId);
                                    if (eraserHelper.undoStack.size() >= eraserHelper.maxUndoSteps) {
                                        Segment oldest = eraserHelper.undoStack.get(0);
                                        eraserHelper.undoStack.remove(oldest);
                                    }
                                    EndSegment record = new EndSegment(lastBuffer, currentBuffer, lastTextureId, erasedTextureId);
                                    eraserHelper.undoStack.add(record);
                                    eraserHelper.clearRedoHistory();
                                    Log.e("EraserHelper", "doRestore: undos=" + eraserHelper.undoStack.size() + ",redos =" + eraserHelper.redoStack.size());
                                }
                                g.strokeFinished = false;
                                if(null != g.strokeLatch) {
                                    g.strokeLatch.endLatch.countDown();//解锁
                                }
                            }

                            //draw mask
                            g.maskFrameBuffer.bind((int)origsize[0], (int)origsize[1], false);
                            GLES20.glViewport(0, 0, (int)origsize[0], (int)origsize[1]);
                            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                            MaskCompositeFilter maskFilter = g.compositeFilter;
                            int compositeSourceId = helper.cachedTextureId;
                            int compositeMaskId = helper.cachedTexture2Id;
                            FloatBuffer textureCoords = GlUtil.texCoordBuffer;
                            // If the shared coordinate buffer is null, the buffer captured for the
                            // eraser pass is used instead.
                            if (textureCoords == null) {
                                textureCoords = textureBuffer;
                            }
                            GLES20.glUseProgram(maskFilter.program);
                            GLES20.glEnable(GLES20.GL_BLEND);
                            GLES10.glEnable(GLES10.GL_POINT_SMOOTH);
                            GLES10.glHint(GLES10.GL_POINT_SMOOTH_HINT, GLES10.GL_NICEST);
                            GLES10.glEnable(GLES10.GL_LINE_SMOOTH);
                            GLES10.glHint(GLES10.GL_LINE_SMOOTH_HINT, GLES10.GL_NICEST);
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, compositeSourceId);
                            GLES20.glUniform1i(maskFilter.inputTextureLocation, 0);
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, compositeMaskId);
                            GLES20.glUniform1i(maskFilter.inputTexture2Location, 1);
                            GLES20.glUniformMatrix4fv(maskFilter.vertexMatrixLocation, 1, false, GlUtil.identityMatrix, 0);
                            GLES20.glUniformMatrix4fv(maskFilter.texMatrixLocation, 1, false, identityMatrix, 0);
                            vertexBuffer.position(0);
                            GLES20.glVertexAttribPointer(maskFilter.positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
                            GLES20.glEnableVertexAttribArray(maskFilter.positionLocation);
                            textureCoords.position(0);
                            GLES20.glVertexAttribPointer(maskFilter.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureCoords);
                            GLES20.glEnableVertexAttribArray(maskFilter.textureCoordLocation);
                            textureCoords.position(0);
                            GLES20.glVertexAttribPointer(maskFilter.textureCoord2Location, 2, GLES20.GL_FLOAT, false, 8, textureCoords);
                            GLES20.glEnableVertexAttribArray(maskFilter.textureCoord2Location);
                            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                            GLES10.glDisable(GLES10.GL_POINT_SMOOTH);
                            GLES10.glDisable(GLES10.GL_LINE_SMOOTH);
                            GLES20.glDisable(GLES20.GL_BLEND);
                            GLES20.glDisableVertexAttribArray(maskFilter.positionLocation);
                            GLES20.glDisableVertexAttribArray(maskFilter.textureCoordLocation);
                            GLES20.glDisableVertexAttribArray(maskFilter.textureCoord2Location);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                            GLES20.glUseProgram(0);

                            g.maskFrameBuffer.unbind();
                            textureId = g.maskFrameBuffer.getTextureId();
                            // If the mask framebuffer reports -1, the layer keeps its previous
                            // texture.
                            if(textureId != -1){
                                layer.textureId = textureId;
                            }
                            else{
                                textureId = layer.textureId;
                            }
                            // Decremented after every user picture, in both branches, so at most
                            // one layer ever matches zero in a frame.
                            userIndex--;
                        } else {
                            textureId = layer.textureId;
                            userIndex--;
                        }
                    }
                    else {
                        textureId = layer.textureId;
                    }
                } else  {
                    textureId = layer.textureId;
                }

                if (layer.blendFilter == null) {
                    // Each layer's blend filter is built once, from that layer's blend mode.
                    layer.blendFilter = new BlendFilter(layer.blend.blendMode);
                }

                //geometry
                Matrix[] m = new Matrix[]{new Matrix()};
                if(g.touchHelper != null){
                    if(g.eraseMode || g.followGesture || layer.canMove){
                        if(g.eraseMode){
                            g.touchHelper.touchEnabled = false;
                        }
                        else{
                            g.touchHelper.touchEnabled = true;
                        }
                        m[0] = g.touchHelper.matrix;
                    }
                    // Outside erase mode, a movable layer copies the portrait helper's matrix into
                    // the project's portraitValues, and any other layer copies the canvas helper's
                    // matrix into canvasValues. The copy runs for each layer on every frame.
                    if(!g.eraseMode && layer.canMove){
                        //保存人像图的变换矩阵
                        if(g.baseProject != null){
                            if(g.baseProject instanceof ProjectLocal){
                                g.portraitHelper.matrix.getValues(((ProjectLocal) g.baseProject).portraitValues);
                            }
                            else if(g.baseProject instanceof ProjectMix){
                                g.portraitHelper.matrix.getValues(((ProjectMix) g.baseProject).portraitValues);
                            }
                        }
                    }
                    else if(!g.eraseMode){
                        if(g.baseProject != null){
                            if(g.baseProject instanceof ProjectLocal){
                                g.canvasHelper.matrix.getValues(((ProjectLocal) g.baseProject).canvasValues);
                            }
                            else if(g.baseProject instanceof ProjectMix){
                                g.canvasHelper.matrix.getValues(((ProjectMix) g.baseProject).canvasValues);
                            }
                        }
                    }

                }
                // 导入后的默认参数
                if (g.fromProject) {
                    // For a reopened project, a position saved under the layer's id replaces the
                    // current one; a layer with no saved entry keeps its own. Otherwise the
                    // position is computed from the transform and stored by layer id.
                    if(g.baseProject instanceof ProjectLocal){
                        if (((ProjectLocal) g.baseProject).pos.get(layer.id) != null) {
                            // 用已有参数
                            layer.pos = ((ProjectLocal) g.baseProject).pos.get(layer.id);
                        }
                    }
                    else if(g.baseProject instanceof ProjectMix){
                        if (((ProjectMix) g.baseProject).pos.get(layer.id) != null) {
                            // 用已有参数
                            layer.pos = ((ProjectMix) g.baseProject).pos.get(layer.id);
                        }
                    }
                } else {
                    // 按当前变换计算图层位置并保存
                    layer.transform1(m[0], g.project.width, g.project.height, width, height, g.ratio);
                    if(g.baseProject != null){
                        if (g.baseProject instanceof ProjectLocal) {
                            ((ProjectLocal) g.baseProject).pos.put(layer.id, layer.pos);
                        }
                        else if (g.baseProject instanceof ProjectMix) {
                            ((ProjectMix) g.baseProject).pos.put(layer.id, layer.pos);
                            Log.e(HairFeatureFragment.TAG, "render:layerId " + layer.id);
                        }
                    }
                }

                // Called once for every layer on every frame, so the base project is saved
                // continuously while rendering.
                EffectManager.getInstance().saveProject(g.baseProject, true);

                // 具体某一图层图片的渲染尺寸计算，包括位置、大小、旋转角度
                FloatBuffer layerSize = layer.getPos1(g.project.width, g.project.height, g.ratio);
                // 生成图层纹理framebuffer
                g.layerFrameBuffer.bind(projectSize[0], projectSize[1], false);
                // 图片在framebuffer中绘制位置
                GLES20.glViewport(0, 0, projectWidth, projectHeight);
                // 按图层绘制信息绘制进framebuffer
                g.drawFilter.draw(layerSize, null, GlUtil.identityMatrix, null, textureId, true);

                // 去FrameBuffer上读取数据
                g.layerFrameBuffer.unbind();
                // The layer buffer holds this layer alone; combining it with the running canvas
                // happens in the blend step below.
                int resultTextureId = g.layerFrameBuffer.getTextureId();

                // Ping-pong: the first layer reads buffer 0 and writes buffer 1, the second reads
                // 1 and writes 0, and so on. With a single drawn layer the final index is 1.
                index = (index + 1) % 2;
                g.canvasFrameBuffers[index].bind(projectSize[0], projectSize[1], false);
                GLES20.glViewport(0, 0, projectWidth, projectHeight);
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                // 合成图层纹理
                layer.blendFilter.draw(currentTextureId, resultTextureId, layer.opacity);
                g.canvasFrameBuffers[index].unbind();
                currentTextureId = g.canvasFrameBuffers[index].getTextureId(); // 记录画布到目前为止的渲染结果
            }

            // 工程中保存的数据仅在首次渲染时使用
            g.fromProject = false;
            // fromProject is cleared above, so saved positions are applied only on the first
            // frame. The touch matrix is reset after every frame, so the next frame starts from
            // identity unless new touches change it.
            if (g.touchHelper != null) {
                g.touchHelper.matrix.reset();
            }

            // 计算合适的显示尺寸 适配全屏显示
            FaceRect faceRect = BitmapUtils.fitRectCentered(width, height, projectWidth / (float)projectHeight);
            // The canvas is fitted at its own aspect inside the surface, using the offset and size
            // from fitRectCentered; one pixel is added to the width and height.
            int[] displaySize = new int[]{faceRect.xInt(), faceRect.yInt(), faceRect.wInt() + 1, faceRect.hInt() + 1};
            // 把处理好的画布显示到屏幕
            GLES20.glViewport(displaySize[0], displaySize[1], displaySize[2], displaySize[3]);
            // Draws the latest canvas buffer onto the surface inside that viewport.
            g.drawFilter.draw(null, null, GlUtil.identityMatrix, null, g.canvasFrameBuffers[index].getTextureId(), true);

            // 回调当前画布的bitmap
            if (g.bitmapCallback != null) {
                // A pending bitmap request is answered with this frame, read back at canvas size.
                // The callback is then cleared, so each request is served once.
                Bitmap bitmap = GlUtil.readBitmap(g.canvasFrameBuffers[index].getTextureId(), projectWidth, projectHeight,false);
                g.bitmapCallback.onCallback(bitmap);
                g.bitmapCallback = null;
            }

            // The returned index matches the buffer drawn to the screen and read back above.
            return index;
        }
    }

    /**
     * Destroys every layer, then releases the layer buffer, both canvas buffers and the draw
     * filter when they exist. Erase history buffers, the mask buffer, the eraser and composite
     * filters and EraserHelper's textures are not touched here.
     */
    @Override
    public void release() {
        HairFeatureFragment g = view.featureFragment;

        if (g != null) {
            if (g.project != null) {
                if(g.project.layers != null){
                    for (Layer layer : g.project.layers) {
                        layer.destroy(); // 清理图层
                    }
                }
            }
            if (g.layerFrameBuffer != null) {
                g.layerFrameBuffer.release(); // 释放 FrameBuffer
            }

           if (g.canvasFrameBuffers != null){
                for (FrameBuffer frameBuffer: g.canvasFrameBuffers) {
                    if(frameBuffer != null){
                        frameBuffer.release();
                    }
                }
            }

            if (g.drawFilter != null) {
                g.drawFilter.release(); // 释放 DrawFilter
            }
        }
    }
}
