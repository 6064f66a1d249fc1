/*
 * Holds an animated-effect project (the picture project, the chosen effect template, saber and
 * dispersion settings) and exports it as a GIF or an MP4. Both export methods first resolve the
 * effect from templateId if animateItem is null, start the dispersion pass on the user layer
 * bitmap when the effect has a dispersionBean, and copy dispersionInfo onto a clone of the effect.
 * That clone and a project clone go to the exporter. On success the output path is stored in
 * resultPathGif or resultPathMp4, the project is saved through EffectManager, and the caller's
 * callback gets true. save always takes the MP4 path.
 */
package com.calvinia.cartoon.bean;

import android.graphics.PointF;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Keep;
import app.callback.ResultCallback;
import app.export.helper.AnimateExporter;
import app.export.helper.DispersionHelper;
import app.export.helper.ExportEndListener;
import app.export.helper.ExportPaths;
import app.resource.manager.AnimateManager;
import app.manager.EffectManager;
import app.util.PathUtils;
import app.util.AlignMath;
import utils.FileUtils;
import app.media.video.export.ExportConfig;
import app.media.video.export.VideoExportTask;
import app.dispersion.render.DispersionRenderLayer;

import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;

import java.io.File;
import java.io.IOException;

public class ProjectAnimate extends BaseProject implements Cloneable {
    public Project project;
    /**
     * Marked transient, so Java serialization skips it; both export methods reload it from
     * templateId when it is null.
     */
    @Keep
    public transient AnimateItem animateItem; // 当前应用的特效
    public SaberInfo saberInfo;
    /**
     * Handed to the render layer as saberParams in saveMp4.
     */
    public SaberParamBean saberParamBean;
    /**
     * User-edited dispersion settings; when set they override the values on the exported effect
     * clone's dispersionBean.
     */
    public DispersionInfo dispersionInfo;

    public boolean isUseCelebs = false;
    public long templateId; // 特效id
    public String layerPath;
    public String resultPathGif;
    public String resultPathMp4;

    public ProjectAnimate() {
    }

    @Keep
    public ProjectAnimate(long id) {
        this.id = id;
        // Per-project folder under the root: root "/r" and id 42 give "/r/42/layer". The no-arg
        // constructor leaves this null.
        layerPath = PathUtils.getRootPath() + File.separator + id + File.separator + "layer";
    }

    @Override
    @Keep
    public String getInfoPath(long id) {
        // Builds the path from the argument rather than this.id, so it can locate any project's
        // info file.
        return PathUtils.getRootPath() + File.separator + id + File.separator + "info_animate.json";
    }

    @Keep
    @Override
    public void save(SaveCallback callback) {
        // Saving means exporting an MP4; a GIF is produced only when saveGif is called.
        saveMp4(callback);
    }

    @Keep
    public void saveGif(SaveCallback callback) {
        // The cast to int keeps only the low 32 bits of templateId.
        if (animateItem == null) {
            // 根据模板id获取模板
            animateItem = AnimateManager.instance.findById((int) templateId);
        }
        if (animateItem.dispersionBean != null) {
            // Processes the user layer bitmap and reports its output through the callback, which
            // stores it in the static DispersionHelper.cachePath.
            DispersionHelper.applyDispersion(project.getUserLayerBitmap(), new ResultCallback<String>() {
                @Override
                public void onCallback(String result) {
                    DispersionHelper.cachePath = result;
                }
            });
        }
        AnimateItem exportItem = animateItem.clone();
        if (dispersionInfo != null) {
            // direction needs at least two entries: index 0 becomes x and index 1 becomes y.
            exportItem.dispersionBean.direction = new PointF(dispersionInfo.direction[0], dispersionInfo.direction[1]);
            exportItem.dispersionBean.shape = dispersionInfo.shape;
            exportItem.dispersionBean.speed = dispersionInfo.speed;
            exportItem.dispersionBean.pointFactor = dispersionInfo.pointFactor;
            exportItem.dispersionBean.sizeScale = dispersionInfo.sizeScale;
            exportItem.dispersionBean.mode = dispersionInfo.mode;
            exportItem.dispersionBean.density = dispersionInfo.density;
        }

        //指定的导出路径
        String pathDic = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator + "ToonHub";
        // Creates DCIM/ToonHub under external storage on first use so the GIF has a folder to go
        // into.
        if (!AlignMath.fileExists(pathDic)) {
            File file = new File(pathDic);
            file.mkdirs();
        }
        // The name is the current time in milliseconds plus ".gif", so exports made in different
        // milliseconds get different files.
        String path = AlignMath.newBuilder(pathDic).append(File.separator)
                .append(System.currentTimeMillis())
                .append(".gif").toString();

        boolean isGifExportTotalTime = animateItem.isGifExportTotalTime;//特效是否支持导出总时长
        // The default length is 3000 ms. When the effect allows its full length, time is read as
        // seconds, so 4.5 gives 4500 ms.
        long gifExportDuraTime = 3000L;
        if (isGifExportTotalTime) {
            gifExportDuraTime = (long) (animateItem.time * 1000L);
        }
        // Fixed GIF settings: 512 px frame width, 24 fps and the defined flag true, bundled with
        // the duration and the path.
        int exportFrameWidth = 512;
        int exportFrameRate = 24;
        boolean defined = true;
        GifExportParam exportParam = new GifExportParam(gifExportDuraTime, exportFrameWidth, exportFrameRate, path, defined);
        AnimateExporter.INSTANCE.exportGif(project.clone(), exportItem, this, exportParam, new SaveCallback() {
            @Override
            public void onCallback(String savePath, Boolean success) {
                // Failure is reported to the caller with success false.
                if (success) {
                    // Record the GIF path and persist the project before telling the caller, so
                    // the saved project carries the path.
                    ProjectAnimate.this.resultPathGif = savePath;
                    EffectManager.getInstance().saveProject(ProjectAnimate.this, false);
                    callback.onCallback(savePath, true);
                } else {
                    callback.onCallback(savePath, false);
                }
            }
        });
    }

    @Keep
    public void saveMp4(SaveCallback callback) {
        if (animateItem == null) {
            // 根据模板id获取模板
            animateItem = AnimateManager.instance.findById((int) templateId);
        }
        if (animateItem.dispersionBean != null) {
            DispersionHelper.applyDispersion(project.getUserLayerBitmap(), new ResultCallback<String>() {
                @Override
                public void onCallback(String result) {
                    DispersionHelper.cachePath = result;
                }
            });
        }
        AnimateItem exportItem = animateItem.clone();
        if (dispersionInfo != null) {
            exportItem.dispersionBean.direction = new PointF(dispersionInfo.direction[0], dispersionInfo.direction[1]);
            exportItem.dispersionBean.shape = dispersionInfo.shape;
            exportItem.dispersionBean.speed = dispersionInfo.speed;
            exportItem.dispersionBean.pointFactor = dispersionInfo.pointFactor;
            exportItem.dispersionBean.sizeScale = dispersionInfo.sizeScale;
            exportItem.dispersionBean.mode = dispersionInfo.mode;
            exportItem.dispersionBean.density = dispersionInfo.density;
        }
        AnimateExporter exporter = AnimateExporter.INSTANCE;
        // This snapshot sizes the export and is cloned again for the render layer.
        Project exportProject = project.clone();
        SaveCallback saveCallback = new SaveCallback() {
            @Override
            public void onCallback(String savePath, Boolean success) {
                if (success) {
                    ProjectAnimate.this.resultPathMp4 = savePath;
                    EffectManager.getInstance().saveProject(ProjectAnimate.this, false);
                    callback.onCallback(savePath, true);
                } else {
                    callback.onCallback(savePath, false);
                }
            }
        };
        // Multiplying by 1.0f forces float division: 1080 x 1920 gives 0.5625, whereas int
        // division would give 0.
        float aspect = exportProject.width * 1.0f / exportProject.height;
        // Effect time is in seconds, so 5.0 becomes 5,000,000 microseconds.
        long durationUs = (long) (exportItem.time * 1E06F);
        ExportConfig config;
        // From API 29 on, the config gets a save directory and a created file name with an empty
        // path. Earlier versions create a concrete output file first and pass its path instead.
        // Both branches pass 11 and 24 unchanged.
        if (Build.VERSION.SDK_INT >= 29) {
            config = ExportConfig.Factory.create(11, aspect, "", true,
                    ExportPaths.getSaveDirectory(), ExportPaths.createFileName(), durationUs, 24, false);
        } else {
            String path = ExportPaths.getOutputFilePath(true);
            try {
                FileUtils.createFile(path);
            } catch (IOException e) {
                // If the output file cannot be created the export is dropped and the callback
                // reports failure.
                callback.onCallback(path, false);
                return;
            }
            config = ExportConfig.Factory.create(11, aspect, path, false, "", "", durationUs, 24, false);
        }
        Log.d("AnimateExporterHelper", "exportMp4: project" + exportProject.id);
        Log.d("AnimateExporterHelper", "exportMp4: " + config.path);
        VideoExportTask worker = new VideoExportTask();
        // Added to exporter.exportTasks before it starts.
        exporter.exportTasks.add(worker);
        DispersionRenderLayer task = new DispersionRenderLayer();
        // The render layer gets its own project clone, the effect clone carrying the dispersion
        // overrides, and the saber params.
        task.project = exportProject.clone();
        task.animateItem = exportItem;
        task.saberParams = saberParamBean;
        worker.init(task, null);
        // ExportEndListener receives the exporter, the worker and the config along with
        // saveCallback, which records resultPathMp4 and persists the project on success.
        worker.start(config, new ExportEndListener(exporter, worker, config, saveCallback));
    }
}
