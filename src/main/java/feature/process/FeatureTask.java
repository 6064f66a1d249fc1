/*
 * Turns one user photo into a Project according to the id in feature.feature and hands the result
 * to a ProjectCallback. runFeature is the entry point. Most cases decode the photo at up to 2048
 * pixels and then either process it here or pass it to an effect manager, which reports back
 * through a BitmapProjectCallback. The "template" case instead unpacks a template, rebuilds its
 * layers with applyLayerEdits, and then runs a chained effect pass with processLayers.
 * templateProject, template and project are set by that path and read by both later steps, while
 * maskBitmap carries the bitmap currently being handed from one chain step to the next.
 */
package feature.process;

import com.calvinia.cartoon.App;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import app.calvalor.task.BitmapUtils;
import app.util.DensityUtils;
import app.utils.FaceRect;
import app.util.download.DownloadState;
import app.effect.manager.ArtStyleManager;
import app.effect.manager.ContourUtils;
import app.effect.manager.ExposureManager;
import app.effect.manager.FilterManager;
import app.effect.manager.GlitchManager;
import app.effect.manager.WatercolorManager;
import app.feature.bitmap.FaceBitmapUtils;
import app.render.EglHelper;
import app.util.AlignMath;
import app.face.detect.bean.FaceInfoBean;
import app.vision.detect.FaceDetector;
import app.vision.detect.PortraitSegmenter;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.feature.Feature;
import com.garviria.picsfeature.bean.feature.FeatureLayer;
import com.garviria.picsfeature.bean.feature.RemouldParams;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.Template;
import com.garviria.picsfeature.bean.template.TemplateProject;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import app.asset.GlUtil;

import prilaren.com.pack.bean.AdjustFilterGroup;
import prilaren.com.pack.bean.ArtStyle;
import prilaren.com.pack.bean.Exposure;
import prilaren.com.pack.bean.Filter;
import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.Glitch;
import prilaren.com.pack.bean.Watercolor;
import prilaren.com.pack.bean.adjust.Adjust;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Runs one feature on the image at imagePath and delivers the finished Project to callback, or
 * null when decoding or processing fails.
 */
public class FeatureTask {
    /**
     * Path of the user's photo; runFeature copies it into feature.params.userImagePath so that
     * applyLayerEdits can reload it for layers marked as user pictures.
     */
    public final String imagePath;
    /**
     * Receives the finished project; the branches that hand work to an effect manager pass a
     * BitmapProjectCallback wrapping this task instead of calling it directly.
     */
    public ProjectCallback callback;
    public Feature feature;
    /**
     * Can be set before runFeature; when it is still null the template case builds one from
     * feature.params.project and the second entry of feature.previews.
     */
    public TemplateProject templateProject;
    /**
     * Filled by the template case; applyLayerEdits reads its templateLayers rects for layers with
     * scale type 3, and its size may be overwritten to follow the photo's shape.
     */
    public Template template;
    /**
     * Built by the template case; applyLayerEdits and processLayers both index project.layers with
     * FeatureLayer.idx, so every idx other than -1 must be a valid layer index.
     */
    public Project project;
    /**
     * Bitmap handed to the current effect call in processLayers; when the effect result comes
     * back, this bitmap's alpha is stamped onto it with DST_IN and it is then recycled.
     */
    public Bitmap maskBitmap;

    /**
     * Only stores the inputs; no decoding or rendering happens until runFeature is called.
     */
    public FeatureTask(String imagePath, Feature feature, ProjectCallback callback) {
        this.imagePath = imagePath;
        this.feature = feature;
        this.callback = callback;
    }

    /**
     * Dispatches on the feature id. An unknown id, or a picture that can't be made, calls back with
     * a null project.
     */
    public void runFeature() {
        // Written first because the template path later loads user-picture layers from
        // params.userImagePath, not from this task's field.
        feature.params.userImagePath = imagePath;
        switch (feature.feature) {
            case "glitch": {
                // The glitch is looked up by filterId, its timePercent takes the requested
                // intensity, and the photo is decoded with its longest side capped at 2048 before
                // the manager reports back through BitmapProjectCallback.
                Glitch glitch = GlitchManager.instance.findGlitch(feature.params.filterId);
                glitch.timePercent = feature.params.intensity;
                GlitchManager.instance.applyGlitch(glitch, BitmapUtils.loadBitmapByMaxSize(imagePath, 2048), true, new BitmapProjectCallback(this));
                break;
            }
            case "filter4": {
                runFilter4();
                break;
            }
            case "template": {
                // A missing templateProject is built from the feature's own project id and its
                // second preview, with the download state marked as successful.
                if (templateProject == null) {
                    templateProject = new TemplateProject(true, feature.params.project,
                            feature.previews.get(1),
                            false, 0, 0, 0,
                            null, DownloadState.SUCCESS);
                }
                // The template is unzipped only when its folder does not exist yet. If the unzip
                // fails, nothing is built and the callback gets null.
                if (!new File(templateProject.getFileDir()).exists() && !templateProject.unZipFile()) {
                    callback.onProjectReady(null);
                    break;
                }
                // getTemplate reads the unpacked template; a null result ends the run with a null
                // project before any layer work begins.
                template = templateProject.getTemplate();
                if (template == null) {
                    callback.onProjectReady(null);
                    break;
                }
                // The project takes its layers and size from the template and its files from the
                // unpacked folder; the resize step below can replace that size.
                project = new Project(template, templateProject.getFileDir());
                // With shouldResize the template size is first forced to 1920 by 1920, and
                // computeFitRect is given that square plus the photo's aspect. For a 3000x2000
                // photo the aspect passed is 1.5. The rect it returns becomes both the project and
                // template size, so later layer placement uses the photo's proportions.
                if (feature.params != null && feature.params.shouldResize) {
                    // Only the image bounds are read here, so the photo is not decoded; a width or
                    // height of zero or less leaves the template size unchanged.
                    BitmapFactory.Options options = BitmapUtils.readBitmapBounds(feature.params.userImagePath);
                    int w = options.outWidth;
                    int h = options.outHeight;
                    if (w > 0 && h > 0) {
                        template.width = 1920;
                        template.height = 1920;
                        FaceRect rect = BitmapUtils.computeFitRect(template.width, template.height, w * 1f / h);
                        project.width = rect.wInt();
                        project.height = rect.hInt();
                        template.width = project.width;
                        template.height = project.height;
                    }
                }
                // Every layer is initialised against the final canvas size before applyLayerEdits
                // runs, because that step replaces images and positions of these same layer
                // objects.
                for (int i = 0; i < project.layers.size(); i++) {
                    project.layers.get(i).init(project.width, project.height, template, i);
                }
                // Edits come first so that processLayers, called with mode 1 for art styles, works
                // on the edited layer images; TemplateLayerCallback runs once the whole chain has
                // finished.
                applyLayerEdits();
                processLayers(1, new TemplateLayerCallback(this));
                break;
            }
            case "sketch": {
                // Builds a line drawing: face landmarks plus the portrait outline, stroked in
                // white on a transparent bitmap the same size as the photo.
                Bitmap originBitmap = BitmapUtils.loadBitmapByMaxSize(imagePath, 2048);
                // Without a detected face, the callback gets null.
                float[] faceData = FaceDetector.instance.detect(originBitmap);
                // The detector's raw float array is only tested by length here; one value or fewer
                // is taken as no face, and the decoded photo is recycled before the null callback.
                if (faceData.length <= 1) {
                    BitmapUtils.recycleBitmap(originBitmap);
                    callback.onProjectReady(null);
                    break;
                }
                List<FaceInfoBean> faceInfoBeanList = FaceDetector.instance.parseFaces(faceData, false);
                // A blank ARGB bitmap the size of the photo, so only the white strokes end up
                // opaque.
                Bitmap bitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The stroke width scales with the image: a 2000 pixel wide photo gives 10 pixel
                // lines.
                float lineWidth = bitmap.getWidth() * 1.0f / 200f;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(lineWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                // trace the landmark contours of every detected face
                for (int i = 0; i < faceInfoBeanList.size(); i++) {
                    // Each face's points are drawn as separate runs: 0 to 12 left open, 13 to 20
                    // closed with a dot at 21, 22 to 29 closed, 30 to 37 closed with a dot at 38,
                    // 39 to 46 closed, 47 to 51 ending at 57, 57 then 52 to 56, and 58 to 65
                    // closed. Each face must therefore supply at least 66 points.
                    PointF[] points = faceInfoBeanList.get(i).getClonePointList();
                    float lastX = points[0].x;
                    float lastY = points[0].y;
                    Path path = new Path();
                    path.moveTo(lastX, lastY);
                    for (int j = 1; j < 13; j++) {
                        // The control point equals the previous point, so each quadTo segment is
                        // drawn as a straight line between neighbouring landmarks.
                        path.quadTo(lastX, lastY, points[j].x, points[j].y);
                        lastX = points[j].x;
                        lastY = points[j].y;
                    }
                    canvas.drawPath(path, paint);

                    path = new Path();
                    lastX = points[13].x;
                    lastY = points[13].y;
                    path.moveTo(lastX, lastY);
                    for (int j = 14; j < 21; j++) {
                        path.quadTo(lastX, lastY, points[j].x, points[j].y);
                        lastX = points[j].x;
                        lastY = points[j].y;
                    }
                    // close joins the last point back to the run's first point, making the outline
                    // a loop.
                    path.close();
                    canvas.drawPath(path, paint);
                    canvas.drawCircle(points[21].x, points[21].y, lineWidth, paint);

                    path = new Path();
                    lastX = points[22].x;
                    lastY = points[22].y;
                    path.moveTo(lastX, lastY);
                    for (int j = 23; j < 30; j++) {
                        path.quadTo(lastX, lastY, points[j].x, points[j].y);
                        lastX = points[j].x;
                        lastY = points[j].y;
                    }
                    path.close();
                    canvas.drawPath(path, paint);

                    path = new Path();
                    lastX = points[30].x;
                    lastY = points[30].y;
                    path.moveTo(lastX, lastY);
                    for (int j = 31; j < 38; j++) {
                        path.quadTo(lastX, lastY, points[j].x, points[j].y);
                        lastX = points[j].x;
                        lastY = points[j].y;
                    }
                    path.close();
                    canvas.drawPath(path, paint);
                    canvas.drawCircle(points[38].x, points[38].y, lineWidth, paint);

                    path = new Path();
                    lastX = points[39].x;
                    lastY = points[39].y;
                    path.moveTo(lastX, lastY);
                    for (int j = 40; j < 47; j++) {
                        path.quadTo(lastX, lastY, points[j].x, points[j].y);
                        lastX = points[j].x;
                        lastY = points[j].y;
                    }
                    path.close();
                    canvas.drawPath(path, paint);

                    path = new Path();
                    lastX = points[47].x;
                    lastY = points[47].y;
                    path.moveTo(lastX, lastY);
                    for (int j = 48; j < 52; j++) {
                        path.quadTo(lastX, lastY, points[j].x, points[j].y);
                        lastX = points[j].x;
                        lastY = points[j].y;
                    }
                    // This run ends at point 57, where the following run starts, so the two
                    // strokes meet there.
                    path.quadTo(lastX, lastY, points[57].x, points[57].y);
                    canvas.drawPath(path, paint);

                    path = new Path();
                    lastX = points[57].x;
                    lastY = points[57].y;
                    path.moveTo(lastX, lastY);
                    for (int j = 52; j < 57; j++) {
                        path.quadTo(lastX, lastY, points[j].x, points[j].y);
                        lastX = points[j].x;
                        lastY = points[j].y;
                    }
                    canvas.drawPath(path, paint);

                    path = new Path();
                    lastX = points[58].x;
                    lastY = points[58].y;
                    path.moveTo(lastX, lastY);
                    for (int j = 59; j < 66; j++) {
                        path.quadTo(lastX, lastY, points[j].x, points[j].y);
                        lastX = points[j].x;
                        lastY = points[j].y;
                    }
                    path.close();
                    canvas.drawPath(path, paint);
                }
                // The portrait mask from the segmenter is turned into contour paths, which are
                // then stroked on top of the face lines.
                Bitmap ssBitmap = PortraitSegmenter.instance.segment(originBitmap, false);
                List<Path> paths = ContourUtils.findContours(ssBitmap);
                Bitmap sketchBitmap;
                if (bitmap.isRecycled()) {
                    sketchBitmap = null;
                } else if (paths.size() <= 0) {
                    sketchBitmap = bitmap;
                } else {
                    try {
                        Bitmap strokeBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas strokeCanvas = new Canvas(strokeBitmap);
                        float strokeWidth = strokeBitmap.getWidth() * 1.0f / 200f;
                        Paint strokePaint = new Paint();
                        strokePaint.setStyle(Paint.Style.STROKE);
                        strokePaint.setAntiAlias(true);
                        strokePaint.setFilterBitmap(true);
                        strokePaint.setStrokeJoin(Paint.Join.ROUND);
                        strokePaint.setStrokeCap(Paint.Cap.ROUND);
                        strokePaint.setStrokeWidth(strokeWidth);
                        strokePaint.setColor(Color.WHITE);
                        // The face lines are copied into a new bitmap first, so the contour
                        // strokes are layered over them there.
                        strokeCanvas.drawBitmap(bitmap, 0, 0, null);
                        for (Path path : paths) {
                            strokeCanvas.drawPath(path, strokePaint);
                        }
                        // The stroked image is shifted left by dp2px(22): source columns from that
                        // offset to the right edge go to columns starting at 0. If dp2px(22) gave
                        // 66 on a 1000 pixel wide bitmap, columns 66 to 999 would land at 0 to
                        // 933, leaving the rightmost 66 columns transparent.
                        sketchBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        new Canvas(sketchBitmap).drawBitmap(strokeBitmap,
                                new Rect(DensityUtils.dp2px(22f), 0, strokeBitmap.getWidth(), strokeBitmap.getHeight()),
                                new Rect(0, 0, strokeBitmap.getWidth() - DensityUtils.dp2px(22f), strokeBitmap.getHeight()), null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        sketchBitmap = null;
                    }
                }
                // The photo is the project background and the sketch is its single added layer;
                // sketchBitmap may be null here and is passed on unchanged.
                Project project = new Project(originBitmap);
                Layer layer = new Layer();
                layer.changeImage(sketchBitmap, project.id, false);
                project.layers.add(layer);
                callback.onProjectReady(project);
                BitmapUtils.recycleBitmap(originBitmap);
                BitmapUtils.recycleBitmap(bitmap);
                BitmapUtils.recycleBitmap(ssBitmap);
                BitmapUtils.recycleBitmap(sketchBitmap);
                break;
            }
            case "art":
                // Same pattern as the glitch case: the style is looked up by filterId, given the
                // requested intensity, and applied to the photo capped at 2048 pixels.
                ArtStyle artStyle = ArtStyleManager.instance.findStyle(feature.params.filterId);
                artStyle.setIntensity(feature.params.intensity);
                ArtStyleManager.instance.applyStyle(artStyle, BitmapUtils.loadBitmapByMaxSize(imagePath, 2048), new BitmapProjectCallback(this));
                break;
            case "watercolor": {
                Feature.Params params = feature.params;
                WatercolorManager manager = WatercolorManager.instance;
                // Watercolor.original is the fallback when the manager has no list or no entry
                // matches filterId; the first entry with a matching id wins.
                Watercolor watercolor = Watercolor.original;
                if (manager.watercolors != null && !manager.watercolors.isEmpty()) {
                    for (Watercolor item : manager.watercolors) {
                        if (item.id == params.filterId) {
                            watercolor = item;
                            break;
                        }
                    }
                }
                WatercolorManager.instance.applyWatercolor(watercolor, params.intensity, params.scale, BitmapUtils.loadBitmapByMaxSize(imagePath, 2048), true, new BitmapProjectCallback(this));
                break;
            }
            case "exposure": {
                Feature.Params params = feature.params;
                ExposureManager manager = ExposureManager.instance;
                Exposure exposure = Exposure.original;
                // The exposure list is loaded on demand when it is null or empty, and the lookup
                // then follows the same first-match rule with Exposure.original as the fallback.
                if (manager.exposures == null || manager.exposures.isEmpty()) {
                    manager.loadConfig();
                }
                if (manager.exposures != null && !manager.exposures.isEmpty()) {
                    for (Exposure item : manager.exposures) {
                        if (item.id == params.filterId) {
                            exposure = item;
                            break;
                        }
                    }
                }
                ExposureManager.instance.applyExposure(exposure, params.intensity, params.scale, BitmapUtils.loadBitmapByMaxSize(imagePath, 2048), true, new BitmapProjectCallback(this));
                break;
            }
            case "grid": {
                // Builds a collage: the photo is cut into irregular cells separated by transparent
                // gaps, given a gray drop shadow, and shown as a layer over a processed copy of
                // the photo.
                Bitmap src = BitmapUtils.loadBitmapByMaxSize(imagePath, 2048);
                Bitmap result;
                if (src == null) {
                    result = null;
                } else {
                    int width = src.getWidth();
                    int height = src.getHeight();
                    // The gap is 1/80 of the smaller side, using integer division; a 2000x1500
                    // photo gives min(25, 18) = 18, and any side below 80 pixels gives a gap of 0.
                    int gap = Math.min(width / 80, height / 80);
                    Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    new Canvas(copy).drawBitmap(src, new Matrix(), null);
                    // grid starts as a mutable full copy of the photo; every pixel is then either
                    // rewritten from the source or cleared below.
                    Bitmap grid = copy.copy(Bitmap.Config.ARGB_8888, true);
                    // Source pixels are cached per column as [x][y], which costs one int per pixel
                    // on top of the bitmaps.
                    int[][] pixels = new int[width][height];
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            pixels[x][y] = src.getPixel(x, y);
                        }
                    }
                    // keep only the pixels inside the grid cells, clear the gaps
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            // Each pixel is tested against a chain of cell rectangles, and the
                            // first match keeps the source pixel. This first cell covers x from
                            // gap+1 to width/3-1 and y above height/3; with a 1200x1200 photo and
                            // gap 15 that is x 16 to 399 and y 0 to 399.
                            if (x > gap && x < width / 3 && y < height / 3) {
                                grid.setPixel(x, y, pixels[x][y]);
                            } else {
                                int third = width / 3;
                                if (x < third) {
                                    int rowThird = height / 3;
                                    // Second cell of the left column: x below width/3, y between
                                    // height/3+gap and 2*height/3. On 1200x1200 with gap 15 that
                                    // is y 416 to 799, and unlike the first cell it starts at x 0.
                                    if (y > rowThird + gap && y < rowThird * 2) {
                                        grid.setPixel(x, y, pixels[x][y]);
                                        continue;
                                    }
                                }
                                // Bottom-left cell: from x just past gap to width/3+gap, below
                                // 2*height/3+gap.
                                if (x > gap && x < third + gap && y > height / 3 * 2 + gap) {
                                    grid.setPixel(x, y, pixels[x][y]);
                                } else {
                                    int secondColumn = third + gap;
                                    // Two cells in the top band of the middle section, split at
                                    // width/12*7. The division happens before the multiply, so a
                                    // width of 1000 gives 83*7 = 581. Both reach down to
                                    // height/4+gap.
                                    if (x > secondColumn && x < width / 12 * 7 && y > gap && y < height / 4 + gap) {
                                        grid.setPixel(x, y, pixels[x][y]);
                                    } else if (x > width / 12 * 7 + gap && x < width / 6 * 5 && y > gap
                                            && y < height / 4 + gap) {
                                        grid.setPixel(x, y, pixels[x][y]);
                                    } else {
                                        // The right column starts past width/6*5+gap and is split
                                        // at height/8 into two short top cells.
                                        int lastColumn = width / 6 * 5 + gap;
                                        if (x > lastColumn && x < width - gap && y < height / 8) {
                                            grid.setPixel(x, y, pixels[x][y]);
                                        } else if (x > lastColumn && x < width - gap && y > height / 8 + gap
                                                && y < height / 4 + gap) {
                                            grid.setPixel(x, y, pixels[x][y]);
                                        } else if (x > secondColumn && x < width / 4 * 3 && y > gap * 2 + height / 4
                                                && y < height / 3 * 2 - gap * 3) {
                                            grid.setPixel(x, y, pixels[x][y]);
                                        } else {
                                            int doubleGap = gap * 2;
                                            // Lower middle cell, starting two gaps inside the
                                            // second column and reaching to one gap above the
                                            // bottom edge.
                                            if (x > third + doubleGap && x < width / 4 * 3 && y > height / 3 * 2 - doubleGap
                                                    && y < height - gap) {
                                                grid.setPixel(x, y, pixels[x][y]);
                                            } else {
                                                // Below the top band, the right section past
                                                // width/4*3+gap is split into three cells at
                                                // height/2 and height/4*3.
                                                int rightColumn = width / 4 * 3 + gap;
                                                if (x > rightColumn && y > height / 4 + doubleGap && y < height / 2 + gap) {
                                                    grid.setPixel(x, y, pixels[x][y]);
                                                } else if (x > rightColumn && x < width - gap && y > height / 2 + doubleGap
                                                        && y < height / 4 * 3) {
                                                    grid.setPixel(x, y, pixels[x][y]);
                                                } else if (x > rightColumn && y > height / 4 * 3 + gap) {
                                                    grid.setPixel(x, y, pixels[x][y]);
                                                } else {
                                                    // Pixels outside every cell become fully
                                                    // transparent, which forms the gaps.
                                                    grid.setPixel(x, y, 0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // draw a soft shadow behind the cells
                    Paint paint = new Paint();
                    // SOLID blur keeps the shape opaque and adds a soft edge of radius gap around
                    // it, painted gray.
                    paint.setColor(Color.GRAY);
                    paint.setMaskFilter(new BlurMaskFilter(gap, BlurMaskFilter.Blur.SOLID));
                    // The canvas grows by 10 gaps in each dimension, and the cells are drawn 5
                    // gaps in, so the shadow has an equal margin on all sides; gap 18 gives 180
                    // extra pixels and an offset of 90.
                    int padding = gap * 10;
                    int outWidth = width + padding;
                    int outHeight = height + padding;
                    Bitmap padded = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(padded);
                    float offset = gap * 5;
                    canvas.drawBitmap(grid, offset, offset, null);
                    // extractAlpha keeps only the cell shapes; drawing it with the gray blur paint
                    // and then the cells on top leaves a gray halo around each cell.
                    Bitmap alpha = padded.extractAlpha();
                    result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                    Canvas resultCanvas = new Canvas(result);
                    resultCanvas.drawBitmap(alpha, 0, 0, paint);
                    resultCanvas.drawBitmap(padded, 0, 0, null);
                    if (!copy.isRecycled()) {
                        copy.recycle();
                    }
                    if (alpha != null && !alpha.isRecycled()) {
                        alpha.recycle();
                    }
                    if (grid != null && !grid.isRecycled()) {
                        grid.recycle();
                    }
                }
                // result is null only when the photo could not be decoded.
                if (result == null) {
                    if (BitmapUtils.isBitmapUsable(src)) {
                        src.recycle();
                    }
                    callback.onProjectReady(null);
                    return;
                }
                // The background is the source photo rendered through AdjustFilterGroup with
                // blurProgress 80.
                Adjust adjust = new Adjust();
                //0~100
                adjust.blurProgress = 80;
                //源图对应的gl纹理，参数表明了使用临时纹理
                if (src != null && !src.isRecycled()) {
                    boolean useTexId = false;
                    // The GL sequence is ordered: the pbuffer is made current, the source is
                    // uploaded as a texture, the filter group is sized and drawn, the pixels are
                    // read back, and only then is the filter destroyed and the context released.
                    EglHelper eglHelper = new EglHelper();
                    eglHelper.initPbuffer(src.getWidth(), src.getHeight());
                    int textureId = BitmapUtils.createGlTexture(src, useTexId);
                    int w = src.getWidth();
                    int h = src.getHeight();
                    //先初始化 AdjustFilterGroup
                    AdjustFilterGroup adjustGroup = new AdjustFilterGroup();
                    //使用过滤器参数
                    adjustGroup.setAdjust(adjust);
                    //传入原图宽高，onDraw传参渲染
                    adjustGroup.onOutputSizeChanged(src.getWidth(), src.getHeight());
                    int newTextureId = adjustGroup.onDraw(textureId, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
                    Bitmap bitmap = GlUtil.readBitmap(newTextureId, w, h, useTexId);
                    adjustGroup.destroy();
                    eglHelper.swapBuffers();
                    eglHelper.release();
                    if (callback != null) {
                        // The rendered photo becomes the background and the padded collage a
                        // layer. centerRect is given the canvas size and 80 percent of it, so a
                        // 2000x1500 canvas gives a 1600x1200 target rect.
                        Project project = new Project(bitmap);
                        Layer newLayer = new Layer();
                        newLayer.changeImage(result, project.id, false);
                        //拟合小一点
                        newLayer.init(BitmapUtils.centerRect(project.width, project.height, project.width * 0.8f, project.height * 0.8f));
                        //展示渲染出来的纹理位图
                        project.layers.add(newLayer);
                        //通知
                        callback.onProjectReady(project);
                    }
                }
                break;
            }
            case "shear": {
                // Cuts a slanted band out of the photo, shifts its content, trims away the
                // transparent border and places the band as a layer over the photo.
                Bitmap originBitmap = BitmapUtils.loadBitmapByMaxSize(imagePath, 2048);
                Bitmap bitmap;
                if (originBitmap != null) {
                    int width = originBitmap.getWidth();
                    int height = originBitmap.getHeight();
                    Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    new Canvas(copy).drawBitmap(originBitmap, new Matrix(), null);
                    Bitmap sheared = copy.copy(Bitmap.Config.ARGB_8888, true);
                    // With a 1200x1200 photo the band's content is sampled 60 pixels to the right
                    // and 10 pixels up.
                    int shiftX = width / 20;
                    int shiftY = height / 120;
                    int[][] pixels = new int[width][height];
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            // Every pixel is cached and then cleared, so only pixels written by
                            // the band loop stay opaque.
                            pixels[x][y] = sheared.getPixel(x, y);
                            sheared.setPixel(x, y, 0);
                        }
                    }
                    // copy a slanted band, shifted by (shiftX, -shiftY)
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            // The band's lower edge falls by one pixel for every six pixels of x.
                            // At x = 600 on a 1200 high image, y must exceed 400 - 100 = 300.
                            // Source positions that fall off the right or top edge are skipped and
                            // stay transparent.
                            int slope = -x / 6;
                            if (y > height / 3 + slope && y < AlignMath.fractionOffset(height, 2, 3, slope)) {
                                int srcX = x + shiftX;
                                if (srcX < width) {
                                    int srcY = y - shiftY;
                                    if (srcY >= 0) {
                                        sheared.setPixel(x, y, pixels[srcX][srcY]);
                                    }
                                }
                            }
                        }
                    }
                    if (!copy.isRecycled()) {
                        copy.recycle();
                    }
                    FaceRect bounds = new FaceRect();
                    if (sheared != null) {
                        // trim the transparent border
                        int trimWidth = sheared.getWidth();
                        int trimHeight = sheared.getHeight();
                        int[] emptyRow = new int[trimWidth];
                        int[] row = new int[trimWidth];
                        Arrays.fill(emptyRow, 0);
                        int top = 0;
                        while (true) {
                            if (top >= trimHeight) {
                                top = 0;
                                break;
                            }
                            sheared.getPixels(row, 0, trimWidth, 0, top, trimWidth, 1);
                            if (!Arrays.equals(emptyRow, row)) {
                                break;
                            }
                            top++;
                        }
                        // Scans upward from the last row; if it meets top without finding content,
                        // bottom becomes trimHeight.
                        int bottom = trimHeight - 1;
                        while (true) {
                            if (bottom <= top) {
                                bottom = trimHeight;
                                break;
                            }
                            sheared.getPixels(row, 0, trimWidth, 0, bottom, trimWidth, 1);
                            if (!Arrays.equals(emptyRow, row)) {
                                break;
                            }
                            bottom--;
                        }
                        int[] emptyColumn = new int[trimHeight];
                        int[] column = new int[trimHeight];
                        Arrays.fill(emptyColumn, 0);
                        // The left scan starts at column 1, so column 0 is not tested; a fully
                        // empty image gives 0.
                        int left = 1;
                        while (true) {
                            if (left >= trimWidth) {
                                left = 0;
                                break;
                            }
                            sheared.getPixels(column, 0, 1, left, 0, 1, trimHeight);
                            if (!Arrays.equals(emptyColumn, column)) {
                                break;
                            }
                            left++;
                        }
                        int right = trimWidth;
                        // The right scan stops just above left; when it finds nothing, right keeps
                        // the full width.
                        for (int x = trimWidth - 1; x > left; x--) {
                            sheared.getPixels(column, 0, 1, x, 0, 1, trimHeight);
                            if (!Arrays.equals(emptyColumn, column)) {
                                right = x;
                                break;
                            }
                        }
                        // When nothing was trimmed, the whole sheared picture is the layer.
                        if (top == 0 && left == 0 && right == sheared.getWidth() && bottom == sheared.getHeight()) {
                            bounds.init(0, 0, right, bottom);
                            bitmap = sheared;
                        } else {
                            // Bounds are inclusive, hence the +1: top 50 and bottom 900 give a 851
                            // pixel high crop.
                            int cropWidth = right - left + 1;
                            int cropHeight = bottom - top + 1;
                            bitmap = Bitmap.createBitmap(sheared, left, top, cropWidth, cropHeight);
                            bounds.init(left, top, cropWidth, cropHeight);
                        }
                        // The uncropped sheared bitmap is freed only when a separate cropped copy
                        // was made.
                        if (sheared != bitmap && !sheared.isRecycled()) {
                            sheared.recycle();
                        }
                    } else {
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }
                // A photo that can't be decoded gives no project.
                if (bitmap == null) {
                    callback.onProjectReady(null);
                    break;
                }
                // The photo is the background and originBitmap is not recycled here; the band is
                // placed by fitRectCentered using the photo size and the band's own aspect.
                Project project = new Project(originBitmap);
                Layer layer = new Layer();
                layer.changeImage(bitmap, project.id, false);
                FaceRect anchor = BitmapUtils.fitRectCentered(originBitmap.getWidth(), originBitmap.getHeight(), bitmap.getWidth() * 1.0f / bitmap.getHeight());
                layer.init(anchor);
                project.layers.add(layer);
                callback.onProjectReady(project);
                break;
            }
            case "color": {
                //粉色黑白
                Bitmap bitmap = BitmapUtils.loadBitmapByMaxSize(imagePath, 2048);
                Bitmap result;
                if (bitmap == null) {
                    result = null;
                } else {
                    result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    int width = result.getWidth();
                    int height = result.getHeight();
                    float[] hsv = new float[3];
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            int pixel = result.getPixel(x, y);
                            int alpha = Color.alpha(pixel);
                            int red = Color.red(pixel);
                            int green = Color.green(pixel);
                            int blue = Color.blue(pixel);
                            Color.colorToHSV(pixel, hsv);
                            if (!(hsv[0] <= 20f) && !(hsv[0] >= 312f && hsv[0] <= 360f)) {
                                // Weighted gray of 0.3 red, 0.59 green and 0.11 blue: (200, 100,
                                // 50) gives 60 + 59 + 5.5 = 124.5, truncated to 124.
                                int gray = (int) (blue * 0.11 + (green * 0.59 + red * 0.3));
                                result.setPixel(x, y, Color.argb(alpha, gray, gray, gray));
                            }
                        }
                    }
                }
                // The decoded source is freed once its mutable copy exists; the copy is the only
                // bitmap used from here on.
                if (BitmapUtils.isBitmapUsable(bitmap)) {
                    bitmap.recycle();
                }
                if (result == null) {
                    callback.onProjectReady(null);
                    return;
                }
                //源图对应的gl纹理，参数表明了使用临时纹理
                Adjust adjust = new Adjust();
                //0~100
                adjust.brightnessProgress = 70;
                if (result.isRecycled()) {
                    callback.onProjectReady(null);
                    return;
                }
                boolean useTexId = false;
                EglHelper eglHelper = new EglHelper();
                eglHelper.initPbuffer(result.getWidth(), result.getHeight());
                int textureId = BitmapUtils.createGlTexture(result, useTexId);
                int w = result.getWidth();
                int h = result.getHeight();
                //先初始化 AdjustFilterGroup
                AdjustFilterGroup adjustGroup = new AdjustFilterGroup();
                //使用过滤器参数
                adjustGroup.setAdjust(adjust);
                //传入原图宽高，onDraw传参渲染
                adjustGroup.onOutputSizeChanged(result.getWidth(), result.getHeight());
                int newTextureId = adjustGroup.onDraw(textureId, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
                Bitmap newBitmap = GlUtil.readBitmap(newTextureId, w, h, useTexId);
                adjustGroup.destroy();
                eglHelper.swapBuffers();
                eglHelper.release();
                if (callback != null) {
                    // This project has only the rendered background and no extra layers.
                    Project project = new Project(newBitmap);
                    callback.onProjectReady(project);
                }
                break;
            }
            case "glory": {
                runGlory();
                break;
            }
            default:
                // Unknown feature ids end with a null project.
                callback.onProjectReady(null);
        }
    }

    /**
     * For each entry in params.ls, rebuilds one template layer's bitmap in a fixed order: load,
     * portrait cut, remould, emboss, a step chosen by params.project, stroke, flips. It then
     * stores the bitmap in project.layers[idx] and places the layer by layerScaleType. project
     * must already be built; scale type 3 also needs template, and several project ids need
     * templateProject.
     */
    public final void applyLayerEdits() {
        if (feature.params == null || feature.params.ls == null || feature.params.ls.isEmpty()) {
            return;
        }
        for (FeatureLayer fl : feature.params.ls) {
            // An idx of -1 marks an entry that targets no layer.
            if (fl.idx == -1) continue;
            Layer layer = project.layers.get(fl.idx);
            Bitmap bitmap = null;
            // User-picture layers reload the photo capped at 2048; other layers decode their own
            // stored image from the project folder.
            if (fl.isUserPicture()) {
                bitmap = BitmapUtils.loadBitmapByMaxSize(feature.params.userImagePath, 2048);
            } else {
                bitmap = BitmapFactory.decodeFile(layer.getImagePath(project.id));
            }
            // An entry whose bitmap can't be decoded is skipped entirely, so its layer keeps the
            // image and position from its initial setup.
            if (!BitmapUtils.isBitmapUsable(bitmap)) continue;
            //portrait
            if (fl.isPortrait()) {
                Bitmap portrait = PortraitSegmenter.instance.segment(bitmap, false);
                if (portrait != null) {
                    // Trim mode converts the cut-out to one channel, thresholds it at 30, and
                    // crops to the bounding box of the pixels above it. If an exception occurs,
                    // the untrimmed cut-out is used instead.
                    if (fl.isTrim()) {
                        // crop to the bounding box of the opaque area
                        if (!portrait.isRecycled()) {
                            try {
                                Mat mat = new Mat();
                                Utils.bitmapToMat(portrait, mat, false);
                                Mat gray = new Mat();
                                Imgproc.cvtColor(mat, gray, Imgproc.COLOR_BGRA2GRAY);
                                Mat binary = new Mat();
                                Imgproc.threshold(gray, binary, 30.0, 255.0, Imgproc.THRESH_BINARY);
                                org.opencv.core.Rect bounds = Imgproc.boundingRect(binary);
                                Bitmap trimmed = Bitmap.createBitmap(portrait, bounds.x, bounds.y, bounds.width, bounds.height);
                                mat.release();
                                gray.release();
                                binary.release();
                                portrait.recycle();
                                portrait = trimmed;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (!portrait.isRecycled()) {
                        // drop nearly transparent pixels
                        try {
                            Mat mat = new Mat();
                            Utils.bitmapToMat(portrait, mat, false);
                            Mat thresholded = new Mat();
                            // THRESH_TOZERO works on each of the four channels separately: any
                            // channel value of 5 or less becomes 0, so a pixel with alpha 3
                            // becomes fully transparent.
                            Imgproc.threshold(mat, thresholded, 5.0, 255.0, Imgproc.THRESH_TOZERO);
                            Bitmap cleaned = Bitmap.createBitmap(portrait.getWidth(), portrait.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Utils.matToBitmap(thresholded, cleaned);
                            mat.release();
                            thresholded.release();
                            portrait.recycle();
                            portrait = cleaned;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The decoded source is replaced by the cut-out; when the segmenter returns
                    // null, the original bitmap carries on.
                    BitmapUtils.recycleBitmap(bitmap);
                    bitmap = portrait;
                }
            }
            //remould
            RemouldParams remouldParams = fl.remouldParams;
            // Remould type 1 clips to a mask shape, 2 applies a drip mask and 3 applies a colour
            // lookup image; other type values change nothing.
            if (remouldParams != null) {
                Bitmap remoulded = null;
                //裁剪 clip
                if (remouldParams.getRemouldType() == 1) {
                    String clippingMaskAssetPath = fl.remouldParams.getClippingMaskAssetPath();
                    if (bitmap != null) {
                        try {
                            Bitmap mask = BitmapUtils.loadBitmap(clippingMaskAssetPath);
                            if (mask != null) {
                                // The mask is fitted inside the bitmap at its own aspect and
                                // centred. A 1000x800 bitmap with a square mask takes the else
                                // branch: an 800x800 mask at left 100, top 0.
                                float srcAspect = (float) bitmap.getWidth() / bitmap.getHeight();
                                float maskAspect = (float) mask.getWidth() / mask.getHeight();
                                int maskWidth;
                                int maskHeight;
                                if (srcAspect < maskAspect) {
                                    maskWidth = bitmap.getWidth();
                                    maskHeight = (int) (bitmap.getWidth() / maskAspect);
                                } else {
                                    maskHeight = bitmap.getHeight();
                                    maskWidth = (int) (bitmap.getHeight() * maskAspect);
                                }
                                int left = (bitmap.getWidth() - maskWidth) / 2;
                                int top = (bitmap.getHeight() - maskHeight) / 2;
                                Bitmap clipped = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(clipped);
                                canvas.drawBitmap(mask, new Rect(0, 0, mask.getWidth(), mask.getHeight()),
                                        new Rect(left, top, maskWidth + left, maskHeight + top), null);
                                Paint paint = new Paint();
                                // SRC_IN keeps the bitmap only where the mask already drawn on the
                                // canvas has alpha, giving the bitmap the mask's shape.
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                canvas.drawBitmap(bitmap, 0, 0, paint);
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                if (!mask.isRecycled()) {
                                    mask.recycle();
                                }
                                remoulded = clipped;
                            }
                        } catch (Throwable e) {
                            // keep the unclipped bitmap
                        }
                    }
                }
                //滴胶 dripping
                else if (fl.remouldParams.getRemouldType() == 2) {
                    String drippingAssetPath = fl.remouldParams.getDrippingAssetPath();
                    float ratio = fl.remouldParams.ratio;
                    try {
                        Bitmap drip = BitmapUtils.loadBitmap(drippingAssetPath);
                        if (drip != null) {
                            // The drip image is stretched over a band from height*ratio/10 down to
                            // the bottom and applied with DST_IN, so the bitmap is cut to the
                            // drip's shape only inside that band. Rows above the band are left as
                            // drawn; with ratio 3 on a 1000 pixel high bitmap, the band starts at
                            // 300.
                            Bitmap dripped = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(dripped);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            Paint paint = new Paint();
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                            float top = dripped.getHeight() * ratio / 10f;
                            canvas.drawBitmap(drip, null, new RectF(0, top, dripped.getWidth(), dripped.getHeight()), paint);
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            if (!drip.isRecycled()) {
                                drip.recycle();
                            }
                            remoulded = dripped;
                        }
                    } catch (Throwable e) {
                        // keep the original bitmap
                    }
                }
                //look up table
                else if (fl.remouldParams.getRemouldType() == 3) {
                    String lookupAssetPath = fl.remouldParams.getLookupAssetPath();
                    if (bitmap != null) {
                        Bitmap lut = BitmapUtils.loadBitmap(lookupAssetPath);
                        if (lut != null) {
                            int lutWidth = lut.getWidth();
                            int[] lutPixels = new int[lut.getHeight() * lutWidth];
                            lut.getPixels(lutPixels, 0, lutWidth, 0, 0, lutWidth, lut.getHeight());
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            int[] pixels = new int[width * height];
                            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                            // 8x8 tiles of 64x64 cells, blue picks the tile
                            for (int y = 0; y < height; y++) {
                                for (int x = 0; x < width; x++) {
                                    int index = y * width + x;
                                    // Each channel is reduced to 0 to 63. Blue picks one of 8x8
                                    // tiles, and red and green pick the column and row inside that
                                    // 64x64 tile. Pixel (128, 64, 200) gives red 32, green 16,
                                    // blue 50, so tile column 2 and tile row 6, and the lookup
                                    // reads x 160, y 400. The index math reaches x and y 511, so
                                    // the lookup image must be at least 512x512.
                                    int red = (pixels[index] >> 16 & 0xff) / 4;
                                    int green = (pixels[index] >> 8 & 0xff) / 4;
                                    int blue = (pixels[index] & 0xff) / 4;
                                    int pixel = pixels[index];
                                    int lutX = blue % 8 * 64 + red;
                                    int lutIndex = (blue / 8 * 64 + green) * lutWidth + lutX;
                                    // Alpha is taken from the source pixel; only the colour comes
                                    // from the lookup image.
                                    pixels[index] = (pixel >> 24 & 0xff) << 24 | (lutPixels[lutIndex] >> 16 & 0xff) << 16
                                            | (lutPixels[lutIndex] >> 8 & 0xff) << 8 | lutPixels[lutIndex] & 0xff;
                                }
                            }
                            remoulded = Bitmap.createBitmap(width, height, bitmap.getConfig());
                            remoulded.setPixels(pixels, 0, width, 0, 0, width, height);
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            if (!lut.isRecycled()) {
                                lut.recycle();
                            }
                        }
                    }
                }
                if (remoulded != null) {
                    BitmapUtils.recycleBitmap(bitmap);
                    bitmap = remoulded;
                }
            }
            //emboss
            if (fl.emboss && BitmapUtils.isBitmapUsable(bitmap)) {
                Bitmap embossed;
                if (bitmap == null) {
                    embossed = null;
                } else {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    embossed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    int count = width * height;
                    int[] pixels = new int[count];
                    int[] out = new int[count];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    // Because the pixels are one flat array, the first pixel of each row is
                    // compared with the last pixel of the row above.
                    for (int i = 1; i < count; i++) {
                        int prev = pixels[i - 1];
                        int alpha = Color.alpha(prev);
                        int red = Color.red(prev);
                        int green = Color.green(prev);
                        int blue = Color.blue(prev);
                        int cur = pixels[i];
                        int r = Color.red(cur) - red + 127;
                        int g = Color.green(cur) - green + 127;
                        int b = Color.blue(cur) - blue + 127;
                        if (r > 255) {
                            r = 255;
                        } else if (r < 0) {
                            r = 0;
                        }
                        if (g > 255) {
                            g = 255;
                        } else if (g < 0) {
                            g = 0;
                        }
                        if (b > 255) {
                            b = 255;
                        } else if (b < 0) {
                            b = 0;
                        }
                        out[i] = Color.argb(alpha, r, g, b);
                    }
                    embossed.setPixels(out, 0, width, 0, 0, width, height);
                }
                if (embossed != null) {
                    BitmapUtils.recycleBitmap(bitmap);
                    bitmap = embossed;
                }
            }
            // template specific processing
            if ("FEATURES_10015".equals(feature.params.project)){
                if (fl.idx == 1) {
                    Bitmap temp = bitmap;
                    // FEATURES_10015 layer 1 gets applyF1Mask from the template folder; when a new
                    // bitmap comes back, the old one is freed and the new one is blurred with
                    // radius 8.
                    bitmap = FaceBitmapUtils.applyF1Mask(temp, templateProject.getFileDir());
                    if (bitmap != temp){
                        BitmapUtils.recycleBitmap(temp);
                        bitmap = BitmapUtils.fastBlur(bitmap, 8, true);
                    }
                }
            }else if ("FEATURES_10011".equals(feature.params.project)){
                if (fl.idx == 1) {
                    // FEATURES_10011 layer 1 is masked the same way. Every non-zero pixel then
                    // gets alpha 0xb2, which is 178 of 255, while keeping its colour.
                    Bitmap temp = FaceBitmapUtils.applyF1Mask(bitmap, templateProject.getFileDir());
                    int[] w = new int[temp.getWidth() * temp.getHeight()];
                    temp.getPixels(w, 0, temp.getWidth(), 0, 0, temp.getWidth(), temp.getHeight());
                    for (int i = 0; i < w.length; i++) {
                        if (w[i] == 0) continue;
                        w[i] = w[i] & 0x00ffffff | 0xb2000000;
                    }
                    bitmap = Bitmap.createBitmap(w, temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
                }
            }else if ("FEATURES_10009".equals(feature.params.project)){
                if (fl.idx == 3) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = null;
                    } else {
                        // A fixed colour is drawn over the whole canvas and then cut with DST_IN
                        // to the bitmap's alpha, leaving a single-colour silhouette.
                        Bitmap colored = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(colored);
                        canvas.drawColor(Color.parseColor("#C1512A"));
                        Paint paint = new Paint();
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        canvas.drawBitmap(bitmap, 0, 0, paint);
                        bitmap = colored;
                    }
                } else if (fl.idx == 4 && bitmap != null) {
                    // Two outlines are drawn in turn: white at width/100, then black at width/200
                    // around the white result. A 1000 pixel wide layer gets 10 and then 5 pixels.
                    Bitmap temp = ContourUtils.strokeContour(bitmap, ContourUtils.findContours(bitmap),
                            bitmap.getWidth() * 1f / 100, Color.WHITE);
                    bitmap = ContourUtils.strokeContour(temp, ContourUtils.findContours(temp),
                            bitmap.getWidth() * 1f / 200, Color.BLACK);
                }
            } else if ("FEATURES_10008".equals(feature.params.project)){
                if (fl.idx == 1) {
                    String fileDir = templateProject.getFileDir();
                    Bitmap temp = bitmap;
                    bitmap = null;
                    if (temp != null) {
                        try {
                            if (!temp.isRecycled()) {
                                // The path is formed by plain concatenation, so getFileDir must
                                // end with a separator for F_1.jpg to be found inside the folder;
                                // if that image can't be decoded, the layer keeps its bitmap.
                                Bitmap fBitmap = BitmapFactory.decodeFile(fileDir + "F_1.jpg");
                                if (fBitmap == null) {
                                    bitmap = temp;
                                } else {
                                    Bitmap filled = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(filled);
                                    Matrix matrix = new Matrix();
                                    //缩放大小
                                    float scale = temp.getWidth() * 1.0f / temp.getHeight() > fBitmap.getWidth() * 1.0f / fBitmap.getHeight() ?
                                        temp.getWidth() * 1f / fBitmap.getWidth() :
                                        temp.getHeight() * 1f / fBitmap.getHeight();
                                    matrix.setScale(scale, scale);
                                    //平移
                                    float offsetX = AlignMath.centerOffset(fBitmap.getWidth(), scale, 2f, temp.getWidth() / 2f);
                                    matrix.postTranslate(offsetX, temp.getHeight() / 2f - fBitmap.getHeight() * scale / 2f);
                                    canvas.drawBitmap(fBitmap, matrix, null);
                                    Paint paint = new Paint();
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                    // DST_IN keeps the template image only where the layer bitmap
                                    // is opaque. If temp was already recycled or an exception
                                    // occurs, the layer bitmap ends up null.
                                    canvas.drawBitmap(temp, 0, 0, paint);
                                    bitmap = filled;
                                }
                            }
                        } catch (Exception e) {
                            bitmap = null;
                        }
                    }
                }
            } else if ("FEATURES_00108".equals(feature.params.project) ||
                "FEATURES_00109".equals(feature.params.project)) {
                Bitmap mask = null;
                if (fl.idx == 2) {
                    // For FEATURES_00108 and 00109, layer 2 takes the shape of layer 1's stored
                    // image and fills it with the mean colour of layer 0's image, which is loaded
                    // with its longest side capped at 1080.
                    mask = BitmapFactory.decodeFile(project.layers.get(1).getImagePath(project.id));
                    String userIconPath = project.layers.get(0).getImagePath(project.id);
                    // fill the mask with the average color of the user picture
                    Bitmap avBitmap;
                    if (userIconPath != null && mask != null) {
                        try {
                            Bitmap userBitmap = BitmapUtils.loadBitmapByMaxSize(userIconPath, 1080f);
                            Mat mat = new Mat();
                            // Passing true unpremultiplies alpha, so the mean is taken over
                            // straight colour values.
                            Utils.bitmapToMat(userBitmap, mat, true);
                            userBitmap.recycle();
                            int color;
                            // An image with a single channel falls back to the constant 0xffffff;
                            // a two-channel image is converted to four channels before averaging.
                            if (mat.channels() < 2) {
                                color = 0xffffff;
                            } else {
                                if (mat.channels() == 2) {
                                    Imgproc.cvtColor(mat, mat, Imgproc.COLOR_GRAY2BGRA);
                                }
                                double[] mean = Core.mean(mat).val;
                                // The mean values are packed with mean[3] in the top byte as
                                // alpha, then mean[0], mean[1] and mean[2].
                                color = ((int) mean[3] << 24) + ((int) mean[0] << 16) + ((int) mean[1] << 8) + (int) mean[2];
                            }
                            avBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(avBitmap);
                            canvas.drawBitmap(mask, 0, 0, null);
                            // SRC_IN recolours every opaque mask pixel with the mean colour and
                            // keeps the mask's alpha.
                            canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
                        } catch (Throwable e) {
                            avBitmap = null;
                        }
                    } else {
                        avBitmap = null;
                    }
                    // The mask is freed either way; the layer bitmap is replaced only when the
                    // fill succeeded.
                    BitmapUtils.recycleBitmap(mask);
                    if (avBitmap != null) {
                        BitmapUtils.recycleBitmap(bitmap);
                        bitmap = avBitmap;
                    }
                }
            } else if ("FEATURES_00043".equals(feature.params.project)) {
                if (bitmap != null && (fl.idx == 1 || fl.idx == 2)) {
                    // For FEATURES_00043 layers 1 and 2, drawFaceDebug is called twice on the
                    // detected faces, with its flag false and then true. Layer 1 strokes the
                    // contours of the second rendering onto the first, at width/100 in a fixed
                    // colour; layer 2 uses the second rendering as it is.
                    float[] faceData = FaceDetector.instance.detect(bitmap);
                    if (faceData.length > 1) {
                        List<FaceInfoBean> faceInfoBeanList = FaceDetector.instance.parseFaces(faceData, false);
                        Bitmap eyeBitmap = FaceBitmapUtils.drawFaceDebug(bitmap, faceInfoBeanList, false);
                        Bitmap eyeMouthBitmap = FaceBitmapUtils.drawFaceDebug(bitmap, faceInfoBeanList, true);
                        Bitmap eyeBWBitmap = eyeMouthBitmap;
                        if (fl.idx == 1) {
                            List<Path> list = ContourUtils.findContours(eyeBWBitmap);
                            bitmap = ContourUtils.strokeContour(eyeBitmap, list,
                                bitmap.getWidth() * 1f/ 100, Color.parseColor("#5e2c0a"));
                        } else if (fl.idx == 2) {
                            bitmap = eyeBWBitmap;
                        }
                    }
                }
            } else if ("FEATURES_10006".equals(feature.params.project)) {
                //border
                if (fl.idx == 2) {
                    // FEATURES_10006 layer 2 centres its mask on landmark 57 of the first detected
                    // face, or on (0, 0) when no face is found.
                    PointF centerPoint = new PointF(0, 0);
                    float[] faceData = FaceDetector.instance.detect(bitmap);
                    if (faceData.length > 1) {
                        List<FaceInfoBean> faceInfoBeans = FaceDetector.instance.parseFaces(faceData, false);
                        centerPoint = faceInfoBeans.get(0).getClonePointList()[57];
                    }
                    bitmap = FaceBitmapUtils.applyF5Mask(bitmap, centerPoint, templateProject.getFileDir());
                }
            } else if ("FEATURES_00083".equals(feature.params.project)) {
                if (fl.idx == 2) {
                    // FEATURES_00083 layer 2 becomes a black silhouette: drawColor with SRC_IN
                    // recolours every opaque pixel and keeps its alpha. A failure leaves the
                    // bitmap null, so the layer keeps its old image.
                    if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty("#000000")) {
                        try {
                            Bitmap filled = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(filled);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            bitmap.recycle();
                            canvas.drawColor(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                            bitmap = filled;
                        } catch (Throwable e) {
                            Log.e(FaceBitmapUtils.TAG, "syncFillBitmap: " + e);
                            bitmap = null;
                        }
                    }
                }
            }
            //stroke
            if (fl.stroke != null && BitmapUtils.isBitmapUsable(bitmap)) {
                List<Path> list = ContourUtils.findContours(bitmap);
                // The outline defaults to 1/50 of the width, and a positive threshold overrides it
                // with 50 times that threshold. A 1000 pixel layer gets 20, and threshold 0.4 also
                // gives 20.
                float lineWidth = bitmap.getWidth() * 1f/ 50;
                if (fl.stroke.threshold > 0) lineWidth = 50 * fl.stroke.threshold;
                Bitmap strokeBitmap = ContourUtils.strokeContour(bitmap, list,
                    lineWidth, fl.stroke.getColor());
                // The old bitmap is freed only when strokeContour returned a new object.
                if (strokeBitmap != bitmap) {
                    bitmap.recycle();
                }
                bitmap = strokeBitmap;
            }
            //horizontal flip
            if (fl.hFlip) {
                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x mirrors the bitmap; createBitmap with the matrix produces
                    // a new bitmap of the same size, and the old one is then freed.
                    matrix.setScale(-1, 1);
                    Bitmap hBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (hBitmap != bitmap) {
                        bitmap.recycle();
                    }
                    bitmap = hBitmap;
                }
            }
            if (fl.vFlip) {
                bitmap = BitmapUtils.flipBitmap(bitmap);
            }
            // The bitmap is freed right after changeImage; an unusable bitmap leaves the layer's
            // image as it was, but the layer is still repositioned below.
            if (BitmapUtils.isBitmapUsable(bitmap)) {
                layer.changeImage(bitmap, project.id, false);
                bitmap.recycle();
            }
            // Only user-picture layers can be moved, and both flags get the same value.
            layer.canMove = layer.isUserPicture = fl.isUserPicture();
            // Placement uses the layer's current width and height. Type 0 uses computeFitRect over
            // the canvas and type 1 fills the canvas. Type 2 uses fitRectCentered over the canvas,
            // and type 3 fits within the template layer's rect. Other values keep the position
            // from the layer's initial setup.
            switch (fl.layerScaleType) {
                case 0:
                    layer.init(BitmapUtils.computeFitRect(project.width, project.height, layer.width * 1.0f / layer.height));
                    break;
                case 1:
                    layer.init(new FaceRect(0, 0, project.width, project.height));
                    break;
                case 2:
                    layer.init(BitmapUtils.fitRectCentered(project.width, project.height, layer.width * 1.0f / layer.height));
                    break;
                case 3:
                    float[] rect = template.templateLayers.get(fl.idx).rect;
                    FaceRect cropRect = new FaceRect(rect);
                    FaceRect fitRect = BitmapUtils.fitRectCentered(
                        cropRect.width, cropRect.height,
                        layer.width * 1.0f / layer.height);
                    // The fit rect is relative to the template rect, so its origin is added: a fit
                    // at (50, 0) inside a rect at (100, 200) ends at (150, 200).
                    fitRect.x += cropRect.x;
                    fitRect.y += cropRect.y;
                    layer.init(fitRect);
                    break;
                default:
                    break;
            }
            if ("FEATURES_10008".equals(feature.params.project)) {
                if (fl.idx == 2) {
                    // For FEATURES_10008 layer 2, x moves right by a tenth of the layer width
                    // before the size shrinks. y is set to a fifth of the canvas height, and the
                    // size becomes width/5*4 with integer division, so 1003 becomes 800.
                    layer.x += layer.width / 10.0f;
                    layer.y = project.height / 5.0f;
                    layer.width = layer.width / 5 * 4;
                    layer.height = layer.height / 5 * 4;
                }
            } else if ("FEATURES_00043".equals(feature.params.project)) {
                if (fl.idx == 2) {
                    layer.x += project.width / 10.0f;
                }
            } else if ("FEATURES_00083".equals(feature.params.project)) {
                //用户素材小一点
                if (fl.idx == 2) {
                    // For FEATURES_00083 layer 2, the layer is scaled to 70 percent, centred
                    // horizontally and aligned to its old bottom edge. 1000x800 at (0, 0) becomes
                    // 700x560 at (150, 240).
                    int oW = layer.width;
                    int oH = layer.height;
                    float oX = layer.x;
                    float oY = layer.y;
                    layer.width = (int) (0.7f * oW);
                    layer.height = (int) (0.7f * oH);
                    layer.x = oX + (oW - layer.width) / 2f;
                    layer.y = oY + (oH - layer.height);
                }
            }
        }
    }

    /**
     * The int parameter shadows the field, so inside this method feature is the pass mode: 1 for
     * art style, 2 for adjust, 3 for filter. this.feature is the Feature. With no entries, the
     * project is reported directly and completion does not run.
     */
    public final void processLayers(int feature, Runnable completion) {
        if (this.feature.params == null || this.feature.params.ls == null || this.feature.params.ls.isEmpty()) {
            this.callback.onProjectReady(project);
            return;
        }

        List<FeatureLayer> layerList = this.feature.params.ls;

        // One callback object drives the whole chain. index starts at -1, and each call first
        // stores the result for the entry at index, then moves on and starts the next entry. The
        // managers call back into this same object, so the chain continues on whatever thread they
        // use.
        FilterCallback step = new FilterCallback() {
            public int index = -1;

            @Override
            public void onCallback(Object data, int err) {
                Bitmap bitmap = (Bitmap) data;
                if (bitmap != null) {
                    // The effect result gets the input's alpha back through DST_IN, so the effect
                    // can't paint outside the layer's original shape.
                    if (maskBitmap != null) {
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint();
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        canvas.drawBitmap(maskBitmap, 0, 0, paint);
                    }
                    FeatureLayer fl = layerList.get(index);
                    Layer l = project.layers.get(fl.idx);
                    // The layer's image is replaced with the processed result, and then the result
                    // and its input are both freed.
                    l.changeImage(bitmap, project.id, true);
                    BitmapUtils.recycleBitmap(bitmap);
                    BitmapUtils.recycleBitmap(maskBitmap);
                }
                this.index++;

                if (this.index < layerList.size()) {
                    FeatureLayer fl = layerList.get(this.index);
                    // An idx of -1 marks an entry with no target layer, so the chain moves on.
                    if (fl.idx == -1) {
                        onCallback(null, -1);
                        return;
                    }
                    Layer l = project.layers.get(fl.idx);
                    if (feature == 1) {
                        // When the entry has no art settings, applyStyle receives a null style and
                        // whatever maskBitmap currently holds, and the chain relies on the manager
                        // calling back.
                        ArtStyle artStyle = null;
                        if (fl.art != null) {
                            artStyle = ArtStyleManager.instance.findStyle(fl.art.id);
                            artStyle.setIntensity(fl.art.intensity);
                            maskBitmap = BitmapFactory.decodeFile(l.getImagePath(project.id));
                        }
                        ArtStyleManager.instance.applyStyle(artStyle, maskBitmap, this);
                    } else if (feature == 2) {
                        Adjust adjust = null;
                        if (fl.adjust != null) {
                            adjust = fl.adjust;
                            maskBitmap = BitmapFactory.decodeFile(l.getImagePath(project.id));
                        }
                        // The adjust pass runs synchronously on a local GL context and calls
                        // onCallback itself. Entries without usable input are skipped with a null
                        // result. Each entry adds one level of recursion.
                        Bitmap input = maskBitmap;
                        if (adjust != null && input != null && !input.isRecycled()) {
                            boolean useTexId = false;
                            EglHelper eglHelper = new EglHelper();
                            eglHelper.initPbuffer(input.getWidth(), input.getHeight());
                            int textureId = BitmapUtils.createGlTexture(input, useTexId);
                            int w = input.getWidth();
                            int h = input.getHeight();
                            //先初始化 AdjustFilterGroup
                            AdjustFilterGroup adjustGroup = new AdjustFilterGroup();
                            //使用过滤器参数
                            adjustGroup.setAdjust(adjust);
                            //传入原图宽高，onDraw传参渲染
                            adjustGroup.onOutputSizeChanged(input.getWidth(), input.getHeight());
                            int newTextureId = adjustGroup.onDraw(textureId, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
                            Bitmap adjusted = GlUtil.readBitmap(newTextureId, w, h, useTexId);
                            adjustGroup.destroy();
                            eglHelper.swapBuffers();
                            eglHelper.release();
                            onCallback(adjusted, 0);
                        } else {
                            onCallback(null, -1);
                        }
                    } else if (feature == 3) {
                        Filter filter = null;
                        if (fl.filter != null) {
                            filter = FilterManager.instance.findFilter(fl.filter.id);
                            filter.setIntensity(fl.filter.intensity);
                            maskBitmap = BitmapFactory.decodeFile(l.getImagePath(project.id));
                        }
                        // Without a filter, percent and grain default to 0 and the null filter is
                        // still passed to the manager.
                        float percent = filter == null ? 0 : filter.lutPercent;
                        float grain = filter == null ? 0 : filter.lutGrain;
                        FilterManager.instance.applyFilter(filter, maskBitmap, percent, grain, this);
                    }
                } else {
                    // After the last entry, the leftover input bitmap is freed and the completion
                    // runs.
                    BitmapUtils.recycleBitmap(maskBitmap);
                    if (completion != null) {
                        completion.run();
                    }
                }
            }

            @Override
            public void onProgress(float progress) {
            }
        };
        // The first call has no result to store and only moves the index to the first entry.
        step.onCallback(null, 0);
    }

    /**
     * Cuts the person out of the photo, measures the cut-out's extent, and wraps horizontal bands
     * of an overlay brush image around it. Alternate bands go under and over the portrait. The
     * combined image becomes a layer over the photo.
     */
    public final void runGlory() {
        Bitmap imageBitmap = BitmapUtils.loadBitmapByMaxSize(imagePath, 2048);
        // A photo that can't be decoded gives no project.
        if (imageBitmap == null) {
            callback.onProjectReady(null);
            return;
        }
        Bitmap alphaBitmap = PortraitSegmenter.instance.segment(imageBitmap, false);
        Bitmap result = null;
        if (alphaBitmap != null) {
            Bitmap overlay = BitmapUtils.loadBitmap("feature/glory/F_1_brush2.png");
            result = Bitmap.createBitmap(alphaBitmap.getWidth(), alphaBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Matrix matrix = new Matrix();
            // find the vertical extent of the opaque area
            int width = alphaBitmap.getWidth();
            int height = alphaBitmap.getHeight();
            int[] emptyRow = new int[width];
            int[] row = new int[width];
            Arrays.fill(emptyRow, 0);
            // Finds the first and last rows with any non-zero pixel; an empty mask falls back to
            // the full height.
            int top = 0;
            while (true) {
                if (top >= height) {
                    top = 0;
                    break;
                }
                alphaBitmap.getPixels(row, 0, width, 0, top, width, 1);
                if (!Arrays.equals(emptyRow, row)) {
                    break;
                }
                top++;
            }
            int bottom = height - 1;
            while (true) {
                if (bottom <= top) {
                    bottom = height;
                    break;
                }
                alphaBitmap.getPixels(row, 0, width, 0, bottom, width, 1);
                if (!Arrays.equals(emptyRow, row)) {
                    break;
                }
                bottom--;
            }
            // average the left and right edges over the middle two thirds
            int span = bottom - top;
            int sampleCount = span / 3 * 2;
            int[] lefts = new int[sampleCount];
            int[] rights = new int[sampleCount];
            int margin = span / 6;
            int end = bottom - margin;
            for (int y = top + margin; y < end; y++) {
                for (int x = 0; x < width; x++) {
                    if (alphaBitmap.getPixel(x, y) == 0) {
                        continue;
                    }
                    int sample = y - top - margin;
                    if (sample < sampleCount) {
                        lefts[sample] = x;
                    }
                    break;
                }
            }
            Log.e(FaceBitmapUtils.TAG, "getTransparentRect: " + top + " right " + bottom);
            for (int y = top + margin; y < end; y++) {
                // The right scan stops at x = 1, so column 0 is not tested.
                for (int x = width - 1; x > 0; x--) {
                    if (alphaBitmap.getPixel(x, y) == 0) {
                        continue;
                    }
                    int sample = y - top - margin;
                    if (sample < sampleCount) {
                        rights[sample] = x;
                    }
                    break;
                }
            }
            Log.e(FaceBitmapUtils.TAG, "getTransparentRect: " + top + " right " + bottom);
            int leftSum = 0;
            int rightSum = 0;
            for (int i = 0; i < sampleCount; i++) {
                leftSum += lefts[i];
                rightSum += rights[i];
            }
            int left = leftSum / sampleCount;
            int right = rightSum / sampleCount;
            Log.e(FaceBitmapUtils.TAG, "getTransparentRect: " + leftSum + " right " + rightSum);
            Log.e(FaceBitmapUtils.TAG, "getTransparentRect: " + left + " right " + right);
            Rect r;
            // Apart from the full-image case, the measured bounds are inclusive, so one pixel is
            // added to right and bottom.
            if (top == 0 && left == 0 && right == alphaBitmap.getWidth() && bottom == alphaBitmap.getHeight()) {
                r = new Rect(0, 0, right, bottom);
            } else {
                r = new Rect(left, top, right + 1, bottom + 1);
            }
            if (overlay != null) {
                Rect dst = r;
                // The overlay reaches past each side by 4/9 of the portrait width: a width of 450
                // gives 200 pixels of padding on each side, 850 in total.
                int padding = dst.width() / 9 * 4;
                Log.e(FaceBitmapUtils.TAG, "saveOverlayBitmap: " + padding + dst.width());
                dst.left = dst.left - padding;
                Log.e(FaceBitmapUtils.TAG, "saveOverlayBitmap: " + padding + dst.width());
                dst.right = dst.right + padding;
                Log.e(FaceBitmapUtils.TAG, "saveOverlayBitmap: " + padding + dst.width());
                float overlayAspect = overlay.getWidth() * 1.0f / overlay.getHeight();
                // The width-to-height ratio here uses integer division. When it is not above the
                // overlay aspect, the height is recomputed from the width and the overlay aspect,
                // with top set to half that height. Width 850 at aspect 0.5 gives a height of
                // 1700, top 850 and bottom 2550.
                if (!((dst.width() / dst.height()) > overlayAspect)) {
                    dst.top = (int) (dst.width() / overlayAspect / 2f);
                    float newTop = dst.top;
                    dst.bottom = (int) (dst.width() / overlayAspect + newTop);
                }
                canvas.drawColor(Color.TRANSPARENT);
                // The overlay is split into twelfths by height. Bands 0-1, 3-5, 7-9 and 11-12 are
                // drawn before the portrait, and bands 1-3, 5-7 and 9-11 after it, so the portrait
                // shows between alternating strips.
                canvas.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(), overlay.getHeight() / 12), new Rect(dst.left, dst.top, dst.right, dst.top + dst.height() / 12), null);
                for (int i = 0; i < 2; i++) {
                    int f = 3 + i * 4;
                    canvas.drawBitmap(overlay, new Rect(0, overlay.getHeight() / 12 * f, overlay.getWidth(), overlay.getHeight() / 12 * (f + 2)), new Rect(dst.left, dst.top + dst.height() / 12 * f, dst.right, dst.top + dst.height() / 12 * (f + 2)), null);
                }
                canvas.drawBitmap(overlay, new Rect(0, overlay.getHeight() / 12 * 11, overlay.getWidth(), overlay.getHeight()), new Rect(dst.left, dst.top + dst.height() / 12 * 11, dst.right, dst.top + dst.height()), null);
                // The identity matrix keeps the cut-out at its original position.
                canvas.drawBitmap(alphaBitmap, matrix, null);
                canvas.drawBitmap(overlay, new Rect(0, overlay.getHeight() / 12, overlay.getWidth(), overlay.getHeight() / 12 * 3), new Rect(dst.left, dst.top + dst.height() / 12, dst.right, dst.top + dst.height() / 12 * 3), null);
                for (int i = 1; i < 3; i++) {
                    int f = 1 + i * 4;
                    canvas.drawBitmap(overlay, new Rect(0, overlay.getHeight() / 12 * f, overlay.getWidth(), overlay.getHeight() / 12 * (f + 2)), new Rect(dst.left, dst.top + dst.height() / 12 * f, dst.right, dst.top + dst.height() / 12 * (f + 2)), null);
                }
            } else {
                Log.e(FaceBitmapUtils.TAG, "saveOverlayBitmap: " + r + " " + alphaBitmap);
                // Without the overlay image, no layer is added and the project holds only the
                // photo.
                result = null;
            }
        }
        // The photo is freed right after the project is built from it; the overlay result becomes
        // a centred layer.
        Project project = new Project(imageBitmap);
        if (BitmapUtils.isBitmapUsable(result)) {
            Layer layer = new Layer();
            layer.changeImage(result, project.id, false);
            FaceRect r = BitmapUtils.fitRectCentered(imageBitmap.getWidth(), imageBitmap.getHeight(), result.getWidth() * 1f / result.getHeight());
            layer.init(r);
            project.layers.add(layer);
        }
        if (BitmapUtils.isBitmapUsable(imageBitmap)) {
            imageBitmap.recycle();
        }
        if (BitmapUtils.isBitmapUsable(alphaBitmap)) {
            alphaBitmap.recycle();
        }
        callback.onProjectReady(project);
    }

    /**
     * Renders the photo through a normal blend with four overlay images, F_1 to F_4, and tiles the
     * four results into one canvas of twice the photo's width and height.
     */
    public final void runFilter4() {
        Bitmap src = BitmapUtils.loadBitmapByMaxSize(imagePath, 2048);
        Bitmap result = null;
        if (src != null) {
            // A 1000x800 photo gives a 2000x1600 result.
            result = Bitmap.createBitmap(src.getWidth() * 2, src.getHeight() * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            for (int i = 1; i <= 4; i++) {
                Context context = App.context;
                GPUImage.ScaleType fillMode = GPUImage.ScaleType.CENTER_CROP;
                // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 is
                // OpenGL ES 2.0. The exception is not caught here, so the callback is not called
                // on such devices.
                if (((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion
                        < 0x20000) {
                    throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
                }
                GPUImageFilter baseFilter = new GPUImageFilter();
                final GPUImageRenderer baseRenderer = new GPUImageRenderer(baseFilter);

                Bitmap overlay = BitmapUtils.loadBitmap("feature/filter4/F_" + i + ".png");
                final GPUImageNormalBlendFilter blendFilter = new GPUImageNormalBlendFilter();
                // The overlay becomes the blend's second input, drawn over the source image.
                blendFilter.setBitmap(overlay);
                baseRenderer.setFilter(blendFilter);
                final GPUImageRenderer blendRenderer = new GPUImageRenderer(blendFilter);
                // The blend renderer takes its flip flags from baseRenderer and uses centre-crop
                // scaling.
                blendRenderer.setRotation(Rotation.NORMAL, baseRenderer.isFlippedHorizontally(), baseRenderer.isFlippedVertically());
                blendRenderer.setScaleType(fillMode);

                // render the source through the overlay off-screen, on a pixel buffer made
                // current on this thread
                int width = src.getWidth();
                int height = src.getHeight();
                EglHelper eglHelper = new EglHelper();
                eglHelper.initPbuffer(width, height);
                // The renderer's surface callbacks are called by hand with null GL arguments; this
                // relies on the pbuffer created above being current on this thread.
                blendRenderer.onSurfaceCreated(null, null);
                blendRenderer.onSurfaceChanged(null, width, height);
                blendRenderer.setImageBitmap(src, false);
                // Two frames are drawn so that the queued filter and image steps have run before
                // the pixels are read.
                blendRenderer.onDrawFrame(null);
                blendRenderer.onDrawFrame(null);
                int size = width * height;
                int[] flipped = new int[size];
                IntBuffer pixelBuffer = IntBuffer.allocate(size);
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                int[] pixels = pixelBuffer.array();
                // GL rows are bottom-up
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // glReadPixels returns rows bottom-up, so GL row 0 goes to bitmap row
                        // height-1, which is 799 on an 800 pixel high image.
                        flipped[(height - y - 1) * width + x] = pixels[width * y + x];
                    }
                }
                Bitmap filtered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                filtered.copyPixelsFromBuffer(IntBuffer.wrap(flipped));
                blendFilter.destroy();
                blendRenderer.deleteImage();
                // These extra frames run the queued release while the context is still current.
                // They must come before the context and surface are destroyed.
                blendRenderer.onDrawFrame(null);
                blendRenderer.onDrawFrame(null);
                eglHelper.release();
                baseRenderer.setFilter(blendFilter);

                int w = src.getWidth();
                int h = src.getHeight();
                // Despite their names, row sets the x offset and col sets the y offset. F_1 goes
                // top-left, F_2 bottom-left, F_3 top-right and F_4 bottom-right.
                int row = (i - 1) / 2;
                int col = (i - 1) % 2;
                canvas.drawBitmap(filtered, null,
                    new Rect(w * row, h * col, w * row + w, h * col + h), null);
                if (overlay != null && !overlay.isRecycled()) {
                    overlay.recycle();
                }
                if (filtered != null && !filtered.isRecycled()) {
                    filtered.recycle();
                }
            }
        }
        if (BitmapUtils.isBitmapUsable(src)) {
            src.recycle();
        }
        if (result == null) {
            callback.onProjectReady(null);
            return;
        }
        // The tiled image is the project background, and it is freed only after the callback
        // returns.
        Project project = new Project(result);
        callback.onProjectReady(project);
        if (BitmapUtils.isBitmapUsable(result)) {
            result.recycle();
        }
    }

    /**
     * Receives the finished project, or null when it could not be made. Some branches call it
     * before recycling their source bitmaps.
     */
    public interface ProjectCallback {
        /**
         * Called once per run with the built project, or with null when the photo or template
         * could not be used.
         */
        void onProjectReady(Project project);
    }
}
