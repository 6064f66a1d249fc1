/*
 * Builds layered cartoon-portrait projects from a template (MixItem or DoubleMixItem) and user
 * pictures. startMix first queues every asset the template names and fetches the missing ones one
 * after another through downloadNext. On success it sizes the project, adds background layers and
 * maps the user's face onto the template's reference points with Matrix transforms from
 * calculateMatrix or computeFaceTransform. It then stacks mask, cartoon, effect and decoration
 * layers, and can flatten everything with buildResultProject. The helpers called by startMix share
 * state kept on the single instance (project, width, height, mixItem, faceBitmap, facePoints,
 * rotation and the two paints), which startMix sets before they run. GPU effects render in a
 * throwaway EGL pbuffer and read the pixels back, and results reach the caller through
 * ResultCallback with a numeric code.
 */
package app.zendara;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.Log;

import app.utils.FaceRect;
import app.util.Size2;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;
import app.calvalor.task.BitmapUtils;
import app.effect.manager.ArtStyleManager;
import app.effect.manager.BlendManager;
import app.effect.manager.CartoonManager;
import app.effect.manager.FilterManager;
import app.effect.manager.GlitchManager;
import app.render.EglHelper;
import app.vision.detect.FaceDetector;
import app.vision.detect.PortraitSegmenter;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.DownloadInfo;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.cn.R;

import common.app.cartoon.feature.settings.SettingsStore;

import app.gl.BlendFilter;
import app.gl.GlFilterChain;
import app.asset.GlUtil;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import prilaren.com.pack.bean.ArtStyle;
import prilaren.com.pack.bean.ArtType;
import prilaren.com.pack.bean.Blend;
import prilaren.com.pack.bean.Filter;
import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.Glitch;

/**
 * 生成漫画头像项目
 */
public class ZendaRaHelper {
    /**
     * Created lazily by getInstance. The fields below persist between runs, so each startMix call
     * overwrites the previous run's project, sizes, template and face data.
     */
    public static ZendaRaHelper instance;
    /**
     * startMix turns on anti-aliasing and bitmap filtering here. It is used wherever a face or
     * portrait is drawn through a Matrix, so scaled and rotated pictures are smoothed.
     */
    public final Paint paint = new Paint();
    /**
     * startMix gives this paint a DST_IN transfer mode. Whatever is drawn with it keeps the
     * destination pixels only where the drawn source is opaque, which is how masks cut out faces,
     * bodies and filtered images here.
     */
    public final Paint maskPaint = new Paint();
    /**
     * The project under construction. Each add method appends layers to it, so it must already
     * exist before any of them run; startMix creates it after the downloads finish.
     */
    public Project project;
    /**
     * Project size in pixels. Width comes from the template, and height is either the template's
     * or is recomputed from the source picture's aspect ratio.
     */
    public int width;
    public int height;
    public MixItem mixItem;
    /**
     * The user's face picture passed to startMix. It is drawn again for extra cartoon faces and is
     * recycled at the end of addCartoonLayer.
     */
    public Bitmap faceBitmap;
    /**
     * Detections from faceBitmap in its own coordinates, stored by startMix. addCartoonLayer reads
     * a landmark's x at 5 + index * 2 and its y in the next slot.
     */
    public float[] facePoints;
    /**
     * Selects a 216-float block in the detector output: a landmark's x sits at 5 + faceIndex * 216
     * + index * 2. With faceIndex 0, landmark 3 is read from slots 11 and 12.
     */
    public int faceIndex = 0;  // 每次生成项目默认拿文件中的第一张人脸进行处理
    /**
     * In degrees. startMix sets it from the template or from the stored face angle, and
     * computeFaceTransform, buildMaskBitmap, addDecorations and addCartoonFace apply it around the
     * face anchor.
     */
    public float rotation = 0f; // 相对于正式脸的旋转

    /**
     * Returns the one shared helper, building it on first use.
     */
    public static ZendaRaHelper getInstance() {
        if (instance == null) {
            instance = new ZendaRaHelper();
        }
        return instance;
    }

    /**
     * Runs one single-person build; when item is null nothing happens and the callback is never
     * called. sourcePath supplies the picture size and the user background. sourceBitmap is the
     * face to place and may be null, in which case only the backgrounds are built. The callback
     * gets the project with 1, null with -1 on a failed download, a missing face or a null result,
     * or null with 2 on OutOfMemoryError.
     */
    public void startMix(final MixItem item, final String sourcePath, final Bitmap sourceBitmap, final ResultCallback<Project> callback) {
        if (item == null) {
            return;
        }
        mixItem = item;
        faceBitmap = sourceBitmap;
        // The paints are configured again on every run. applyFilter, applyBodyEffects and the
        // cartoon methods rely on maskPaint already carrying DST_IN.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        maskPaint.setXfermode(porterDuffXfermode);
        // Every file the template refers to is queued up front, so all downloads finish before any
        // decoding starts. downloadNext skips entries whose file already exists.
        Queue<DownloadInfo> downloadQueue = new ArrayDeque<>();
        if (!TextUtils.isEmpty(item.bg)) {
            String key = MixItem.getResourceUrl("background/" + item.bg);
            String path = MixItem.getResourcePath("background/" + item.bg);
            downloadQueue.add(new DownloadInfo(key, path));
        }
        if (!TextUtils.isEmpty(item.cartoonBg)) {
            String key = MixItem.getResourceUrl("background/" + item.cartoonBg);
            String path = MixItem.getResourcePath("background/" + item.cartoonBg);
            downloadQueue.add(new DownloadInfo(key, path));
        }
        if (!TextUtils.isEmpty(item.mask)) {
            String key = MixItem.getResourceUrl("mask/" + item.mask);
            String path = MixItem.getResourcePath("mask/" + item.mask);
            downloadQueue.add(new DownloadInfo(key, path));
        }
        if (!TextUtils.isEmpty(item.bodyMask)) {
            String key = MixItem.getResourceUrl("mask/" + item.bodyMask);
            String path = MixItem.getResourcePath("mask/" + item.bodyMask);
            downloadQueue.add(new DownloadInfo(key, path));
        }
        // decoration is iterated with no null check, so the template must supply a list, which may
        // be empty.
        for (MixItem.Decoration d : item.decoration) {
            String key = MixItem.getResourceUrl("decoration/" + d.image);
            String path = MixItem.getResourcePath("decoration/" + d.image);
            downloadQueue.add(new DownloadInfo(key, path));
        }
        // Only art styles of type Model need a downloaded file, while a body filter always queues
        // its image.
        if (item.bodyArt != null) {
            ArtStyle style = ArtStyleManager.instance.findStyle(item.bodyArt.id);
            if (style.artType == ArtType.Model) {
                downloadQueue.add(new DownloadInfo(style.getModelUrl(), style.getModelPath()));
            }
        }
        if (item.bodyFilter != null) {
            Filter filter = FilterManager.instance.findFilter(item.bodyFilter.id);
            downloadQueue.add(new DownloadInfo(filter.getImageUrl(), filter.getImagePath()));
        }
        // A cartoonFilterId of 0 means no cartoon filter; the same check gates the filter step in
        // applyCartoonLayer.
        if (item.cartoonFilterId != 0) {
            Filter filter = FilterManager.instance.findFilter(item.cartoonFilterId);
            downloadQueue.add(new DownloadInfo(filter.getImageUrl(), filter.getImagePath()));
        }
        if (item.resultLayer != null) {
            MixItem.ResultLayer layer = item.resultLayer;
            if (!TextUtils.isEmpty(layer.material)) {
                String key = MixItem.getResourceUrl("material/" + layer.material);
                String path = MixItem.getResourcePath("material/" + layer.material);
                downloadQueue.add(new DownloadInfo(key, path));
            }
            if (!TextUtils.isEmpty(layer.lutFilter)) {
                String key = MixItem.getResourceUrl("lutFilter/" + layer.lutFilter);
                String path = MixItem.getResourcePath("lutFilter/" + layer.lutFilter);
                downloadQueue.add(new DownloadInfo(key, path));
            }
        }
        if (item.cartoonLayer!= null) {
            MixItem.CartoonLayer layer = item.cartoonLayer;
            if (!TextUtils.isEmpty(layer.lutFilter)) {
                String key = MixItem.getResourceUrl("lutFilter/" + layer.lutFilter);
                String path = MixItem.getResourcePath("lutFilter/" + layer.lutFilter);
                downloadQueue.add(new DownloadInfo(key, path));
            }
            if (!TextUtils.isEmpty(layer.material)) {
                String key = MixItem.getResourceUrl("material/" + layer.material);
                String path = MixItem.getResourcePath("material/" + layer.material);
                downloadQueue.add(new DownloadInfo(key, path));
            }
        }
        if (item.extraCartoonFaceList != null) {
            for (MixItem.ExtraCartoonFace cartoonFace : item.extraCartoonFaceList) {
                String key = MixItem.getResourceUrl("mask/" + cartoonFace.mask);
                String path = MixItem.getResourcePath("mask/" + cartoonFace.mask);
                downloadQueue.add(new DownloadInfo(key, path));
            }
        }
        // The build runs inside the download callback, so it starts whenever the last download
        // completes. The body is wrapped so that any throwable ends the run with a callback
        // instead of escaping.
        downloadNext(downloadQueue, new DownloadCallback() {
            @Override
            public void onFinish(int code) {
                try {
                    // Only -1 is treated as a failure; downloadNext otherwise reports 1.
                    if (code == -1) {
                        callback.onResult(null, -1);
                        return;
                    }
                    width = item.width;
                    height = item.height;
                    // Keeps the template width and scales the height to the source picture's
                    // aspect ratio. For example, width 1080 with a 1000x1500 picture gives 1080 /
                    // 1000 * 1500 = 1620.
                    if (!item.fixSize) {  // 长宽自适应
                        BitmapFactory.Options options = BitmapUtils.readBitmapBounds(sourcePath);
                        int actualWidth = options.outWidth;
                        int actualHeight = options.outHeight;
                        height = (int) (1d * width / actualWidth * actualHeight);
                    }
                    project = new Project(width, height);
                    float[] facePoints = new float[0];
                    // A configured background is added before every other layer.
                    if (!TextUtils.isEmpty(item.bg)) {  // 配置了背景图
                        String bgPath = MixItem.getResourcePath("background/" + item.bg);
                        Bitmap bgBitmap = BitmapFactory.decodeFile(bgPath);
                        project.addNewLayerFromBitmap(bgBitmap, false, false);
                        BitmapUtils.recycleBitmap(bgBitmap);
                    }
                    // bgType 0 takes the configured face degree as the rotation; the others keep
                    // the angle of the face picked on the face screen. Types 1 and 2 build the
                    // background from the user picture, and any other value adds no user
                    // background.
                    rotation = SettingsStore.getInstance().faceAngle;
                    if (item.bgType == 0) {
                        rotation = item.faceDegree;
                    } else if (item.bgType == 1 || item.bgType == 2){
                        Bitmap userBitmap = BitmapFactory.decodeFile(sourcePath);
                        if (item.bgType == 1) {  // 背景要检测到脸
                            // The user picture is stretched to exactly the project size, ignoring
                            // its aspect ratio. It is used only if the detector finds a face; a
                            // result that is null or holds one value or none counts as no face.
                            Bitmap portrait = Bitmap.createScaledBitmap(userBitmap, width, height, false);
                            facePoints = FaceDetector.instance.detect(portrait);
                            if (facePoints == null || facePoints.length <= 1) {  // 没检测到脸
                                callback.onResult(null, -1);
                                return;
                            } else {  // 检测到脸了
                                // 直接填充背景
                                project.addNewLayerFromBitmap(portrait, false, false);
                                BitmapUtils.recycleBitmap(portrait);
                            }
                        } else {
                            // For bgType 2, the user's body is placed by matching the user's face
                            // to the template face points. A null matrix means no face was found,
                            // and that fails the run.
                            Matrix matrix = computeFaceMatrix(userBitmap);
                            if (matrix == null) {
                                callback.onResult(null, -1);
                                return;
                            }
                            applyBodyEffects(matrix, userBitmap);
                        }
                        BitmapUtils.recycleBitmap(userBitmap);
                    }
                    if (sourceBitmap == null) {  // 没有人脸图片, 直接返回项目
                        callback.onResult(project, 1);
                        return;
                    }
                    // Detected on the unscaled face picture, so these points are in sourceBitmap
                    // coordinates. They are also kept on the instance for the extra cartoon faces.
                    float[] sourcePoints = FaceDetector.instance.detect(sourceBitmap);
                    ZendaRaHelper.this.facePoints = sourcePoints;
                    // facePos holds six numbers: x and y of the template's first anchor, the
                    // landmark index matched to it, x and y of the second anchor, and the landmark
                    // index matched to that.
                    int chinBottomIndex = item.facePos.get(2).intValue();
                    int chinTopIndex = item.facePos.get(5).intValue();
                    PointF fp1;
                    PointF fp2;
                    // With fixSize the anchors are the template's own coordinates. Otherwise they
                    // are the detected landmarks themselves, so with faceIndex 0
                    // computeFaceTransform's translation is zero and its scale 1 (1.2 for the
                    // enlarged templates). That leaves only the rotation about the first landmark.
                    if (item.fixSize) {
                        fp1 = new PointF(
                                item.facePos.get(0).floatValue(),
                                item.facePos.get(1).floatValue());  // 脸部中心点
                        fp2 = new PointF(
                                item.facePos.get(3).floatValue(),
                                item.facePos.get(4).floatValue());  // 脸部角度参考点
                    } else {
                        fp1 = new PointF(
                                sourcePoints[5 + faceIndex * 216 + chinBottomIndex * 2],
                                sourcePoints[5 + faceIndex * 216 + chinBottomIndex * 2 + 1]);  // 脸部中心点
                        fp2 = new PointF(
                                sourcePoints[5 + faceIndex * 216 + chinTopIndex * 2],
                                sourcePoints[5 + faceIndex * 216 + chinTopIndex * 2 + 1]);  // 脸部角度参考点
                    }
                    // 正式的人脸完成变换
                    Bitmap resultFaceBitma;  // 最终的人脸
                    Bitmap fullFaceBitmap;  // 填充到项目大小的人脸
                    float[] resultPoints;  // 变换后的人脸点位
                    Matrix faceMatrix = new Matrix();  // 脸部矩阵
                    // Fewer than two values means no face. The picture is then used as it is, and
                    // the identity faceMatrix leaves imagePoint at (0,0) and chinPoint in source
                    // coordinates. Landmarks come from the bundled placeholder face, so the mask
                    // and decorations can still be placed.
                    if (sourcePoints.length < 2) {  // 没检测到人脸
                        Matrix matrix = new Matrix();
                        matrix.postTranslate(fp1.x - 256f, fp1.y - 256f);
                        resultFaceBitma = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
                        // 没检测到脸使用假脸
                        Bitmap holdFace = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.mix_face_hold);
                        resultPoints = FaceDetector.instance.detect(holdFace);
                        fullFaceBitmap = sourceBitmap;
                        BitmapUtils.recycleBitmap(holdFace);
                    } else {
                        faceMatrix = computeFaceTransform(sourcePoints, fp1, fp2);
                        // The face is drawn into a canvas of the full project size, so detection
                        // on it yields landmarks already in project coordinates; the mask and
                        // decorations use those.
                        fullFaceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas cs = new Canvas(fullFaceBitmap);
                        cs.drawBitmap(sourceBitmap, faceMatrix, paint);

                        // 处理人脸点位
                        resultPoints = FaceDetector.instance.detect(fullFaceBitmap);
                        // If no face is found after the transform, the run fails.
                        if (resultPoints == null || resultPoints.length <= 1) {
                            callback.onResult(null, -1);
                            return;
                        }
                        // Applying the same transform to the bitmap alone gives a picture sized to
                        // the transformed face's bounds. imagePoint below is where that picture's
                        // top-left lands in the project.
                        resultFaceBitma = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), faceMatrix, true);
                    }

                    int bmpWidth = sourceBitmap.getWidth();
                    int bmpHeight = sourceBitmap.getHeight();
                    // The chin reference takes the x of the first anchor landmark, read from the
                    // first face's block, and the bottom edge of the face picture as y. It is then
                    // mapped with faceMatrix into project coordinates, and template 88013 uses it
                    // as the angle reference for the mask and decorations.
                    float[] chinPoint = new float[2];
                    if (sourcePoints.length < 2) {
                        chinPoint[0] = sourceBitmap.getWidth() / 2f;
                    } else {
                        chinPoint[0] = sourcePoints[5 + chinBottomIndex * 2];
                    }
                    chinPoint[1] = sourceBitmap.getHeight();
                    // Mapping the face picture's four corners and taking the smallest x and y
                    // gives the top-left of the transformed face.
                    float[] points = BitmapUtils.createQuadVertices(bmpWidth, bmpHeight);
                    faceMatrix.mapPoints(points);  // 脸部在背景图中的范围
                    faceMatrix.mapPoints(chinPoint);  // 下巴在背景图中的位置
                    PointF imagePoint = BitmapUtils.minPoint(points);
                    Size2 layerSize = new Size2(resultFaceBitma.getWidth(), resultFaceBitma.getHeight());

                    // Template 88024 uses the whole project-sized face canvas instead, placed at
                    // the origin with the project's size; computeFaceTransform also leaves this
                    // template unrotated.
                    if (item.id == 88024) {
                        BitmapUtils.recycleBitmap(resultFaceBitma);
                        imagePoint = new PointF(0, 0);
                        resultFaceBitma = fullFaceBitmap;
                        layerSize.init(project.width, project.height);
                    }

                    // 到这里, 人脸的变化已经完成, 接着处理卡通图层
                    Bitmap maskBitmap = null;
                    // buildMaskBitmap fills this with the mask's top-left in project coordinates.
                    // It stays (0,0) when the template has no mask.
                    PointF maskPoint = new PointF();
                    if (!TextUtils.isEmpty(item.mask)) {  // 构建卡通仿真脸蒙版
                        maskBitmap = buildMaskBitmap(maskPoint, resultPoints, chinPoint);
                    }
                    // The cartoon background layer is added before the cartoon face layer. Both
                    // cut themselves with the same maskBitmap, offset by their own positions.
                    if (!TextUtils.isEmpty(item.cartoonBg)) {  // 处理卡通仿真脸背景
                        addCartoonFace(layerSize, imagePoint, maskPoint, fp1, maskBitmap);
                    }
                    Bitmap cartoon = applyCartoonLayer(resultFaceBitma);  // 对生成的卡通图片应用LUT filter， 混合模式
                    // A null result from the effect chain means no cartoon layer is added.
                    if (cartoon != null) {
                        addCartoonLayer(cartoon, imagePoint, maskPoint, layerSize, maskBitmap);
                    }

                    // 添加饰品图层
                    addDecorations(resultPoints, chinPoint);

                    // With a resultLayer, the layered project is flattened into a project holding
                    // a single bitmap. A null from that step becomes a -1 failure.
                    Project resultProject = project;
                    if (item.resultLayer != null) {
                        resultProject = buildResultProject(item, project);
                    }

                    if (resultProject != null) {
                        callback.onResult(resultProject, 1);
                    } else {
                        callback.onResult(null, -1);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    // OutOfMemoryError gets its own code 2, which sets it apart from every other
                    // failure, since those all use -1.
                    if (t instanceof OutOfMemoryError) {
                        callback.onResult(null, 2);
                    } else {
                        callback.onResult(null, -1);
                    }
                }

            }
        });
    }

    /**
     * Flattens src into one bitmap, blends the result-layer material over it and applies the
     * result LUT. Each of those steps replaces and recycles its input, and the final bitmap is
     * wrapped in a new project. Returns null only when src yields no bitmap.
     */
    public Project buildResultProject(MixItem item, Project src) {
        // 合成图片
        Bitmap bmp = src.getProjectBitmap();
        if (bmp == null) {
            return null;
        }

        // 混合模式
        Bitmap enableBmp = null;
        if (!TextUtils.isEmpty(item.resultLayer.material)) {
            // Template blend ids go through CartoonManager before the lookup, the same translation
            // the cartoon layer's blend uses.
            int id = CartoonManager.toNewId(item.resultLayer.blendId);
            Blend blend = BlendManager.instance.findBlend(id);
            String path = MixItem.getResourcePath("material/" + item.resultLayer.material);
            Bitmap blendBitmap = BitmapFactory.decodeFile(path);
            // recycleSrc is true, so bmp is recycled here. enableBmp is null when either bitmap is
            // missing or already recycled.
            enableBmp = blendBitmaps(blend, bmp, blendBitmap, true);
            BitmapUtils.recycleBitmap(blendBitmap);
        }
        Bitmap bmp0 = enableBmp == null ? bmp : enableBmp;

        // lut
        Bitmap lutBmp = null;
        if (!TextUtils.isEmpty(item.resultLayer.lutFilter)) {
            String path = MixItem.getResourcePath("lutFilter/" + item.resultLayer.lutFilter);
            Bitmap lut = BitmapFactory.decodeFile(path);
            // applyLut recycles bmp0 and returns a new bitmap of the same size.
            lutBmp = applyLut(bmp0, lut, true);
        }
        Bitmap bmp1 = lutBmp == null ? bmp0 : lutBmp;

        return new Project(bmp1);
    }

    /**
     * The project of a two-person template: its background, downloaded from the CDN's
     * double_mix_res/background/, under the two cartoon faces, each fitted into its portrait's
     * faceRect, or into its half of the canvas when the template names none. Face i follows
     * portrait i (0 left, 1 right). A failed download answers null with code -1.
     */
    public void startDoubleMix(DoubleMixItem item, Bitmap left, Bitmap right, ResultCallback<Project> callback) {
        // An empty queue makes downloadNext report 1 at once, so templates without a background go
        // straight to building.
        Queue<DownloadInfo> downloadQueue = new ArrayDeque<>();
        String bgPath = DoubleMixItem.getResourcePath("background/" + item.bg);
        if (!TextUtils.isEmpty(item.bg)) {
            downloadQueue.add(new DownloadInfo(DoubleMixItem.getResourceUrl("background/" + item.bg), bgPath));
        }
        downloadNext(downloadQueue, code -> {
            // Any code other than 1 fails the build.
            if (code != 1) {
                callback.onResult(null, -1);
                return;
            }
            Project doubleProject = new Project(item.width, item.height);
            if (!TextUtils.isEmpty(item.bg)) {
                // The background is stretched to the template size and is added before either
                // face.
                Bitmap bg = BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(bgPath), item.width, item.height, true);
                doubleProject.addNewLayerFromBitmap(bg, false, false);
                BitmapUtils.recycleBitmap(bg);
            }
            Bitmap[] faces = {left, right};
            // Neither face bitmap may be null, because each one's aspect ratio is read to fit it
            // inside its rectangle.
            for (int i = 0; i < 2; i++) {
                FaceRect rect = item.mixPortraitParamList != null && item.mixPortraitParamList.size() > i
                        ? item.mixPortraitParamList.get(i).faceRect : null;
                // Without a configured rectangle each face gets half the canvas. For a 1000x800
                // template, face 0 starts at x 0 and face 1 at x 500, each 500 wide and 800 tall.
                if (rect == null) {
                    rect = new FaceRect(i * item.width / 2f, 0, item.width / 2f, item.height);
                }
                // fitRectCentered receives the rectangle's size and the face's aspect ratio. Its x
                // and y are offsets inside the rectangle, which is why they are added to rect.x
                // and rect.y.
                FaceRect fit = BitmapUtils.fitRectCentered(rect.width, rect.height,
                        (float) faces[i].getWidth() / faces[i].getHeight());
                Layer layer = new Layer();
                layer.changeImage(faces[i], doubleProject.id, false);
                layer.init(new FaceRect(rect.x + fit.x, rect.y + fit.y, fit.width, fit.height));
                // Only the left face is flagged as the user picture, but both faces can be moved.
                layer.isUserPicture = i == 0;
                layer.canMove = true;
                // Layer ids are the low 64 bits of a random UUID, the same scheme every layer in
                // this class uses.
                layer.id = UUID.randomUUID().getLeastSignificantBits();
                doubleProject.addLayer(layer);
            }
            callback.onResult(doubleProject, 1);
        });
    }

    /**
     * Renders src through the LUT in an offscreen EGL pbuffer the size of src. Both bitmaps are
     * uploaded as textures, the filter chain draws with the LUT filter type, and the framebuffer
     * is read back into a new bitmap of src's size. The chain and EGL resources are released
     * before returning, and src is recycled only when recycleSrc is set.
     */
    public final Bitmap applyLut(Bitmap src, Bitmap lutBitmap, boolean recycleSrc) {
        EglHelper eglHelper = new EglHelper();
        eglHelper.initPbuffer(src.getWidth(), src.getHeight());
        int textureId1 = BitmapUtils.createGlTexture(src, false);
        int textureId2 = BitmapUtils.createGlTexture(lutBitmap, true);
        GlFilterChain filterChain = new GlFilterChain();
        filterChain.draw(
                null, null, null, null,
                textureId1, textureId2, 1.0f, 0, Filter.Type.LUT.ordinal(),true
        );
        Bitmap resultBitmap = GlUtil.readBitmap(src.getWidth(), src.getHeight(), false);
        filterChain.release();
        eglHelper.release();
        eglHelper.release();
        if (recycleSrc) {
            BitmapUtils.recycleBitmap(src);
        }
        return resultBitmap;
    }

    /**
     * Draws topBmp onto bottomBmp with the blend's mode in an offscreen pbuffer sized to bottomBmp
     * and returns the read-back bitmap at that size. Returns null when either input is null or
     * recycled.
     */
    public final Bitmap blendBitmaps(Blend blend, Bitmap bottomBmp, Bitmap topBmp, boolean recycleSrc) {
        Bitmap[] blendBitmap = new Bitmap[1];
        if (bottomBmp == null || topBmp == null || bottomBmp.isRecycled() || topBmp.isRecycled()) {
            blendBitmap[0] = null;
        } else {
            int width = bottomBmp.getWidth();
            int height = bottomBmp.getHeight();
            EglHelper eglHelper = new EglHelper();
            eglHelper.initPbuffer(bottomBmp.getWidth(), bottomBmp.getHeight());
            int bottom = BitmapUtils.loadTexture(bottomBmp, -1, false);
            int top = BitmapUtils.loadTexture(topBmp, -1, false);
            BlendFilter blendFilter = new BlendFilter(blend.blendMode);
            blendFilter.draw(bottom, top, 1.0f);
            blendBitmap[0] = GlUtil.readBitmap(width, height, false);
            blendFilter.release();
            eglHelper.release();
            eglHelper.release();
        }
        // Recycling happens on the null path too, so a caller that passed recycleSrc must not
        // touch bottomBmp afterwards; topBmp is never recycled here.
        if (recycleSrc) {
            BitmapUtils.recycleBitmap(bottomBmp);
        }
        return blendBitmap[0];
    }

    /**
     * Adds one layer per template decoration, in list order. facePoints must be in project
     * coordinates (startMix passes the landmarks detected on the transformed face), and chinPoint
     * must be the mapped chin reference. A decoration with pos is fitted to two face landmarks,
     * and one without it is placed over the whole project rectangle.
     */
    public void addDecorations(float[] facePoints, float[] chinPoint) {
        for (MixItem.Decoration d : mixItem.decoration) {
            // For this template, entries marked inEN are skipped.
            if (mixItem.id == 88096) {
                if (d.inEN) {
                    continue;
                }
            }
            Layer decorationLayer = new Layer();
            Bitmap decorationBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath("decoration/" + d.image));
            float[] decorationPoints = BitmapUtils.createQuadVertices(decorationBitmap.getWidth(), decorationBitmap.getHeight());
            if (d.pos != null) {
                Matrix matrix1 = new Matrix();
                // pos uses the same six-slot layout as facePos. Its anchor coordinates are
                // truncated to whole pixels with intValue, and landmarks are read from the first
                // face's block.
                int p1 = d.pos.get(2).intValue();
                int p2 = d.pos.get(5).intValue();
                PointF dPoint1 = new PointF(
                        facePoints[5 + p1 * 2],
                        facePoints[5 + p1 * 2 + 1]);
                PointF dPoint2 = new PointF(
                        facePoints[5 + p2 * 2],
                        facePoints[5 + p2 * 2 + 1]);  // 脸部角度参考点
                if (mixItem.id == 88013) {
                    dPoint2 = new PointF(chinPoint[0], chinPoint[1]);  // 角度参考点使用下巴的点
                }
                // The decoration's template anchors take the ipF role and the face landmarks the
                // fp role, so the decoration is moved, scaled and rotated onto the face.
                calculateMatrix(
                        matrix1,
                        dPoint1,
                        dPoint2, // 脸部角度参考点
                        new PointF(d.pos.get(0).intValue(), d.pos.get(1).intValue()),
                        new PointF(d.pos.get(3).intValue(), d.pos.get(4).intValue()),
                        rotation
                );
                // createBitmap with a matrix yields a bitmap sized to the transformed bounds. Its
                // placement therefore comes from the mapped corners below, not from the matrix.
                Bitmap dBmp = Bitmap.createBitmap(
                        decorationBitmap, 0, 0,
                        decorationBitmap.getWidth(),
                        decorationBitmap.getHeight(),
                        matrix1, true);

                matrix1.mapPoints(decorationPoints);
                PointF decorationPoint = BitmapUtils.minPoint(decorationPoints);
                decorationLayer.changeImage(dBmp, project.id, false);
                // FaceRect is given the top-left of the mapped bounds, where the transformed bitmap
                // starts, together with its size.
                decorationLayer.init(new FaceRect(
                        decorationPoint.x, decorationPoint.y,
                        dBmp.getWidth(), dBmp.getHeight()));
                BitmapUtils.recycleBitmap(dBmp);
            } else {
                decorationLayer.changeImage(decorationBitmap, project.id, false);
                decorationLayer.init(new FaceRect(0, 0, width, height));
            }
            decorationLayer.isUserPicture = false;
            decorationLayer.canMove = d.canMove;
            // A blendId of 0 means no blend. Other values are looked up one lower without the
            // CartoonManager translation, so blendId 1 selects blend 0.
            if (d.blendId != 0) {
                decorationLayer.blend = BlendManager.instance.findBlend(d.blendId - 1);
            }
            decorationLayer.id = UUID.randomUUID().getLeastSignificantBits();
            project.addLayer(decorationLayer);

            BitmapUtils.recycleBitmap(decorationBitmap);
        }
    }

    /**
     * Masks the processed cartoon face and adds it as the user-picture layer at imagePoint with
     * layerSize. It then adds a project-sized layer for each extra cartoon face and finally
     * recycles faceBitmap. bodyMaskBitmap must be non-null whenever the template has a mask, and
     * startMix builds it under that same condition.
     */
    public void addCartoonLayer(Bitmap cartoonBitmap, PointF imagePoint, PointF maskPoint, Size2 layerSize, Bitmap bodyMaskBitmap) {
        if (!TextUtils.isEmpty(mixItem.mask)) {  // 卡通图层也使用人脸蒙版
            Canvas canvas = new Canvas(cartoonBitmap);
            // The mask is drawn into an offscreen layer saved with maskPaint, and restoring that
            // layer composites it with DST_IN. This keeps cartoon pixels only where the mask is
            // opaque.
            int count = canvas.saveLayer(
                    0, 0,
                    cartoonBitmap.getWidth(),
                    cartoonBitmap.getHeight(),
                    maskPaint
            );
            // Converts the mask's project position into the cartoon bitmap's coordinates. A mask
            // at (120,200) over a cartoon at (100,150) is drawn at (20,50).
            canvas.drawBitmap(bodyMaskBitmap, maskPoint.x - imagePoint.x, maskPoint.y - imagePoint.y, null);
            canvas.restoreToCount(count);
        }

        Layer cartoonLayer = new Layer();
        cartoonLayer.changeImage(cartoonBitmap, project.id, false);
        cartoonLayer.init(new FaceRect(
                imagePoint.x, imagePoint.y,
                layerSize.width, layerSize.height));
        cartoonLayer.isUserPicture = true;
        cartoonLayer.canMove = mixItem.cartoonFaceCanMove;
        cartoonLayer.id = UUID.randomUUID().getLeastSignificantBits();
        project.addLayer(cartoonLayer);
        BitmapUtils.recycleBitmap(cartoonBitmap);

        // 其他颜色卡通
        if (mixItem.extraCartoonFaceList != null && facePoints.length > 1) {
            for (MixItem.ExtraCartoonFace extra : mixItem.extraCartoonFaceList) {
                // Each extra face gets its own transparent canvas of the project size.
                Bitmap extraBitmap = Bitmap.createBitmap(
                        this.width, this.height,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(extraBitmap);
                int p1 = extra.facePos.get(2).intValue();
                int p2 = extra.facePos.get(5).intValue();
                PointF dPoint1 = new PointF(
                        facePoints[5 + p1 * 2],
                        facePoints[5 + p1 * 2 + 1]);
                PointF dPoint2 = new PointF(
                        facePoints[5 + p2 * 2],
                        facePoints[5 + p2 * 2 + 1]);  // 脸部角度参考点
                PointF ePoint1 = new PointF(
                        extra.facePos.get(0).floatValue(),
                        extra.facePos.get(1).floatValue());
                PointF ePoint2 = new PointF(
                        extra.facePos.get(3).floatValue(),
                        extra.facePos.get(4).floatValue());
                Matrix matrix = new Matrix();
                // Moves the first landmark onto the extra face's first anchor and scales by the
                // anchors' spacing over the landmarks' spacing. It then rotates by the extra
                // face's own degree instead of the run's rotation.
                calculateMatrix(
                        matrix,
                        ePoint1,
                        ePoint2,
                        dPoint1, dPoint2,
                        extra.degree
                );
                canvas.drawBitmap(faceBitmap, matrix, paint);

                if (!TextUtils.isEmpty(extra.mask)) {  // 其他颜色卡通仿真脸蒙版
                    // The mask is drawn straight onto the face canvas with DST_IN, without
                    // saveLayer, so it applies at (0,0) across the whole project-size canvas.
                    Canvas maskCanvas = new Canvas(extraBitmap);
                    Bitmap maskBmp = BitmapFactory.decodeFile(MixItem.getResourcePath("mask/" + extra.mask));
                    maskCanvas.drawBitmap(maskBmp, 0, 0, maskPaint);
                }

                project.addNewLayerFromBitmap(extraBitmap, false, false);
            }
        }
        // faceBitmap is recycled here, after its last use by the extra faces.
        BitmapUtils.recycleBitmap(faceBitmap);
    }

    /**
     * Places the template mask onto the face. The imagePoint argument is an output that receives
     * the top-left of the mask's mapped bounds, or (0,0) when the mask is used untransformed at full
     * size.
     */
    public Bitmap buildMaskBitmap(PointF imagePoint, float[] facePoints, float[] chinPoint) {
        Bitmap cartoonMaskBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath("mask/" + mixItem.mask));
        int maskWidth = cartoonMaskBitmap.getWidth();
        int maskHeight = cartoonMaskBitmap.getHeight();
        if (mixItem.maskPos != null) {
            Matrix matrix2 = new Matrix();
            // maskPos uses the six-slot anchor layout. As with decorations, its anchors are
            // truncated to int and landmarks come from the first face's block.
            int p1 = mixItem.maskPos.get(2).intValue();
            int p2 = mixItem.maskPos.get(5).intValue();
            PointF maskPoint1 = new PointF(
                    facePoints[5 + p1 * 2],
                    facePoints[5 + p1 * 2 + 1]);  // 脸部中心点
            PointF maskPoint2 = new PointF(
                    facePoints[5 + p2 * 2],
                    facePoints[5 + p2 * 2 + 1]);  // 脸部角度参考点
            if (mixItem.id == 88013) {
                maskPoint2 = new PointF(chinPoint[0], chinPoint[1]);  // 角度参考点使用下巴的点
            }
            // Maps the mask's anchors onto the face landmarks in project space and rotates by the
            // run's rotation about the first landmark.
            calculateMatrix(
                    matrix2,
                    maskPoint1, // 脸部中心点
                    maskPoint2, // 脸部角度参考点
                    new PointF(
                            mixItem.maskPos.get(0).intValue(),
                            mixItem.maskPos.get(1).intValue()),
                    new PointF(
                            mixItem.maskPos.get(3).intValue(),
                            mixItem.maskPos.get(4).intValue()),
                    rotation
            );
            // 保存变换过后的蒙版
            Bitmap bmp = Bitmap.createBitmap(
                    cartoonMaskBitmap, 0, 0,
                    cartoonMaskBitmap.getWidth(),
                    cartoonMaskBitmap.getHeight(),
                    matrix2, false);
            // The transformed bitmap is sized to its bounds, so the mapped corners give its
            // position, which is written into imagePoint.
            float[] points = BitmapUtils.createQuadVertices(maskWidth, maskHeight);
            matrix2.mapPoints(points);  // 人脸在背景图中的矩形范围
            imagePoint.set(BitmapUtils.minPoint(points));
            BitmapUtils.recycleBitmap(cartoonMaskBitmap);
            return bmp;
        } else {
            imagePoint.set(0, 0);
            return cartoonMaskBitmap;
        }
    }

    /**
     * Builds the cartoon background layer. The cartoon picture either fills the whole project, or
     * is stretched into the face's box (imagePoint, layerSize) and rotated about fp1 like the
     * face. It is then cut with the face mask and added as a layer that is not the user picture.
     */
    public void addCartoonFace(Size2 layerSize, PointF imagePoint, PointF maskPoint, PointF fp1, Bitmap bodyMaskBitmap) {
        // 生成卡通层
        Bitmap cartoonFaceBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath("background/" + mixItem.cartoonBg));
        int cartoonW = cartoonFaceBitmap.getWidth();
        int cartoonH = cartoonFaceBitmap.getHeight();
        Bitmap cartoonBitmap;
        float[] cartoonPoints = BitmapUtils.createQuadVertices(cartoonW, cartoonH);
        PointF cartoonPoint = new PointF();
        if (mixItem.cartoonBgFix) {
            // 填充整张图
            if (cartoonFaceBitmap.getWidth() != width || cartoonFaceBitmap.getHeight() != height) {  // 卡通的比例如果和project一样就复制, 如果不一样就填充
                cartoonBitmap = BitmapUtils.scaleBitmap(cartoonFaceBitmap, width, height, false);
            } else {
                // copy gives a mutable ARGB_8888 bitmap, which the mask Canvas below needs; a
                // bitmap decoded from a file is immutable.
                cartoonBitmap = cartoonFaceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            cartoonPoint.set(0, 0);
        } else {
            Matrix matrix3 = new Matrix();
            // Post-concatenation applies these steps in order. The picture's corner moves to
            // imagePoint, the picture stretches about that corner to layerSize, and it then
            // rotates about the face anchor fp1 by the run's rotation.
            matrix3.postTranslate(imagePoint.x, imagePoint.y);
            matrix3.postScale(
                    layerSize.width / cartoonW,
                    layerSize.height / cartoonH,
                    imagePoint.x, imagePoint.y
            );
            matrix3.postRotate(rotation, fp1.x, fp1.y);
            cartoonBitmap = Bitmap.createBitmap(
                    cartoonFaceBitmap, 0, 0,
                    cartoonW,
                    cartoonH,
                    matrix3, false);
            // The mapped corners give the top-left of the rotated picture, needed because
            // createBitmap drops the translation.
            matrix3.mapPoints(cartoonPoints);
            cartoonPoint = BitmapUtils.minPoint(cartoonPoints);
        }

        if (!TextUtils.isEmpty(mixItem.mask)) {
            Canvas canvas = new Canvas(cartoonBitmap);
            int count = canvas.saveLayer(
                    0, 0,
                    cartoonBitmap.getWidth(),
                    cartoonBitmap.getHeight(),
                    maskPaint
            );
            // Same conversion as in addCartoonLayer, but relative to this layer's own top-left.
            canvas.drawBitmap(bodyMaskBitmap, maskPoint.x - cartoonPoint.x, maskPoint.y - cartoonPoint.y, null);
            canvas.restoreToCount(count);
        }
        Layer layer2 = new Layer();
        layer2.changeImage(cartoonBitmap, project.id, false);
        layer2.init(new FaceRect(
                cartoonPoint.x, cartoonPoint.y,
                cartoonBitmap.getWidth(), cartoonBitmap.getHeight()));
        layer2.isUserPicture = false;
        layer2.canMove = mixItem.cartoonFaceCanMove;
        layer2.id = UUID.randomUUID().getLeastSignificantBits();
        project.addLayer(layer2);
        BitmapUtils.recycleBitmap(cartoonBitmap);
        BitmapUtils.recycleBitmap(cartoonFaceBitmap);
    }

    /**
     * Runs the cartoon-layer effects in a fixed order: LUT, blend with material, glitch, then the
     * cartoon filter. The LUT, blend and filter steps recycle the bitmap they consume. The
     * one-element array is shared with GlitchCallback.
     */
    public Bitmap applyCartoonLayer(Bitmap cartoonBitmap) {
        Bitmap[] processedCartoon = new Bitmap[]{cartoonBitmap};
        if (mixItem.cartoonLayer != null) {
            // lut
            if (!TextUtils.isEmpty(mixItem.cartoonLayer.lutFilter)) {
                String path = MixItem.getResourcePath("lutFilter/" + mixItem.cartoonLayer.lutFilter);
                Bitmap lutFilterBitmap = BitmapFactory.decodeFile(path);
                processedCartoon[0] = applyLut(cartoonBitmap, lutFilterBitmap, true);
            }
            // 混合模式
            int id = CartoonManager.toNewId(mixItem.cartoonLayer.blendId);
            if (mixItem.cartoonLayer.blendId != 0) {
                Blend blend = BlendManager.instance.findBlend(id);
                String path = MixItem.getResourcePath("material/" + mixItem.cartoonLayer.material);
                Bitmap material = BitmapFactory.decodeFile(path);
                processedCartoon[0] = blendBitmaps(blend, processedCartoon[0], material, true);
            }
            // 炫彩
            int glitchId = mixItem.cartoonLayer.glitchId;
            if (glitchId != 0) {
                Glitch glitch = GlitchManager.instance.findGlitch(glitchId);
                glitch.timePercent = 1;
                Bitmap glitchTemp = processedCartoon[0];
                GlitchManager.instance.applyGlitch(glitch, glitchTemp, true, new GlitchCallback(this, processedCartoon));
            }
        }
        // 调色
        if (mixItem.cartoonFilterId != 0) {
            Filter filter = FilterManager.instance.findFilter(mixItem.cartoonFilterId);
            Bitmap cartoon = processedCartoon[0];
            processedCartoon[0] = applyFilter(filter, cartoon, true);
        }
        return processedCartoon[0];
    }

    /**
     * FilterManager hands the filtered picture to the callback, and the original is drawn over it
     * with DST_IN, so filtered pixels stay only where the original is opaque and transparent
     * cutouts survive. The method returns whatever the callback stored, so it gives null unless
     * the callback has run by the time applyFilter returns. With takePhoto the input is recycled.
     */
    public final Bitmap applyFilter(Filter filter, final Bitmap cartoon, boolean takePhoto) {
        final Bitmap[] adjustBitmap = new Bitmap[1];
        FilterManager.instance.applyFilter(
                filter, cartoon,
                filter.lutPercent, filter.lutGrain, new FilterCallback() {
                    @Override
                    public void onCallback(Object object, int errCode) {
                        Bitmap adjust = (Bitmap) object;
                        Canvas canvas = new Canvas(adjust);
                        canvas.drawBitmap(cartoon, 0, 0, maskPaint);
                        adjustBitmap[0] = adjust;
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
        if (takePhoto) {
            BitmapUtils.recycleBitmap(cartoon);
        }
        return adjustBitmap[0];
    }

    /**
     * Builds the background layer of the user's body at project size. It draws either the user
     * picture or, for most templates, only its segmented portrait through matrix, then optionally
     * styles, filters and cuts it with the body mask. The result is added with the template's move
     * flag.
     */
    public void applyBodyEffects(Matrix matrix, Bitmap userBitmap) {
        Bitmap bg = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888);
        Canvas bgCanvas = new Canvas(bg);
        // Templates 88031 and 88012 draw the whole user picture without segmentation.
        if (mixItem.id == 88031 ||
                mixItem.id == 88012) {
            bgCanvas.drawBitmap(userBitmap, matrix, paint);
        } else {
            Bitmap matte = PortraitSegmenter.instance.segment(userBitmap, false);
            bgCanvas.drawBitmap(matte, matrix, paint);
            BitmapUtils.recycleBitmap(matte);
        }
        if (mixItem.bodyArt != null) {  // 绘画
            ArtStyle style = ArtStyleManager.instance.findStyle(mixItem.bodyArt.id);
            style.setIntensity(mixItem.bodyArt.intensity);
            Bitmap[] artBitmap = new Bitmap[1];
            // The styled result is taken from artBitmap after applyStyle returns; the array is
            // handed to BodyArtCallback together with bg.
            ArtStyleManager.instance.applyStyle(style, bg, new BodyArtCallback(this, bg, artBitmap));
            bg = artBitmap[0];
        }
        if (mixItem.bodyFilter != null) {  // 调色
            Filter filter = FilterManager.instance.findFilter(mixItem.bodyFilter.id);
            bg = applyFilter(filter, bg, true);
        }
        // The body mask is drawn at (0,0) with DST_IN, so only body pixels under opaque mask areas
        // remain.
        if (!TextUtils.isEmpty(mixItem.bodyMask)) {
            Canvas canvas1 = new Canvas(bg);
            Bitmap maskBmp = BitmapFactory.decodeFile(MixItem.getResourcePath("mask/" + mixItem.bodyMask));
            canvas1.drawBitmap(maskBmp, 0, 0, maskPaint);
            BitmapUtils.recycleBitmap(maskBmp);
        }
        project.addNewLayerFromBitmap(bg, false, mixItem.bgPortraitCanMove);
        BitmapUtils.recycleBitmap(bg);
    }

    /**
     * Returns a matrix that moves the user's first anchor landmark onto the template's first face
     * point and scales by the template's anchor spacing over the user's, with no rotation. Returns
     * null when no face is detected. Unlike computeFaceTransform, it reads landmarks from the
     * faceIndex block.
     */
    public Matrix computeFaceMatrix(Bitmap userBitmap) {
        Matrix matrix = null;
        float[] userFacePoints = FaceDetector.instance.detect(userBitmap);
        if (userFacePoints != null && userFacePoints.length > 1) {
            int p1 = mixItem.facePos.get(2).intValue();
            int p2 = mixItem.facePos.get(5).intValue();
            PointF imagePoint1 = new PointF(
                    userFacePoints[5 + faceIndex * 216 + p1 * 2],
                    userFacePoints[5 + faceIndex * 216 + p1 * 2 + 1]);  // 脸部中心点
            PointF imagePoint2 = new PointF(
                    userFacePoints[5 + faceIndex * 216 + p2 * 2],
                    userFacePoints[5 + faceIndex * 216 + p2 * 2 + 1]);  // 脸部角度参考点
            PointF faceInBgPoint1 = new PointF(
                    mixItem.facePos.get(0).floatValue(),
                    mixItem.facePos.get(1).floatValue());
            PointF faceInBgPoint2 = new PointF(
                    mixItem.facePos.get(3).floatValue(),
                    mixItem.facePos.get(4).floatValue());
            matrix = new Matrix();
            calculateMatrix(
                    matrix,
                    faceInBgPoint1, // 脸部中心点
                    faceInBgPoint2, // 脸部角度参考点
                    imagePoint1,
                    imagePoint2,
                    0f
            );
            Bitmap userFaceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(userFaceBitmap);
            canvas1.drawBitmap(userBitmap, matrix, paint);
        }
        return matrix;
    }

    /**
     * Works through the queue one file at a time. An existing file is skipped at once, a missing
     * one is downloaded, and the next entry starts only after a SUCCESS update. The callback gets
     * 1 once the queue is empty and -1 on the first FAIL, after which the remaining entries are
     * left in the queue.
     */
    public final void downloadNext(Queue<DownloadInfo> queue, final DownloadCallback callback) {
        if (queue.isEmpty()) {
            callback.onFinish(1);
            return;
        }
        DownloadInfo info = queue.remove();
        try {
            File file = new File(info.path);
            if (file.exists()) {
                if (queue.isEmpty()) {
                    callback.onFinish(1);
                } else {
                    downloadNext(queue, callback);
                }
            } else {
                DownloadManager.getInstance().download("tag", info.url, info.path, new DownloadManager.DownloadListener() {
                    @Override
                    public void update(String tag, long cur, long total, DownloadState state) {
                        // ING updates carry progress and are ignored, and states other than FAIL
                        // and SUCCESS do nothing either.
                        if (state != DownloadState.ING) {
                            if (state == DownloadState.FAIL) {
                                callback.onFinish(-1);
                                Log.d("ZendaRaHelper", "update: 下载失败");
                            } else if (state == DownloadState.SUCCESS) {
                                if (queue.isEmpty()) {
                                    callback.onFinish(1);
                                } else {
                                    downloadNext(queue, callback);
                                }
                            }
                        }
                    }
                });
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算缩放矩阵
     * 第一步，把ipF1移到fp1
     * 第二步，缩放
     * 第三步，旋转
     */
    public void calculateMatrix(Matrix matrix, PointF fp1, PointF fp2, PointF ipF1, PointF ipF2, float degree) {
        // Maps the ipF frame onto the fp frame: ipF1 lands on fp1, the scale is distance(fp1,fp2)
        // / distance(ipF1,ipF2), and rotation is about fp1. Example: fp (300,400),(300,500) with
        // ipF (50,60),(50,260) gives a shift of (250,340) and scale 0.5, landing ipF2 on
        // (300,500). The two ipF points must differ, or the divisor is zero.
        matrix.postTranslate(fp1.x - ipF1.x, fp1.y - ipF1.y);
        double d1 = BitmapUtils.distanceBetween(fp1, fp2);
        double d2 = BitmapUtils.distanceBetween(ipF1, ipF2);
        float scale = (float) (d1 / d2);
        Log.d("ZendaRaHelper", "calculateMatrix: scale = " + scale);
        matrix.postScale(scale, scale, fp1.x, fp1.y);
        matrix.postRotate(degree, fp1.x, fp1.y);
    }

    /**
     * Uses the same translate, scale and rotate scheme as calculateMatrix to map the face
     * picture's landmarks (read from the first face's block) onto fp1 and fp2, with
     * template-specific changes. When the template defines faceRect, all of that is discarded,
     * because setTranslate resets the matrix and the whole face picture is scaled into faceRect
     * instead.
     */
    public Matrix computeFaceTransform(float[] facePoints, PointF fp1, PointF fp2) {
        int p1 = mixItem.facePos.get(2).intValue();
        int p2 = mixItem.facePos.get(5).intValue();
        PointF imagePoint1 = new PointF(
                facePoints[5 + p1 * 2],
                facePoints[5 + p1 * 2 + 1]);  // 脸部中心点
        PointF imagePoint2 = new PointF(
                facePoints[5 + p2 * 2],
                facePoints[5 + p2 * 2 + 1]);  // 脸部角度参考点
        // 生成变换矩阵
        Matrix faceMatrix;
        faceMatrix = new Matrix();
        float dx = fp1.x - imagePoint1.x;
        float dy = fp1.y - imagePoint1.y;
        double d1 = BitmapUtils.distanceBetween(fp1, fp2);
        double d2 = BitmapUtils.distanceBetween(imagePoint1, imagePoint2);
        float s = (float) (d1 / d2);
        PointF pivot = new PointF(fp1.x, fp1.y);
        if (mixItem.id == 88069 ||
                mixItem.id == 88070 ||
                mixItem.id == 88072 ||
                mixItem.id == 88073) {
            // 这几个模板放大1.2倍
            s *= 1.2;
        }
        faceMatrix.postTranslate(dx, dy);
        faceMatrix.postScale(s, s, pivot.x, pivot.y);
        // 88024 is left unrotated; it is also the template that uses the full-canvas face in
        // startMix.
        if (mixItem.id == 88024) {
            faceMatrix.postRotate(0f, pivot.x, pivot.y);
        } else {
            faceMatrix.postRotate(rotation, pivot.x, pivot.y);
        }

        if (mixItem.faceRect != null) {
            // 左上角平移到正确位置之后, 缩放到正确大小
            faceMatrix.setTranslate(mixItem.faceRect.x, mixItem.faceRect.y);
            faceMatrix.postScale(mixItem.faceRect.width / faceBitmap.getWidth(), mixItem.faceRect.height / faceBitmap.getHeight(), mixItem.faceRect.x, mixItem.faceRect.y);
        }
        return faceMatrix;
    }


    /**
     * errorCode is 1 with a project, -1 with null on failure, or 2 with null after an
     * OutOfMemoryError in startMix.
     */
    public interface ResultCallback<T> {
        void onResult(T result, int errorCode);
    }

    /**
     * Receives 1 when every queued file is present and -1 when a download failed.
     */
    public interface DownloadCallback {
        void onFinish(int code);
    }
}
