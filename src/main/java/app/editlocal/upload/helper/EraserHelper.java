/*
 * Holds the eraser's source and mask bitmaps and the undo and redo stacks of segments. Each
 * segment holds GL textures plus start and end objects that are released on cleanup. A shared
 * static instance is created when the class loads, and its constructor sets the undo limit and a
 * scale factor from total memory and a list of device models. clearRedoHistory drops redo steps
 * and posts button states; release frees both stacks and the bitmaps. Both methods delete GL
 * textures, so they belong on the GL thread.
 */
package app.editlocal.upload.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import app.editlocal.eraser.EraserMenuCallback;
import app.editlocal.eraser.SetRedoStateRunnable;
import app.editlocal.eraser.SetSelectedRunnable;
import c.l.a.n.f.k0.segment.Segment;
import app.util.TaskExecutor;


import app.gl.FrameBuffer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Stack;

public class EraserHelper {

    public Bitmap sourceBitmap;

    public Bitmap maskBitmap;

    /**
     * Created during class loading, so the /proc/meminfo read in the constructor happens at that
     * point.
     */
    public static EraserHelper instance = new EraserHelper();

    public EraserCallback callback;

    public int cachedTextureId = -1;

    public int cachedTexture2Id = -1;

    public int undoTextureId = -1;

    public FrameBuffer undoBaseBuffer = null;

    public HistoryListener listener;

    public HistoryListener secondListener;

    public int loadedMaskTextureId = -1;

    public Stack<Segment> undoStack = new Stack<>();
    public Stack<Segment> redoStack = new Stack<>();

    public interface EraserCallback {
    }

    public interface HistoryListener {
        void onItemAdded(Segment segment);

        void onItemRemoved(Segment segment);
    }

    /**
     * These are defaults only; every branch of the constructor overwrites both fields.
     */
    public int maxUndoSteps = 10;
    public float scaleFactor = 1.2f;


    public EraserHelper() {
        //计算内存
        long memMb = -1L;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 4096);
            String line = null;
            while ((line = br.readLine()) != null) {
                if (line.contains("MemTotal")) {
                    break;
                }
            }
            br.close();
            String[] array = line.split("\\s+");
            // A MemTotal line holds a label, a value and a unit, so the second whitespace token is
            // the size in kB. Dividing by 1024 gives MB: 3915000 kB becomes 3823.
            memMb = Long.valueOf(array[1]) / 1024;
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
        } catch (IOException exc) {
            exc.printStackTrace();
        } catch (Error err) {
        }
        // A caught error leaves memMb at -1, which takes the first branch (3 steps, factor 2.0).
        // The 3823 MB example lands in the third branch and gets 4 steps.
        if (memMb <= 0) {
            maxUndoSteps = 3;
            scaleFactor = 2.0f;
        } else if (memMb < 2248) {
            maxUndoSteps = 3;
            scaleFactor = 1.5f;
        } else if (memMb  < 4296) {
            maxUndoSteps = 4;
            scaleFactor = 2.0f;
        } else if (memMb < 6344) {
            maxUndoSteps = 5;
            scaleFactor = 2.0f;
        } else {
            maxUndoSteps = 8;
            scaleFactor = 2.0f;
        }

        // A listed model sets 4 undo steps whatever the memory tier chose, which can raise the
        // limit as well as lower it. The scale factor keeps its tier value.
        try {
            String model = Build.MODEL;
            for (int i = 0; i < LowMemoryDevices.models.length; i++) {
                if (LowMemoryDevices.models[i].equals(model)) {
                    maxUndoSteps = 4;
                    break;
                }
            }
        } catch (Exception exc) {

        }
    }

    /**
     * Frees only the start object and after texture of each redo segment, then posts the undo and
     * redo availability state to the menu. The callback is cast to EraserMenuCallback, so it must be that
     * type.
     */
    public final void clearRedoHistory() {
        while (!redoStack.isEmpty()) {
            Segment segment = redoStack.pop();
            if (segment.start != null) {
                segment.start.release();
            }
            if (segment.afterTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{segment.afterTextureId}, 0);
            }
        }

        if (callback != null) {
            try {
                // Each flag says whether its stack is empty. After the loop above the redo flag is
                // true, and if anything here throws, both fall back to true.
                TaskExecutor.post(new SetSelectedRunnable(((EraserMenuCallback) callback), undoStack == null || undoStack.empty()), 0);
                TaskExecutor.post(new SetRedoStateRunnable(((EraserMenuCallback) callback), redoStack == null || redoStack.empty()), 0);
            } catch (Exception exc) {
                TaskExecutor.post(new SetSelectedRunnable(((EraserMenuCallback) callback), true), 0);
                TaskExecutor.post(new SetRedoStateRunnable(((EraserMenuCallback) callback), true), 0);
            }
        }

    }

    /**
     * A null bitmap changes nothing. An existing mask with positive width is kept even if its size
     * differs from the new source. Otherwise a mask of the source's size is created and filled
     * solid black.
     */
    public void init(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.sourceBitmap = bitmap;
        if (null == this.maskBitmap || this.maskBitmap.getWidth() <= 0) {
            Log.e("EraserHelper", "init: 重新创建了橡皮擦");
            this.maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.maskBitmap);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(new Rect(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight()), paint);
            canvas.save();
        }
    }

    /**
     * Goes further than clearRedoHistory: it also frees the end object and the before texture, and
     * nulls the start and end fields. Redo is emptied first, then undo. Bitmaps are recycled only
     * if not already recycled, the fields are nulled and the cached texture ids go back to -1.
     * undoTextureId and undoBaseBuffer are left as they are.
     */
    public void release() {
        Log.e("橡皮擦", "release: ");
        while (!redoStack.isEmpty()) {
            Segment segment = redoStack.pop();
            if (segment.start != null) {
                segment.start.release();
                segment.start = null;
            }
            if (segment.afterTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{segment.afterTextureId}, 0);
            }
            if (segment.end != null) {
                segment.end.release();
                segment.end = null;
            }
            if (segment.beforeTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{segment.beforeTextureId}, 0);
            }
        }
        while (!undoStack.isEmpty()) {
            Segment segment = undoStack.pop();
            if (segment.start != null) {
                segment.start.release();
                segment.start = null;
            }
            if (segment.afterTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{segment.afterTextureId}, 0);
            }
            if (segment.end != null) {
                segment.end.release();
                segment.end = null;
            }
            if (segment.beforeTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{segment.beforeTextureId}, 0);
            }
        }

        if (null != sourceBitmap && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (null != maskBitmap && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        sourceBitmap = null;
        maskBitmap = null;
        cachedTextureId = -1;
        cachedTexture2Id = -1;
        loadedMaskTextureId = -1;
    }
}
