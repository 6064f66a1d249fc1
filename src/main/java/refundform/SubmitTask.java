/*
 * Runs the whole refund submission on the calling thread. Evidence images and then detail
 * screenshots are uploaded as two batches; within a batch each file gets its own thread, and the
 * activity's uploadPermits bound how many upload at once. The shared error field collects any
 * failure. Only when both batches finish with no error are the returned links stored and
 * submitRefund called; otherwise handleUploadError gets the error.
 */
package refundform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.http.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import feedbackhttp.ErrorType;
import feedbackhttp.ResponseCallback;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Off the UI thread: shrinks each evidence image and order screenshot into feedback/compress,
 * uploads it (at most two at once) and keeps the returned links in otherPicPaths and
 * dealPicPaths, then submits the refund; a failed upload ends in handleUploadError.
 */
public class SubmitTask implements Runnable {
    /**
     * Longest allowed side, in pixels, of an image after compress.
     */
    private static final int MAX_SIDE = 1280;
    private final RefundFormActivity activity;
    /**
     * Set by any failed upload or interrupted join, from any upload thread; once set it stays set
     * for this task.
     */
    private ErrorType error;

    public SubmitTask(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared first so links from an earlier attempt are never submitted again.
        activity.otherPicPaths.clear();
        activity.dealPicPaths.clear();
        List<String> others = upload(new ArrayList<>(activity.evidenceImages.values()));
        List<String> deals = upload(new ArrayList<>(activity.detailsImages.values()));
        // Checked only after both batches, so a failure in the first batch still lets the second
        // one run.
        if (error != null) {
            RefundFormActivity.handleUploadError(activity, error);
            return;
        }
        activity.otherPicPaths.addAll(others);
        activity.dealPicPaths.addAll(deals);
        activity.submitRefund();
    }

    private List<String> upload(List<String> paths) {
        // Indexed like paths, so links keep the order of the images however the threads finish; a
        // failed upload leaves a null slot.
        String[] urls = new String[paths.size()];
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            int index = i;
            Thread thread = new Thread(() -> {
                // Each thread blocks here until a permit is free.
                activity.uploadPermits.acquireUninterruptibly();
                try {
                    urls[index] = uploadOne(paths.get(index), index);
                } finally {
                    activity.uploadPermits.release();
                }
            });
            threads.add(thread);
            thread.start();
        }
        // pendingUploads is changed under the activity's lock, added after all threads start and
        // subtracted after all joins; an empty batch leaves it unchanged.
        synchronized (activity) {
            activity.pendingUploads += threads.size();
        }
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                error = ErrorType.NetwordError;
            }
        }
        synchronized (activity) {
            activity.pendingUploads -= threads.size();
        }
        List<String> result = new ArrayList<>();
        // Null links from failed uploads are dropped, so the list may be shorter than paths.
        for (String url : urls) {
            if (url != null) {
                result.add(url);
            }
        }
        return result;
    }

    private String uploadOne(String path, int index) {
        File file = compress(path, index);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("image/jpeg"))).build();
        Request request = new Request.Builder().url("https://support.refund-service.example/guest/upload/img").post(body).build();
        // One-element array, because the anonymous callback cannot assign a local variable.
        String[] url = new String[1];
        ResponseCallback callback = new ResponseCallback(new HttpManager.Callback() {
            @Override
            public void onError(ErrorType errorType, String message) {
                error = errorType;
            }

            @Override
            public void onSuccess(String data) {
                url[0] = data;
            }
        });
        Call call = HttpManager.instance.client.newCall(request);
        try {
            // The request runs synchronously on this upload thread; the response or the
            // IOException is passed to ResponseCallback, which calls onError or onSuccess before
            // this method returns url[0].
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
        return url[0];
    }

    /** A JPEG copy no larger than MAX_SIDE, or the file itself when it can't be decoded. */
    private File compress(String path, int index) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return new File(path);
        }
        // The factor never exceeds 1, so small images are only re-encoded. Example: 4000×3000
        // gives 1280/4000 = 0.32, so 1280×960; 800×600 gives 1.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max keeps each side at least 1 px: 5000×2 scales to 1280×0.512, which truncates to
        // 0 and becomes 1.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        // Time, index and path hash go into the name, so images written in the same millisecond
        // still get different files.
        File out = new File(activity.getFilesDir().getAbsolutePath() + "/feedback/compress/"
                + System.currentTimeMillis() + "_" + index + "_" + Math.abs(path.hashCode()) + ".jpg");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        } catch (IOException e) {
            // When writing the JPEG fails, the original file is uploaded.
            return new File(path);
        }
        return out;
    }
}
