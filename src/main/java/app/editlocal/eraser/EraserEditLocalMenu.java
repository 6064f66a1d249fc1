/*
 * Runs the eraser mode of the local editor. Showing the menu picks a user-picture layer from the
 * project, composites every other layer into a cached bitmap, and wires the erase, restore, undo,
 * redo, done and guide buttons plus touch handling. It also posts magnifier setup to the render
 * view's handler. The static helpers and toNormalizedPos turn touch points into layer-relative or
 * render-area-relative coordinates, each after subtracting topOffset. Hiding the menu puts back
 * the transform matrix saved on show and posts the exit work to the render handler.
 */
package app.editlocal.eraser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.analytics.Analytics;
import app.feature.eraser.render.HairFeatureFragment;
import app.editlocal.upload.filter.EraserFilter;
import app.editlocal.upload.helper.EraserHelper;
import app.calvalor.task.BitmapUtils;
import app.render.CartoonFilterHelper;
import app.util.DensityUtils;
import app.utils.FaceRect;
import app.cartoon.core.view.EditSurfaceView;
import c.l.a.n.f.k0.view.RadiusUpdater;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditLocalBinding;
import com.calvinia.cartoon.databinding.LayoutEditLocalMenuEraserBinding;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.editlocal.menu.BaseEditLocalMenu;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/**
 * 橡皮擦菜单：擦除或恢复用户图像图层。
 */
public class EraserEditLocalMenu extends BaseEditLocalMenu {

    public LayoutEditLocalMenuEraserBinding menuBinding;
    public ActivityEditLocalBinding activityBinding;

    /**
     * Must be set before setMenuVisible(true); its layers are scanned for the user layer and the
     * composite.
     */
    public Project project;

    public String lastLabel;
    public String lastImagePath;
    public String imagePath;
    public Bitmap bitmap;

    public boolean dirty = false;
    /**
     * True only after a user layer was found and the view rects were computed; it gates the
     * delayed display reset.
     */
    public boolean ready;
    public String cacheImagePath;

    /**
     * Bounds of the chosen user layer in project pixels, copied from its x, y, width and height.
     */
    public FaceRect cropRect;
    public Layer userLayer;

    public FaceRect viewRect;

    public float baseScale;
    /**
     * Filled with a copy of transformFilter's matrix on each show and written back on hide, so
     * whatever the transform held before erasing is restored.
     */
    public Matrix originalMatrix = new Matrix();
    public FaceRect canvasRect;
    /**
     * Vertical screen offset removed from touch y by every mapping helper; stays 0 unless assigned
     * elsewhere.
     */
    public float topOffset = 0;

    public EraserFilter featureHelper;
    /**
     * Assigned the very matrix object of transformFilter, not a copy, so getMatrixScale reads that
     * transform's current state.
     */
    public Matrix savedMatrix;

    public float savedScale;
    public float featureScale;
    /**
     * Brush radius in pixels (15dp), shared by the brush circle and the magnifier.
     */
    public int eraserSize;
    /**
     * Recreated with a count of 1 on each show and counted down once the magnifier setup has been
     * posted.
     */
    public CountDownLatch latch;
    public boolean enabled = true;

    public FaceRect displayRect;
    public FaceRect unusedRect;
    public FaceRect layerRect;

    public EraserEditLocalMenu(EditLocalActivity activity, int param) {
        super(activity, param);
    }

    @Override
    public void bindViews() {
        menuBinding = LayoutEditLocalMenuEraserBinding.bind(menuView);
    }

    @Override
    public void setMenuVisible(boolean visible) {
        super.setMenuVisible(visible);
        activityBinding.eraserLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // Erase mode starts with the mask drawn under the current display matrix, and the
        // transform is copied so that hiding can restore it.
        if (visible) {
            activityBinding.featureRenderView.getFeatureRender().eraseMode = true;
            activityBinding.featureRenderView.getFeatureRender().maskFilter.matrix.set(activityBinding.featureRenderView.getFeatureRender().getDisplayMatrix());
            originalMatrix.set(activityBinding.featureRenderView.getFeatureRender().transformFilter.matrix);
            activityBinding.textView.setText(R.string.Eraser);
            selectTab(menuBinding.ivEraser);
            // The tab listeners carry 0 for erase and 1 for restore, the same codes setMode
            // documents.
            menuBinding.ivEraser.setOnClickListener(new EraserTabClickListener(this, menuBinding.ivEraser, 0));
            menuBinding.ivRestore.setOnClickListener(new EraserTabClickListener(this, menuBinding.ivRestore, 1));
            menuBinding.ivRedo.setOnClickListener(new RedoClickListener(this));
            menuBinding.ivUndo.setOnClickListener(new UndoClickListener(this));
            menuBinding.ivDone.setOnClickListener(new DoneClickListener(this));
            menuBinding.ivGuide.setOnClickListener(new GuideClickListener(this));
            latch = new CountDownLatch(1);
            // One callback object receives all three EraserHelper notifications, so the undo
            // listener's kind 1 and kind 2 routes reach the same object.
            EraserMenuCallback callback = new EraserMenuCallback(this);
            EraserHelper.instance.callback = callback;
            EraserHelper.instance.listener = callback;
            EraserHelper.instance.secondListener = callback;
            EraserHelper.instance.init(null);
            activityBinding.magnifierView.setOtherSurfaceView(activityBinding.featureRenderView);
            // Both circles start hidden; updateCirclePositions later gives the brush circle the
            // same fill as the small one, overriding the fill set here.
            activityBinding.circleColorSecond.fillColor = 0x77007cff;
            activityBinding.circleColorSecond.setVisibility(View.INVISIBLE);
            activityBinding.circleColorFirst.fillColor = 0xffffff;
            activityBinding.circleColorFirst.strokeColor = 0x77007cff;
            activityBinding.circleColorFirst.strokeWidth = DensityUtils.dp2px(3);
            activityBinding.circleColorFirst.setVisibility(View.INVISIBLE);
            eraserSize = DensityUtils.dp2px(15);
            activityBinding.circleColorFirst.setRadius(eraserSize);
            // Posted, so the magnifier receives the radius after the current UI message has
            // finished.
            activityBinding.magnifierView.post(new RadiusUpdater(activityBinding.magnifierView, eraserSize));
            activityBinding.touchLayout.setOnTouchListener(new EraserTouchListener(this));
            ready = false;
            // Selects the Nth user-picture layer, counting only user pictures from 0; without
            // eraserInfo the first one is used. For layers [background, user A, sticker, user B]
            // and index 1, A brings the counter to 0 and B is chosen. An index past the last user
            // picture leaves userLayer null.
            int userLayerIndex = activity.eraserInfo == null ? 0 : activity.eraserInfo.layer;
            userLayer = null;
            for (Layer layer : project.layers) {
                if (layer.isUserPicture) {
                    if (userLayerIndex == 0) {
                        imagePath = layer.getImagePath(project.id);
                        cropRect = new FaceRect(layer.x, layer.y, layer.width, layer.height);
                        userLayer = layer;
                    }
                    userLayerIndex--;
                }
                int height = project.height;
            }

            // With no matching layer, a toast is shown and the menu hides itself recursively,
            // which runs the hide branch below; this call then carries on with ready still false.
            if (userLayer == null) {
                BitmapUtils.showToast("There are no erasable images");
                setMenuVisible(false);
                activity.isErasing = false;
            } else {
                float[] renderPos = userLayer.pos;
                float[] newPos = Arrays.copyOf(renderPos, renderPos.length);
                angleBetween(newPos[4], newPos[5], newPos[6], newPos[7]);
                Bitmap bitmap = Bitmap.createBitmap(project.width, project.height, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);// 创建画布
                // Builds a project-sized bitmap holding every layer except the user pictures, each
                // drawn into its own x, y, width and height.
                for (Layer layer : project.layers) {
                    if (!layer.isUserPicture) {
                        float maxSize = Math.max(layer.width, layer.height);
                        // Decodes with the longest side bounded by the layer's larger dimension,
                        // then stretches the result into the layer rect. For a 400x200 layer, the
                        // bound is 400.
                        Bitmap layerBitmap = BitmapUtils.loadBitmapByMaxSize(layer.getImagePath(project.id), maxSize);
                        // A failed decode is logged and skipped, leaving that layer's area
                        // transparent in the composite.
                        if (layerBitmap == null) {
                            Analytics.logEvent("开发记录_橡皮擦处解码空间不足", "1.7");
                            continue;
                        }
                        Rect bounds = new Rect(0, 0, layerBitmap.getWidth(), layerBitmap.getHeight());
                        Rect dst = new Rect((int) layer.x, (int) layer.y,
                                (int) (layer.x + layer.width), (int) (layer.y + layer.height));
                        canvas.drawBitmap(layerBitmap, bounds, dst, null);
                        // Recycled straight after drawing, because the canvas already holds the
                        // pixels.
                        layerBitmap.recycle();
                    }
                }
                // 此时bitmap包含project内除用户图像之外的所有图层
                cacheImagePath = project.getCacheImagePath();
                BitmapUtils.saveBitmapToFile(bitmap, cacheImagePath);

                activity.binding.featureRenderView.getFeatureRender().getDisplayMatrix();
                Matrix renderMatrix = activity.binding.featureRenderView.getFeatureRender().baseFilter.matrix;
                savedMatrix = activity.binding.featureRenderView.getFeatureRender().transformFilter.matrix;
                CartoonFilterHelper maskFilter = activity.binding.featureRenderView.getFeatureRender().maskFilter;
                EditSurfaceView surfaceView = activityBinding.featureRenderView;
                // Magnifier setup uses the renderer's EglCore, so it is posted to the render
                // view's handler; if that handler is null, the setup is skipped.
                MagnifierInitRunnable magnifierInit = new MagnifierInitRunnable(this);
                Handler handler = surfaceView.handler;
                if (handler != null) {
                    handler.post(magnifierInit);
                }

                featureHelper = activityBinding.featureRenderView.getFeatureRender().eraserFilter;
                activityBinding.magnifierView.setOtherSurfaceView(activityBinding.featureRenderView);
                // The count is 1 from above, and the guard keeps countDown from running on an
                // already released latch.
                if (latch != null && latch.getCount() > 0) {
                    latch.countDown();
                }
                featureScale = activityBinding.featureRenderView.getFeatureRender().viewScale;
                // Falls back to the activity's aspect only while still 0, so a value from an
                // earlier show is kept.
                if (baseScale == 0)
                    baseScale = activity.canvasAspect;

                int width = activityBinding.featureRenderView.getWidth();
                int height = activityBinding.featureRenderView.getHeight();
                float canvasWidth = project.width;
                float canvasHeight = project.height;
                int layerWidth = userLayer.width;

                // canvasRect is what fitRectCentered returns for aspect featureScale inside the
                // view. viewRect is the project-aspect rect fitted inside canvasRect; for a
                // 1000x500 project the aspect passed is 2. viewRect's x and y stay relative to
                // canvasRect, whereas mapScreenToLayer shifts them into view coordinates.
                canvasRect = BitmapUtils.fitRectCentered(width, height, featureScale);
                Log.e("EraserEditLocalMenu", "initData: " + width + " " + height);

                viewRect = BitmapUtils.fitRectCentered(canvasRect.width, canvasRect.height, canvasWidth / canvasHeight);
                ready = true;
            }

            if (ready) {
                // Runs the display reset after 48 ms, three 16 ms frames, once the view rects
                // exist.
                activityBinding.touchLayout.postDelayed(new ResetDisplayRunnable(this), 3 * 16); // 延时48毫秒
            }
            // Runs for both outcomes, including after the recursive hide.
            activityBinding.featureRenderView.getFeatureRender().updateDisplayMatrix(activityBinding.featureRenderView.getFeatureRender().getDisplayMatrix());

        } else {
            // The touch listener is removed, so strokes stop reaching the menu once it is hidden.
            activityBinding.touchLayout.setOnTouchListener(null);
            Matrix featureRenderMatrixInverse = new Matrix();
            Matrix matrixInverse = new Matrix();
            originalMatrix.invert(matrixInverse);

            // Restores the transform copied on show.
            activityBinding.featureRenderView.getFeatureRender().transformFilter.matrix.set(originalMatrix);
            // outputFilter receives the inverse of the mask matrix, which show set to the display
            // matrix; it is skipped when outputFilter is null.
            activityBinding.featureRenderView.getFeatureRender().maskFilter.matrix.invert(featureRenderMatrixInverse);
            CartoonFilterHelper cartoonFilterHelper = activityBinding.featureRenderView.getFeatureRender().outputFilter;
            if (cartoonFilterHelper != null)
                cartoonFilterHelper.matrix.set(featureRenderMatrixInverse);
            activityBinding.featureRenderView.requestRender();
            EditSurfaceView surfaceView = activityBinding.featureRenderView;
            // Exit work runs on the render handler, like the magnifier setup; with no handler it
            // does not run.
            ExitEraserRunnable exitRunnable = new ExitEraserRunnable(this);
            Handler handler = surfaceView.handler;
            if (handler != null) {
                handler.post(exitRunnable);
            }
        }

    }

    public final void updateCirclePositions(float x, float y) {
        float yOffset = topOffset;

        // The small marker has a 6dp diameter and is centered exactly on the touch point.
        int size = DensityUtils.dp2px(3) * 2;
        int firstCircleSize = activityBinding.circleColorFirst.circleSize;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.leftMargin = (int) (x - size / 2);
        params.topMargin = (int) (y - size / 2);
        activityBinding.circleColorSecond.setLayoutParams(params);
        activityBinding.circleColorSecond.fillColor = 0x77007cff;

        params = new RelativeLayout.LayoutParams(firstCircleSize, firstCircleSize);
        params.leftMargin = (int) (x - firstCircleSize / 2);
        // The brush circle is centered with its own circleSize and drawn topOffset higher. With
        // circleSize 90 and x 300, leftMargin is 255.
        params.topMargin = (int) (y - firstCircleSize / 2 - yOffset);
        activityBinding.circleColorFirst.setLayoutParams(params);
        activityBinding.circleColorFirst.fillColor = 0x77007cff;
    }

    /**
     * Moves the magnifier away from the finger when the touch enters a 160dp square. From
     * bottom-aligned, a touch in the bottom-left square sends it to the top with a 15dp margin; a
     * touch in the top-left square aligns it to the bottom. With boundary 480 px and touchLayout
     * height 2000, a touch at (100, 1800) while bottom-aligned moves it up.
     */
    public static void adjustMenuLayout(EraserEditLocalMenu menu, PointF point) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menu.activityBinding.magnifierView.getLayoutParams();
        int boundary = DensityUtils.dp2px(160);
        float x = point.x;
        float y = point.y - menu.topOffset;
        if (params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 && x < boundary && y > menu.activityBinding.touchLayout.getHeight() - boundary) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.topMargin = DensityUtils.dp2px(15);
        } else if (x < boundary && y < boundary) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.dp2px(15);
        }
        menu.activityBinding.magnifierView.setLayoutParams(params);
    }

    // 屏幕坐标 -> 用户图层内的归一化坐标
    public static PointF mapScreenToLayer(EraserEditLocalMenu menu, PointF point) {
        int width = menu.activityBinding.featureRenderView.getWidth();
        int height = menu.activityBinding.featureRenderView.getHeight();
        float canvasWidth = menu.project.width;
        float canvasHeight = menu.project.height;
        float layerWidth = menu.userLayer.width;
        float layerHeight = menu.userLayer.height;
        float viewScale = menu.activityBinding.featureRenderView.getFeatureRender().viewScale;

        PointF newPoint = new PointF(point.x, point.y);
        // Works on a copy, so the caller's point is left unchanged.
        newPoint.y -= menu.topOffset;
        float[] srcPoint = new float[]{newPoint.x, newPoint.y};

        // renderRect is fitted in the view with aspect viewScale, and canvasRect is fitted inside
        // it with the project aspect. canvasRect is then shifted by renderRect's origin so that
        // both sit in view coordinates.
        FaceRect renderRect = BitmapUtils.fitRectCentered(width, height, viewScale);
        FaceRect canvasRect = BitmapUtils.fitRectCentered(renderRect.width, renderRect.height, canvasWidth / canvasHeight);
        canvasRect.x += renderRect.x;
        canvasRect.y += renderRect.y;

        Matrix matrix = new Matrix();
        // Converts view pixels to project pixels. For a 1000-wide project shown 500 wide at x=100,
        // a touch at x=350 becomes (350-100)*2 = 500.
        matrix.postTranslate(-canvasRect.x, -canvasRect.y);
        matrix.postScale(canvasWidth / canvasRect.width, canvasHeight / canvasRect.height);

        float[] bitmapOriginPos = menu.userLayer.getOriginPos();
        float[] bitmapPos = menu.userLayer.pos;
        float[] newPos = Arrays.copyOf(bitmapPos, bitmapPos.length);

        // The rotation is the direction of the edge from pos[4..5] to pos[6..7], as given by
        // angleBetween.
        float rotation = (float) menu.angleBetween(newPos[4], newPos[5], newPos[6], newPos[7]);

        // Corners 0..1 and 6..7 span a diagonal. Their midpoint is the layer center, and the ratio
        // of current to original diagonal length is its scale: a layer enlarged twice gives 2.
        PointF originCenter = new PointF((bitmapOriginPos[0] + bitmapOriginPos[6]) / 2f, (bitmapOriginPos[1] + bitmapOriginPos[7]) / 2f);
        PointF currentCenter = new PointF((newPos[0] + newPos[6]) / 2f, (newPos[1] + newPos[7]) / 2f);
        double initialDiagonal = BitmapUtils.distanceBetween(new PointF(bitmapOriginPos[0], bitmapOriginPos[1]), new PointF(bitmapOriginPos[6], bitmapOriginPos[7]));
        double currentDiagonal = BitmapUtils.distanceBetween(new PointF(newPos[0], newPos[1]), new PointF(newPos[6], newPos[7]));
        float scale = (float) (currentDiagonal / initialDiagonal);
        float[] anchorMovement = new float[]{currentCenter.x - originCenter.x, currentCenter.y - originCenter.y};

        // Undoes the layer's placement in order: shrink by 1/scale and rotate back around the
        // current center, move that center back onto the original center, then subtract the layer
        // origin.
        matrix.postScale(1 / scale, 1 / scale, currentCenter.x, currentCenter.y);
        matrix.postRotate(rotation, currentCenter.x, currentCenter.y);
        matrix.postTranslate(-anchorMovement[0], -anchorMovement[1]);
        matrix.postTranslate(-menu.userLayer.x, -menu.userLayer.y);
        matrix.mapPoints(srcPoint);

        // Divides by layer size to give fractions of the layer. Continuing the example with an
        // untransformed layer at x=250 and width 500, (500-250)/500 = 0.5.
        srcPoint[0] /= layerWidth;
        srcPoint[1] /= layerHeight;

        return new PointF(srcPoint[0], srcPoint[1]);
    }

    public final void setCirclesHidden(boolean hidden) {
        if (hidden) {
            activityBinding.circleColorFirst.setVisibility(View.INVISIBLE);
            activityBinding.circleColorSecond.setVisibility(View.INVISIBLE);
        } else {
            activityBinding.circleColorFirst.setVisibility(View.VISIBLE);
            activityBinding.circleColorSecond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ivEraser and ivRestore change anything: the chosen tab is marked selected and gets the
     * accent text color and a _sel icon, while the other gets the neutral color and icon.
     */
    public final void selectTab(ImageView target) {
        if (target == menuBinding.ivEraser) {
            menuBinding.ivEraser.setSelected(true);
            menuBinding.ivRestore.setSelected(false);

            menuBinding.tvEraser.setTextColor(Color.parseColor("#FF646FFF"));
            menuBinding.tvRestore.setTextColor(Color.parseColor("#FF9592A1"));

            menuBinding.ivEraser.setImageResource(R.drawable.edit_retouch_icon_repair_sel);
            menuBinding.ivRestore.setImageResource(R.drawable.edit_retouch_icon_repair_nor_1);

        } else if (target == menuBinding.ivRestore) {
            menuBinding.ivEraser.setSelected(false);
            menuBinding.ivRestore.setSelected(true);

            menuBinding.tvRestore.setTextColor(Color.parseColor("#FF646FFF"));
            menuBinding.tvEraser.setTextColor(Color.parseColor("#FF9592A1"));

            menuBinding.ivEraser.setImageResource(R.drawable.edit_retouch_icon_repair_nor);
            menuBinding.ivRestore.setImageResource(R.drawable.edit_retouch_icon_repair_sel_1);
        }
    }

    /** Sets the brush to erase (0) or restore (1) on the render thread. */
    public void setMode(int mode) {
        EditSurfaceView view = activityBinding.featureRenderView;
        // The filter is read inside the posted task, so the render thread uses whatever
        // eraserFilter exists when the task runs; null leaves the mode unchanged.
        view.handler.post(() -> {
            EraserFilter filter = activityBinding.featureRenderView.getFeatureRender().eraserFilter;
            if (filter != null) {
                filter.setMode(mode);
            }
        });
    }

    /**
     * atan2 gives the angle in (-180, 180], and it is negated and wrapped into the result range. A
     * vector (0, 1) gives 90, returned as 270; (0, -1) gives -90, returned as 90.
     */
    public double angleBetween(float x1, float y1, float x2, float y2) {
        double x = x2 - x1;
        double y = y2 - y1;
        double angle = Math.atan2(y, x) * 180 / Math.PI;
        // 角度制，结果在[0, 360)内
        return angle > 0 ? 360 - angle : -angle;
    }

    /**
     * Maps (0,0) and (100,0) through savedMatrix and divides their distance by 100 to read the
     * uniform scale. A transform scaling by 2 maps them 200 apart, giving 2.
     */
    public double getMatrixScale() {
        float f[] = {0, 0, 0, 0};
        savedMatrix.mapPoints(f, new float[]{0, 0, 100, 0,});
        return Math.sqrt(Math.pow(Math.abs(f[3] - f[1]), 2) + Math.pow(Math.abs(f[2] - f[0]), 2)) / 100;
    }

    /**
     * Subtracts topOffset from the caller's point in place, then takes the position relative to
     * the rect fitted with aspect featureScale. The result is flipped on both axes: the rect's
     * top-left gives (1,1) and its center gives (0.5,0.5).
     */
    public PointF toNormalizedPos(PointF point) {
        point.y -= topOffset;
        FaceRect faceRect = BitmapUtils.fitRectCentered(activityBinding.featureRenderView.getWidth(), activityBinding.featureRenderView.getHeight(), featureScale);
        PointF pointF = new PointF(point.x, point.y);
        pointF.x -= faceRect.x;
        pointF.y -= faceRect.y;
        float relativeX = pointF.x / faceRect.width;
        float relativeY = pointF.y / faceRect.height;
        return new PointF(1 - relativeX, 1 - relativeY);
    }
}
