package app.cartoon.core.feature.server;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.server.ServerManager;

import okhttp3.FormBody;

/**
 * Client of the two-photo task server (on the cartoon server's base URL): a task on the uploaded
 * real photo, the model photo when there is one, and the face/style/age values gets back the URL
 * of its picture. Photos are uploaded with ServerManager.uploadImageFile. Callbacks run on
 * OkHttp's threads.
 */
public class EvviToServerManager {
    public static class Holder {
        public static final EvviToServerManager INSTANCE = new EvviToServerManager();
    }

    public void commitTask(ABServerTask task, TaskCallback callback) {
        post("evvito/commit", task, callback);
    }

    /** The quick preview task that album users without pro get. */
    public void commitInferTask(ABServerTask task, TaskCallback callback) {
        post("evvito/infer", task, callback);
    }

    public void processTask(ABServerTask task, TaskCallback callback) {
        post("evvito/process", task, callback);
    }

    private void post(String path, ABServerTask task, TaskCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("real", url(task.realPhoto))
                .add("model", url(task.modelPhoto))
                .add("face", String.valueOf(task.face))
                .add("style", String.valueOf(task.style))
                .add("age", String.valueOf(task.age))
                .build();
        ServerManager.getInstance().post(path, body, "resultUrl", new ServerManager.Result() {
            public void success(String value) {
                task.resultUrl = value;
                callback.onSuccess(value);
            }

            public void error() {
                callback.onError();
            }
        });
    }

    private static String url(EvviToPhoto photo) {
        return photo == null || photo.getRawUrl() == null ? "" : photo.getRawUrl();
    }

    public interface TaskCallback {
        void onSuccess(String resultUrl);

        void onError();
    }
}
