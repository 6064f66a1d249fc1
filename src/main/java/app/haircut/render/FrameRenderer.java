/*
 * Each frame picks an offscreen size from the project and the view, draws each layer into a mask
 * framebuffer and blends it with the running result into the other of two ping-pong framebuffers,
 * then draws the last one into a rectangle fitted to the view. The lazily created GL objects,
 * transforms, touch data and one-shot save, restore and result requests all live in the view's
 * RenderState, which render reads and writes on every call. For template type 7 it also hit-tests
 * the latest touch against the movable layers and posts their on-screen corners to a position
 * listener. prepare makes the GL context current, and release frees the layers, framebuffers and
 * draw filter.
 */
package app.haircut.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.opengl.GLES20;

import app.util.AlignMath;
import app.calvalor.task.BitmapUtils;
import app.cartoon.core.feature.haircut.PositionUpdateTask;
import app.cartoon.core.feature.haircut.PositionUpdater;
import app.manager.AppSession;
import app.utils.FaceRect;
import app.util.TaskExecutor;
import app.cartoon.core.view.EditSurfaceView;
import app.cartoon.core.widget.CartoonFilterHelper;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.haircut.render.HairFeatureRenderView;

import app.gl.BlendFilter;
import app.gl.DrawFilter;
import app.gl.EglCore;
import app.gl.FrameBuffer;
import app.gl.GlRenderer;
import app.asset.GlUtil;

import java.nio.FloatBuffer;
import java.util.Arrays;

/**
 * Composites the project's layers into two ping-pong framebuffers and draws the result fitted into
 * the view. render returns the index of the buffer holding the final image, or -1 when
 * nothing was drawn.
 */
public class FrameRenderer implements EditSurfaceView.RenderCallback {

    public final HairFeatureRenderView renderView;

    public FrameRenderer(HairFeatureRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public void prepare(EglCore eglCore, GlRenderer glRenderer) {
        final RenderState renderState = renderView.renderState;
        if (renderState != null) {
            glRenderer.makeCurrent();
        }
    }

    @Override
    public int render(int viewWidth, int viewHeight) {
        final RenderState renderState = renderView.renderState;
        if (renderState == null) {
            return -1;
        }

        Project project = renderState.project;
        if (project == null) {
            return -1;
        }

        // GL objects are created on the first render rather than in RenderState's constructor, so
        // building the state needs no GL context.
        if (renderState.maskBuffer == null) {
            renderState.maskBuffer = new FrameBuffer();
        }
        if (renderState.pingPongBuffers == null) {
            renderState.pingPongBuffers = new FrameBuffer[2];
        }
        if (renderState.pingPongBuffers[0] == null) {
            renderState.pingPongBuffers[0] = new FrameBuffer();
        }
        if (renderState.pingPongBuffers[1] == null) {
            renderState.pingPongBuffers[1] = new FrameBuffer();
        }
        if (renderState.drawFilter == null) {
            renderState.drawFilter = new DrawFilter();
        }

        renderState.viewWidth = viewWidth;
        renderState.viewHeight = viewHeight;

        // The output grows only when the project is smaller than the view on both axes, scaled by
        // the smaller ratio to keep its shape: a 500x400 project in a 1000x1200 view gives ratios
        // 2 and 3, so the output is 1000x800. If either side already reaches the view, the project
        // size is used unchanged.
        int outWidth = project.width, outHeight = project.height;
        if (outWidth < viewWidth && outHeight < viewHeight) {
            float ratioH = viewWidth / (float) outWidth;
            float ratioV = viewHeight / (float) outHeight;
            float ratio = Math.min(ratioH, ratioV);
            outWidth = (int) (outWidth * ratio);
            outHeight = (int) (outHeight * ratio);
        }
        // A non-zero rotation replaces the size with the one BitmapUtils.rotateSize returns for
        // that angle.
        if (renderState.rotation != 0) {
            FaceRect rect = BitmapUtils.rotateSize(outWidth, outHeight, renderState.rotation);
            outWidth = rect.wInt();
            outHeight = rect.hInt();
        }
        int[] outSize = new int[] { outWidth, outHeight };

        int outSizeX = (outSize[0]);
        int swidth = (outSizeX);
        int outSizeY = (outSize[1]);
        int sheight = (outSizeY);

        // Layers are reset against the output and project sizes only once, on the first frame.
        if ((renderState.firstFrame)) {
            for (Layer layer : project.layers) {
                int pwidth = project.width;
                int pheight = project.height;
                layer.reset1(swidth, (sheight), pwidth, (pheight));
            }
            renderState.firstFrame = (false);
        }

        // Buffer 0 is cleared to transparent and is the empty starting composite, so with no
        // layers the returned index is 0 and the result is blank.
        renderState.pingPongBuffers[0].bind((outSize[0]), (outSize[1]), false);
        AlignMath.clearViewport(0, 0, swidth, sheight, 0.0F, 0.0F, 0.0F, 0.0F, GLES20.GL_COLOR_BUFFER_BIT);
        renderState.pingPongBuffers[0].unbind();

        // Layers are blended alternately into the two ping-pong buffers
        int front = renderState.pingPongBuffers[0].getTextureId();
        int index = 0;

        for (Layer layer : project.layers) {
            int textureId = layer.textureId;
            // A texture is loaded from the layer's image file on first use. If decoding fails, the
            // layer is skipped for this frame and tried again on the next, because its textureId
            // stays -1.
            if (textureId == -1) {
                 String imagePath = layer.getImagePath(project.id);
                 Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
                 if (bitmap1 == null) continue;

                 int textureId2 = GlUtil.loadTexture(bitmap1);
                 layer.textureId = textureId2;
            }
            textureId = layer.textureId;

            BlendFilter blendFilter = layer.blendFilter;
            // The blend filter is built once from the layer's blend mode and kept on the layer.
            if (blendFilter == null) {
                blendFilter = new BlendFilter(layer.blend.blendMode);
                layer.blendFilter = blendFilter;
            }

            // The identity matrix is the default. The move matrix is used when the layer can move
            // or touchInside is false, and the rotate matrix replaces either whenever
            // headTransformEnabled is set.
            Matrix matrix = new Matrix();
            Matrix[] matrixArray = { matrix };

            CartoonFilterHelper moveTransform = renderState.moveTransform;
            if (moveTransform != null)
                if (layer.canMove || !renderState.touchInside)
                    matrixArray[0] = moveTransform.matrix;

            CartoonFilterHelper rotateTransform = renderState.rotateTransform;
            if (rotateTransform != null)
                 if (renderState.headTransformEnabled) matrixArray[0] = rotateTransform.matrix;

             if (layer.canMove) {
                 // A restore request writes the saved eight values back into the layer; if nothing
                 // was saved yet, the current position is captured first, so the restore changes
                 // nothing. The flag is cleared by the first movable layer, so only that layer is
                 // restored.
                 if (renderState.restorePosRequested) {
                    if (renderState.savedPos == null)
                        renderState.savedPos = Arrays.copyOf(layer.pos, 8);

                    layer.pos = Arrays.copyOf(renderState.savedPos, 8);

                    renderState.restorePosRequested = false;
                 }

             }

             // Save runs after restore, so a frame with both flags set saves the position it just
             // restored. Only the first movable layer is saved.
             if (layer.canMove && renderState.savePosRequested) {
                 renderState.savedPos = Arrays.copyOf(layer.pos, 8);
                 renderState.savePosRequested = false;
             }

            matrix = matrixArray[0];
            // transform1 applies the chosen matrix using the project size, view size and rotation,
            // and getPos1 then returns the vertices the layer is drawn with.
            layer.transform1(matrix, project.width, project.height, viewWidth, viewHeight, renderState.rotation);
            FloatBuffer pos = layer.getPos1(project.width, project.height, renderState.rotation);
            // The layer is drawn alone into the mask buffer at output size, and that texture
            // becomes the second input of the blend.
            renderState.maskBuffer.bind((outSize[0]), (outSize[1]), false);
            GLES20.glViewport(0, 0, swidth, (sheight));
            renderState.drawFilter.draw(pos, null, GlUtil.identityMatrix, null, textureId, true);
            renderState.maskBuffer.unbind();
            int back = renderState.maskBuffer.getTextureId();

            // Each layer writes into the buffer that does not hold the current composite, blending
            // it over front with the layer's opacity. With three layers, index goes 1, 0, 1, so
            // the result ends up in buffer 1.
            index = (index + 1) % 2;
            renderState.pingPongBuffers[index].bind((outSize[0]), (outSize[1]), false);
            AlignMath.clearViewport(0, 0, swidth, sheight, 0.0F, 0.0F, 0.0F, 0.0F, GLES20.GL_COLOR_BUFFER_BIT);
            BlendFilter filter = (layer.blendFilter);
            filter.draw(front, back, layer.opacity);
            renderState.pingPongBuffers[index].unbind();
            // The buffer just written becomes front for the next layer.
            front = renderState.pingPongBuffers[index].getTextureId();
        }

        // Both are cleared after all layers are drawn, so the move matrix and the head flag affect
        // only the frame just drawn.
        if (renderState.moveTransform != null) renderState.moveTransform.matrix.reset();
        renderState.headTransformEnabled = (false);

        // This rectangle, with the output's aspect ratio inside the view, places both the final
        // draw and the mapping of touches.
        FaceRect surfacePair = BitmapUtils.fitRectCentered(viewWidth, viewHeight, (float) outSize[0] / (float) outSize[1]);
        if (AppSession.instance.getTemplateType() == 7) {

            PointF touchPoint = renderState.touchPoint;
            // The touch point is changed in place to be relative to the rectangle, then mapped
            // from the rectangle's size to the project's size. It is set to null once tested, so
            // each touch is tested only once.
            if (touchPoint != null) {
                touchPoint.y -= surfacePair.y;
                touchPoint.x -= surfacePair.x;

                float tx = BitmapUtils.mapRange(touchPoint.x, (float) 0.0, (float) surfacePair.wInt(), (float) 0.0, (float) project.width);
                float ty = BitmapUtils.mapRange(touchPoint.y, (float) 0.0, (float) surfacePair.hInt(), (float) 0.0, (float) project.height);

                for (Layer layer : project.layers) {
                    if (layer.canMove) {
                        boolean touchInside = false;

                        if (layer.pos != null) {
                            // When pos[2] and pos[6] differ, the box is treated as rotated: a copy
                            // gets the leftmost point in slots 0-1, the rightmost in 6-7, the
                            // point with the lowest y in 2-3 and the one with the highest y in
                            // 4-5. Otherwise the touch must lie strictly between (pos[4], pos[5])
                            // and (pos[2], pos[3]).
                            if (layer.pos[2] != layer.pos[6]) {
                                float[] pos = Arrays.copyOf(layer.pos, layer.pos.length);
                                for (int i = 0; i < layer.pos.length / 2; ++i) {
                                    if (layer.pos[i * 2] < pos[0]) {
                                        pos[0] = layer.pos[i * 2];
                                        pos[1] = layer.pos[i * 2 + 1];
                                    }
                                    if (layer.pos[i * 2] > pos[6]) {
                                        pos[6] = layer.pos[i * 2];
                                        pos[7] = layer.pos[i * 2 + 1];
                                    }
                                    if (layer.pos[i * 2 + 1] < pos[3]) {
                                        pos[2] = layer.pos[i * 2];
                                        pos[3] = layer.pos[i * 2 + 1];
                                    }
                                    if (layer.pos[i * 2 + 1] > pos[5]) {
                                        pos[4] = layer.pos[i * 2];
                                        pos[5] = layer.pos[i * 2 + 1];
                                    }
                                }

                                // Hit test in the frame of the rotated box, aligned to its edge direction
                                double edgeY = Math.abs((double) pos[7] - pos[3]);
                                // sin and cos describe the direction from the lowest-y point to
                                // the rightmost point. projected is the touch coordinate along
                                // that direction and normal is the coordinate across it.
                                double edgeX = Math.abs((double) pos[6] - pos[2]);
                                double edgeLength = Math.sqrt(edgeX * edgeX + edgeY * edgeY);
                                double sin = edgeY / edgeLength;
                                double cos = edgeX / edgeLength;
                                double projected = sin * ty + cos * tx;
                                double normal = ty * cos + -tx * sin;

                                // The touch is inside only when both of its coordinates lie
                                // strictly between those of the leftmost and rightmost points.
                                boolean pastTop = projected <= sin * pos[1] + cos * pos[0];

                                boolean pastBottom = projected >= sin * pos[7] + cos * pos[6];

                                boolean pastLeft = normal >= pos[1] * cos + -pos[0] * sin;

                                boolean pastRight = normal <= pos[7] * cos + -pos[6] * sin;

                                touchInside = !pastTop && !pastBottom && !pastLeft && !pastRight;
                            } else
                                touchInside = (tx > layer.pos[4] && tx < (float)layer.pos[2] && ty > layer.pos[5] && ty < (float)layer.pos[3]);
                        }
                        // Each movable layer overwrites touchInside, so with several of them the
                        // last one decides; a layer with no pos records false.
                        renderState.touchInside = touchInside;
                    }
                }
                renderState.touchPoint = null;
            }
            // This runs on every type-7 frame, even when there was no touch. Each movable layer's
            // corners are mapped from project space back into view pixels and posted to the
            // listener through TaskExecutor, together with the current touch result.
            for (Layer layer : project.layers) {
                if (layer.canMove) {
                    float[] pos = new float[8];
                    for (int i = 0; i < (layer.pos).length / 2; ++i) {
                        pos[i * 2] = BitmapUtils.mapRange((layer.pos)[i * 2], (float) 0.0, (float) project.width, (float) 0.0, (float) surfacePair.wInt()) + surfacePair.x;
                        pos[i * 2 + 1] = BitmapUtils.mapRange((layer.pos)[i * 2 + 1], (float) 0.0, (float) project.height, (float) 0.0, (float) surfacePair.hInt()) + surfacePair.y;
                    }
                    if (renderState.positionListener != null) {
                        boolean touchInside = renderState.touchInside;
                        RenderState.PositionListener positionListener = renderState.positionListener;
                        TaskExecutor.post(new PositionUpdateTask((PositionUpdater) positionListener, touchInside, pos), 0L);
                    }
                }
            }
        }

        int vx = surfacePair.xInt();
        int vy = surfacePair.yInt();
        int vw = surfacePair.wInt();
        int vh = surfacePair.hInt();

        GLES20.glViewport(vx, vy, vw + 1, vh + 1);
        renderState.drawFilter.draw(null, null, GlUtil.identityMatrix, null, renderState.pingPongBuffers[index].getTextureId(), true);
        // A pending result request gets one Bitmap of the composite at output size and is then
        // cleared, so each request is answered by exactly one frame.
        if (renderState.resultCallback != null) {
            Bitmap bitmap = GlUtil.readBitmap(renderState.pingPongBuffers[index].getTextureId(), swidth, sheight, false);
            renderState.resultCallback.onCallback(bitmap);
            renderState.resultCallback = null;
        }

        return index;
    }

    @Override
    public void onReady(EglCore eglCore) {}

    @Override
    public void release() {
        // Does nothing without a RenderState, and skips a missing project, missing layers or any
        // null buffer.
        RenderState renderState = renderView.renderState;
        if (renderState != null) {
            if (renderState.project != null && renderState.project.layers != null)
                for (Layer layer : renderState.project.layers) layer.destroy();

            if (renderState.maskBuffer != null) renderState.maskBuffer.release();
            if (renderState.pingPongBuffers != null) {
                for (FrameBuffer frameBuffer : renderState.pingPongBuffers) {
                    if (frameBuffer != null) frameBuffer.release();
                }
            }
            if (renderState.drawFilter != null) renderState.drawFilter.release();
        }
    }
}
