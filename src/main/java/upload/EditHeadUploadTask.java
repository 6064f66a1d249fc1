/*
 * init must succeed before run, because run reads task. run then blocks its thread through three
 * stages, each turned from a callback into a return value by await, and moves task.taskState
 * through 1, 2, 3 and 8. requestCancel may come from another thread: it silences failure reports
 * and makes a finished run answer false.
 */
package upload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.calvalor.task.BitmapSource;
import app.util.download.DownloadManager;
import app.util.TransferHelper;

/*
 * The edit-head job's server work: the scaled photo goes up to the cartoon server, is committed
 * with the head's id as its cartoon type, and the picture that comes back becomes a movable layer
 * over the user's photo in a new Project; pathParam keeps the files.
 */
public class EditHeadUploadTask {
    public final Activity activity;
    public ServerTask task;
    public String imagePath;
    public UploadCallback callback;
    public Project project;
    public BitmapSource pathParam;
    /**
     * Volatile so that a set from another thread is seen by run; it is read only in fail and at
     * the end, so a cancel does not cut a running stage short.
     */
    public volatile boolean cancelled;

    public EditHeadUploadTask(Activity activity) {
        this.activity = activity;
    }

    /** Without both paths there is no task. */
    public void init(String scaledPath, String imagePath, int headId, UploadCallback callback) {
        // With either path null, task keeps its earlier value (null on a fresh object), so getTask
        // can give null and run must not be called.
        if (scaledPath == null || imagePath == null) {
            return;
        }
        task = new ServerTask();
        task.taskState = 1;
        task.resourcePath = scaledPath;
        task.tt = headId;
        this.imagePath = imagePath;
        this.callback = callback;
    }

    public ServerTask getTask() {
        return task;
    }

    public void requestCancel() {
        cancelled = true;
    }

    /**
     * Runs the upload, commit and download off the UI thread. True once project and pathParam are
     * made; otherwise the callback hears the failed stage (4 upload, 5 commit, 9 download).
     */
    public boolean run() {
        task.taskState = 1;
        String zipUrl = await(r -> ServerManager.getInstance().uploadImageFile(task.resourcePath,
                new ServerManager.UploadFileCallback() {
                    public void uploadSuccess(String url) { r.success(url); }
                    public void onError() { r.error(); }
                }));
        // await gives null on an error and on a 60 s timeout alike, so either ends as stage 4.
        if (zipUrl == null) {
            return fail(4);
        }
        task.zipUrl = zipUrl;
        task.taskState = 2;
        String resultUrl = await(r -> ServerManager.getInstance().commitTask(zipUrl, task.tt,
                new ServerManager.CommitTaskCallback() {
                    public void commitSuccess(String url) { r.success(url); }
                    public void onError() { r.error(); }
                }));
        if (resultUrl == null) {
            return fail(5);
        }
        task.resultUrl = resultUrl;
        task.taskState = 3;
        File dir = new File(activity.getExternalCacheDir(), "picture");
        dir.mkdirs();
        String path = await(r -> DownloadManager.getInstance().download(resultUrl, dir.getPath(), null,
                new TransferHelper.Callback() {
                    public void onSuccess(String p) { r.success(p); }
                    public void onFailed(int errorCode) { r.error(); }
                    public void onProgress(int progress) { }
                }));
        Bitmap photo = BitmapFactory.decodeFile(imagePath);
        // A failed download is not reported on its own: a null path leaves head null, and it ends
        // as stage 9, the same as an unreadable photo.
        Bitmap head = path == null ? null : BitmapFactory.decodeFile(path);
        if (photo == null || head == null) {
            return fail(9);
        }
        task.resultPath = path;
        task.taskState = 8;
        Project made = new Project(photo);
        made.addNewLayerFromBitmap(head, false, true);
        BitmapSource paths = new BitmapSource();
        paths.sourcePath = imagePath;
        paths.sourceForServerPath = task.resourcePath;
        paths.resultCartoonPath = path;
        project = made;
        pathParam = paths;
        // The results are stored before the cancel check, so a cancelled run still leaves project
        // and pathParam set but answers false, and no callback is called.
        return !cancelled;
    }

    private boolean fail(int stage) {
        if (!cancelled && callback != null) {
            callback.onFailed(stage);
        }
        return false;
    }

    /**
     * Turns one callback-style call into a blocking one: the latch opens on success or error, and
     * waiting stops after 60 s with null, so a later success is never read. It must not run on the
     * UI thread.
     */
    private static String await(Consumer<ServerManager.Result> call) {
        String[] out = {null};
        CountDownLatch latch = new CountDownLatch(1);
        call.accept(new ServerManager.Result() {
            public void success(String value) {
                out[0] = value;
                latch.countDown();
            }

            public void error() {
                latch.countDown();
            }
        });
        try {
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return out[0];
    }
}
