/*
 * Renders an animated project into a GIF or an MP4 file and lets callers cancel exports that are
 * still running. exportGif makes an offscreen EGL pbuffer whose size fits the project's aspect
 * ratio inside a param.size square. It renders each frame in its own loop on the calling thread,
 * hands the frames to a GifExporter, and copies the finished file to param.outPath in the done
 * callback. exportMp4 gets an ExportConfig either from the factory or from a size and bitrate
 * computed here, then starts a VideoExportTask. Both kinds of export register in the public lists
 * of the shared INSTANCE, so cancelAll can reach them.
 */
package app.export.helper;

import com.calvinia.cartoon.App;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.Log;

import app.utils.FaceRect;
import app.animate.render.AnimateProjectRenderer;
import app.personality.render.PersonalityRenderer;
import app.calvalor.task.BitmapUtils;
import app.gif.GifExporter;
import app.image.util.ImageMaskUtil;
import com.calvinia.cartoon.App;
import app.media.video.export.ExportConfig;
import app.media.video.export.ExportListener;
import app.media.video.export.ExportResult;
import app.media.video.export.VideoExportTask;
import app.render.EglHelper;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.GifExportParam;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.bean.VideoExportParam;
import com.calvinia.cartoon.bean.VideoLayer;

import app.asset.GlUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnimateExporter {
    /**
     * Shared instance whose two lists hold every export that is still running.
     */
    public static final AnimateExporter INSTANCE = new AnimateExporter();

    /**
     * exportMp4 adds each task before starting it, and the task's onEnd removes it; cancelAll
     * walks this list.
     */
    public final List<VideoExportTask> exportTasks = new ArrayList<>();
    /**
     * An exporter stays here while its frame loop runs. The loop reads the cancelled flag that
     * cancelAll sets before it renders each frame.
     */
    public final List<GifExporter> gifExporters = new ArrayList<>();

    public void exportGif(Project project, AnimateItem animateItem, ProjectAnimate projectAnimate,
                          GifExportParam param, final BaseProject.SaveCallback callback) {
        // The 1f forces float division; plain int division of 1080 by 1920 would give 0 instead of
        // 0.5625.
        float aspectRatio = project.width * 1f / project.height;
        FaceRect faceRect = BitmapUtils.fitRectCentered(param.size, param.size, aspectRatio);
        // The fitted rect is truncated to whole pixels, and those two ints size both the pbuffer
        // and every frame bitmap.
        int texWidth = (int) faceRect.width;
        int texHeight = (int) faceRect.height;

        // The surface and context are created here and released when the export ends, fails or
        // is cancelled.
        EglHelper glCore = new EglHelper();
        glCore.initPbuffer(texWidth, texHeight);

        AnimateProjectRenderer previewRenderer = new AnimateProjectRenderer(App.context);
        // Texture ids, blend filters and video renderers belong to GL state from earlier
        // rendering, so each layer's copy is cleared before drawing in this new context.
        for (Layer layer : project.layers) {
            layer.textureId = -1;
            layer.blendFilter = null;
            // Only a VideoLayer that is not also a FrameLayer has its renderer dropped.
            if (!(layer instanceof FrameLayer) && layer instanceof VideoLayer) {
                ((VideoLayer) layer).videoLayerRenderer = null;
            }
        }
        previewRenderer.project = project;
        previewRenderer.setAspectRatio(project.width / (float) project.height);
        previewRenderer.animateItem = animateItem;

        // Saber params are applied only when the animate data has them, and saberBean is updated
        // only if the renderer already holds one.
        if (projectAnimate != null && projectAnimate.saberParamBean != null) {
            previewRenderer.saberParams = projectAnimate.saberParamBean;
            if (previewRenderer.saberBean != null) {
                previewRenderer.saberBean.setParams(projectAnimate.saberParamBean);
            }
        }

        // Captured so onDone can log how long the whole export took.
        long startTime = System.currentTimeMillis();

        final GifExporter gifExporter = new GifExporter();
        gifExporters.add(gifExporter);
        gifExporter.init();
        // On success, onDone copies the GIF from the exporter's output path to param.outPath; on
        // failure it reports null and false. Either way it first releases the GL context.
        gifExporter.callback = new GifExporter.Callback() {
            @Override
            public void onDone(boolean success, String outputFilePath) {
                Log.d("AnimateExporterHelper", "gif export cost time: " + (System.currentTimeMillis() - startTime));
                glCore.release();
                if (success) {

                    // A copy failure is logged and reported as a failed export.
                    String dstPath = param.outPath;
                    try {
                        ImageMaskUtil.createFileWithParents(new File(dstPath));
                        if (!ImageMaskUtil.copyFileByPath(outputFilePath, dstPath)) {
                            throw new IOException("copy failed: " + dstPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onCallback(null, false);
                        return;
                    }
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file
                    // so it appears in the gallery.
                    if (param.toDCIM) {
                        App.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + param.outPath)));
                    }

                    callback.onCallback(param.outPath, true);
                } else {
                    callback.onCallback(null, false);
                }
            }
        };
        // Integer division sets the frame step. At 15 fps it is 66 ms, so a timeMS of 3000 yields
        // frames at 0, 66, …, 2970, which is 46 frames. param.fps must be at least 1, because 0
        // throws ArithmeticException.
        long frameMs = 1000 / param.fps;
        for (long timeMs = 0; timeMs < param.timeMS; timeMs += frameMs) {
            // A cancel releases the context, removes the exporter from the list and reports a
            // failed export without calling finish.
            if (gifExporter.cancelled) {
                gifExporters.remove(gifExporter);
                glCore.release();
                callback.onCallback(null, false);
                return;
            }
            // Multiplying by 1000 turns the millisecond timestamp into microseconds for
            // renderFrame.
            Bitmap bitmap = GlUtil.readBitmap(previewRenderer.renderFrame(texWidth, texHeight, timeMs * 1000),
                    texWidth, texHeight, false);
            // A readback whose size differs from the target is scaled to texWidth by texHeight,
            // and the original is recycled so only one bitmap per frame stays alive.
            if (bitmap.getWidth() != texWidth || bitmap.getHeight() != texHeight) {
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, texWidth, texHeight, true);
                bitmap.recycle();
                bitmap = scaleBitmap;
            }
            // Every frame gets the same delay, frameMs, so playback speed matches the render step.
            gifExporter.addFrame(bitmap, (int) frameMs);
        }
        // finish runs only after the last frame. Removing the exporter afterwards means cancelAll
        // no longer flags it.
        gifExporter.finish();
        gifExporters.remove(gifExporter);
    }

    /**
     * Reports a failed export if the output file cannot be created.
     */
    public void exportMp4(Project project, VideoExportParam param, final BaseProject.SaveCallback callback) {
        // Validates the output path first, then builds the config and starts the task; the outcome
        // reaches callback only through the listener's onEnd.
        final String dstPath = param.path;
        try {
            ImageMaskUtil.createFileWithParents(new File(dstPath));
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("AnimateExporterHelper", "exportMp4: error");
            callback.onCallback(null, false);
            return;
        }

        final ExportConfig finalConfig;
        // With toLongSide, the factory derives the whole config from the preset and the project
        // ratio. Otherwise size, alignment and bitrate are computed below.
        if (param.toLongSide) {
            finalConfig = ExportConfig.Factory.create(
                    param.exportDefinedConfig, project.width * 1f / project.height, dstPath, false, "", ""
                    , param.durationUs, param.frameRate, false);
        } else {
            // 适配项目比例
            int definedConfig = param.exportDefinedConfig;
            float ratio = project.width * 1f / project.height;
            long durationUs = param.durationUs;
            float frameRate = param.frameRate;

            // Step1:计算输出尺寸
            int[] exportSize = new int[2];
            // The preset's base size becomes the short side. For a ratio above baseRatio it is the
            // height and the width is height × ratio, so 720 at 16/9 gives 1280 × 720. Otherwise
            // it is the width and the height is width ÷ ratio.
            int targetLongSide = ExportConfig.Factory.baseSize(definedConfig);
            if (ImageMaskUtil.isGreaterThan(ratio, ExportConfig.Factory.baseRatio.floatValue())) { //横屏
                exportSize[1] = targetLongSide;
                exportSize[0] = Math.round(exportSize[1] * ratio);
            } else {
                exportSize[0] = targetLongSide;
                exportSize[1] = Math.round(exportSize[0] / ratio);
            }

            // Step1-2: 如果上一步计算得到了更大的尺寸,则计算原始最大尺寸
            int maxConfigSize = 0;
            // Presets come in groups of three that share a pixel cap. A preset outside 1–18 leaves
            // the cap at 0, so the check below always applies with 0.
            switch (definedConfig) {
                case 1:
                case 2:
                case 3: {
                    maxConfigSize = 640;
                    break;
                }
                case 4:
                case 5:
                case 6: {
                    maxConfigSize = 720;
                    break;
                }
                case 7:
                case 8:
                case 9: {
                    maxConfigSize = 1280;
                    break;
                }
                case 10:
                case 11:
                case 12: {
                    maxConfigSize = 1920;
                    break;
                }
                case 13:
                case 14:
                case 15: {
                    maxConfigSize = 2560;
                    break;
                }
                case 16:
                case 17:
                case 18: {
                    maxConfigSize = 3840;
                    break;
                }
            }
            // If either side passes the cap, the long side is set to the cap and the short side is
            // recomputed from the ratio. For example, with a ratio of 0.5, a base of 1080 and a
            // cap of 1920, 1080 × 2160 becomes 960 × 1920.
            if (exportSize[0] > maxConfigSize || exportSize[1] > maxConfigSize) {
                if (ImageMaskUtil.isGreaterThan(ratio, ExportConfig.Factory.baseRatio.floatValue())) { //横屏
                    // 短边size = 长边size / 视频宽高比
                    exportSize[0] = maxConfigSize;
                    exportSize[1] = Math.round(exportSize[0] / ratio);
                } else {
                    exportSize[1] = maxConfigSize;
                    exportSize[0] = Math.round(exportSize[1] * ratio);
                }
            }

            // Step1-3: 根据能力继续微调,需要被2整除,有的机型或者视频还需要被4或8或16整除
            // 通过遍历所有硬编码器,找到支持avc的编码器,就指定视频能力来微调,找不到就统一被8整除
            int count = MediaCodecList.getCodecCount();
            boolean isAvc = false;
            // 遍历所有编码器
            for (int i = 0; i < count && !isAvc; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                // 判断是否是编码器
                if (!codecInfo.isEncoder()) {
                    continue;
                }
                // 判断是否支持指定mime类型
                String[] supportedTypes = codecInfo.getSupportedTypes();
                for (String type : supportedTypes) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(type)) {
                        // 获取编码器的视频能力
                        MediaCodecInfo.CodecCapabilities capabilities =
                                codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                        // A null capability skips only this type entry, and the search goes on.
                        if (capabilities == null) {
                            continue;
                        }
                        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                        int alignWidth = videoCapabilities.getWidthAlignment();
                        int alignHeight = videoCapabilities.getHeightAlignment();

                        exportSize[0] = (int) (exportSize[0] * 1f / alignWidth) * alignWidth;
                        exportSize[1] = (int) (exportSize[1] * 1f / alignHeight) * alignHeight;
                        isAvc = true;
                        break;
                    }
                }
            }
            // The fallback rounds to the nearest multiple of 8 rather than flooring, so 823
            // becomes 824.
            if (!isAvc) {
                Log.e("ExportConfig", "calcExportSize: no capability info found???");
                exportSize[0] = Math.round(exportSize[0] / 8f) * 8;
                exportSize[1] = Math.round(exportSize[1] / 8f) * 8;
            }
            // Step2:根据当前项目宽高, 导出尺寸, 导出配置, 计算码率
            int videoBitrate = ExportConfig.Factory.calcBitrate(definedConfig, frameRate, exportSize[0], exportSize[1]);

            finalConfig = new ExportConfig(
                    dstPath,
                    false,
                    "",
                    "",
                    durationUs,
                    exportSize[0],
                    exportSize[1],
                    frameRate,
                    videoBitrate,
                    10,
                    false,
                    192000,
                    null
            );
        }

        // The task is listed before it starts, so cancelAll can reach it for its whole run.
        final VideoExportTask task = new VideoExportTask();
        exportTasks.add(task);
        PersonalityRenderer renderer = new PersonalityRenderer();
        // The renderer draws from project.clone() rather than from the caller's instance.
        renderer.project = project.clone();
        task.init(renderer, null);
        // Progress is ignored; onEnd unlists and releases the task before reporting the outcome.
        task.start(finalConfig, new ExportListener() {
            @Override
            public void onProgressed(long currentTimeUs, long totalTimeUs) {
            }

            @Override
            public void onEnd(ExportConfig config, ExportResult code, Uri uri) {
                exportTasks.remove(task);
                task.release();

                if (code.resultCode == ExportResult.CANCELLED) {
                    // cancelled: nothing to report
                } else if (code.resultCode == ExportResult.SUCCESS) {
                    String path;
                    // The reported path is the result Uri's string when the config uses a Uri,
                    // otherwise the config's file path.
                    if (finalConfig.useUri) {
                        path = uri.toString();
                    } else {
                        path = config.path;
                    }
                    callback.onCallback(path, true);
                } else {
                    Log.d("AnimateExporterHelper", "onEnd: " + code.resultCode);
                    callback.onCallback(null, false);
                }
            }
        });
    }

    /**
     * Unfinished video tasks are cancelled directly. GIF exporters are only flagged, and their
     * frame loop stops before the next frame and reports a failure.
     */
    public void cancelAll() {
        for (VideoExportTask task : exportTasks) {
            if (task != null && !task.isFinished()) {
                task.cancel();
            }
        }

        for (GifExporter exporter : gifExporters) {
            if (exporter != null) {
                exporter.cancelled = true;
            }
        }
    }
}
