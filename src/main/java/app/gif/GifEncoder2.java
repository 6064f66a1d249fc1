/*
 * Encodes bitmaps into a GIF file in parallel, then assembles the result. Each FrameTask encodes
 * one bitmap with its own FrameEncoder into its own byte buffer, adds the GifFrame to the shared
 * synchronized list, counts down frameLatch and reports progress through the listener's exporter
 * callback. finishGif waits on that latch, so frameLatch must exist before any task runs or
 * finishGif is called. It then checks for failures, orders the frames by index, joins their bytes
 * with the trailer, writes outputPath and reports completion. Failures reach the listener as error
 * codes 0 to 5, one per stage.
 */
package app.gif;

import android.graphics.Bitmap;
import android.util.Log;

import app.util.TaskExecutor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GifEncoder2 {
    public static final String TAG = "GifEncoder2";

    public List<GifFrame> frames;
    public CountDownLatch frameLatch;
    public int frameCount;
    public boolean initialized;
    public int delay;
    public ExecutorService executor;
    public boolean finished;                                    // Finished?
    public String outputPath;                                    // Generated gif file saving path
    public ByteArrayOutputStream outputBuffer;                // Output buffer
    public EncoderListener listener;
    public int frameIndex;
    public boolean outOfMemory = false;                        // Out of memory flag

    public GifEncoder2(int gifFrameDelay) {
        if (!initialized){
            initialized = true;
            outputBuffer = new ByteArrayOutputStream();
            // The list is synchronized because the two pool threads add frames to it concurrently.
            frames = Collections.synchronizedList(new ArrayList<>());
            executor = Executors.newFixedThreadPool(2);
            delay = gifFrameDelay;
            return;
        }
    }

    public void finishGif() {
        // Error code 0: there is no frame list, as after release2.
        if (frames == null) {
            Log.e(TAG, "Gif generate fail, data is empty");
            if (listener != null) {
                ((GifEncodeListener) listener).onEncodeError(0);
            }
            return;
        }

        // Wait for all frames to be processed
        try {
            // An interrupt here is only logged, and assembly goes on with whatever frames are
            // present.
            frameLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Wait until the delayed task releases the latch
        CountDownLatch latch = new CountDownLatch(1);
        // If the posted countDown never runs, finishGif blocks here indefinitely; an interrupt
        // instead reports error code 1.
        TaskExecutor.post(latch::countDown, 2L);
        try {
            latch.await();
            finished = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (listener != null) {
                ((GifEncodeListener) listener).onEncodeError(1);
            }
            return;
        }

        // Error code 2 covers a list set to null during the waits, as release2 does.
        if (frames == null) {
            if (listener != null) {
                ((GifEncodeListener) listener).onEncodeError(2);
            }
            return;
        }

        // Any task that ran out of memory set outOfMemory, so the export stops with error code 3
        // instead of writing a file.
        if (outOfMemory) {
            System.gc();
            if (listener != null) {
                ((GifEncodeListener) listener).onEncodeError(3);
            }
            return;
        }

        boolean success = true;
        try {
            // Tasks finish in any order, so null frames are dropped and the rest are sorted by
            // index. Frame 0 holds the header, so the order matters.
            for (int i = frames.size() - 1; i >= 0; i--) {
                if (frames.get(i) == null) {
                    frames.remove(i);
                }
            }
            Collections.sort(frames);
        } catch (NullPointerException e) {
            success = false;
            Log.e(TAG, "GifMaker finish NullPointerException");
            if (listener != null) {
                ((GifEncodeListener) listener).onEncodeError(4);
            }
        }
        if (success) {
            try {
                for (GifFrame gifFrame : frames) {
                    if (outputBuffer == null) {
                        break;
                    }
                    if (gifFrame == null || gifFrame.data == null) {
                        continue;
                    }
                    // Frame 0's bytes start with GIF89a, the screen descriptor, the global palette
                    // and the repeat extension before its image. Later frames carry a control
                    // extension, an image descriptor, a local palette and LZW data.
                    outputBuffer.write(gifFrame.data.toByteArray());
                }
                // The trailer follows the last frame that was encoded.
                outputBuffer.write(';');
                byte[] data = outputBuffer.toByteArray();

                // Write file
                File file = new File(outputPath);
                // Missing parent directories are created before the file is opened.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                    outputStream.write(data);
                    outputStream.flush();
                }
                outputBuffer.close();
                outputBuffer = null;
            } catch (IOException e) {
                success = false;
                e.printStackTrace();
                if (listener != null) {
                    ((GifEncodeListener) listener).onEncodeError(5);
                }
            }
        }

        if (success && listener != null){
            GifEncodeListener encodeListener = (GifEncodeListener) listener;
            try {
                // release2 is called on the listener's encoder field only on success, with any
                // exception ignored.
                encodeListener.encoder.release2();
            } catch (Exception e) {
            }
            // Remove the source frame files once the gif is written
            if (encodeListener.loop) {
                try {
                    // Entries of the listener's frames list are used as file paths; the first
                    // exception stops the remaining deletions without failing the export.
                    for (int i = 0; i < encodeListener.frames.size(); i++) {
                        new File((String) encodeListener.frames.get(i)).delete();
                    }
                } catch (Exception e) {
                }
            }
            GifExporter.Callback callback = encodeListener.exporter.callback;
            if (callback != null) {
                // onDone fires only when every stage succeeded, and it receives the path that was
                // written.
                callback.onDone(true, outputPath);
            }
        }
    }

    public void release2() {
        Log.i(TAG, "Gif release() is called");

        // Once frames is null, a later finishGif reports error code 0. A task still running hits
        // the null list in frames.add, and its catch then counts the latch down.
        if (frames != null) {
            frames.clear();
            frames = null;
        }
        if (executor != null) {
            // shutdown lets tasks already submitted finish but accepts no new ones.
            executor.shutdown();
            executor = null;
        }
        if (outputBuffer != null) {
            try {
                outputBuffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        initialized = false;
        finished = false;
    }

    public interface EncoderListener{
        void onEncodeError(int errorCode);
    }

    public class FrameTask implements Runnable {
        public FrameEncoder encoder;
        public ByteArrayOutputStream frameBytes;
        public int index;
        public Bitmap bitmap;

        /**
         * Each task owns its encoder and output buffer, so frames can be encoded concurrently and
         * joined later.
         */
        public FrameTask(Bitmap frame, int idx) {
            frameBytes = new ByteArrayOutputStream();
            encoder = new FrameEncoder();
            // Frame delay is stored in units of 10 ms
            encoder.quality = 100;
            // For example, a delay of 85 ms gives 8.5, which Math.round turns into 9.
            encoder.delay = Math.round(delay / 10f);
            if (frameBytes != null) {
                encoder.out = frameBytes;
                boolean started;
                if (idx == 0) {
                    // Only the first frame carries the gif header
                    try {
                        // If writing the header fails, started stays false, encodeFrame returns
                        // null and run ends in its exception handler.
                        encoder.writeString("GIF89a");
                        started = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        started = false;
                    }
                } else {
                    started = true;
                }
                encoder.started = started;
            }
            // Only frame 0 writes the screen descriptor and global palette; every other frame gets
            // a local palette.
            encoder.firstFrame = idx == 0;
            // With repeat at 0, frame 0 writes the repeat extension, which FrameEncoder does for
            // any repeat of 0 or more.
            encoder.repeat = 0;
            bitmap = frame;
            index = idx;
        }

        @Override
        public void run() {
            boolean latchReleased = false;
            try {
                // A missing or recycled bitmap is skipped, so that frame never enters the list.
                if (bitmap == null || bitmap.isRecycled()) {
                    frameLatch.countDown();
                    return;
                }
                GifFrame gifFrame = encoder.encodeFrame(bitmap, index);
                // finishGif appends the GIF trailer after the last frame.
                encoder.writeFrameData(false, gifFrame.encoder);
                gifFrame.data = frameBytes;

                // The frame is added before the latch is counted down, so finishGif sees it once
                // the latch opens.
                frames.add(gifFrame);
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The bitmap is recycled only after both encoder calls have finished with it.
                    bitmap.recycle();
                    bitmap = null;
                }
                frameLatch.countDown();
                // latchReleased stops the catch blocks from counting down a second time if the
                // progress report fails.
                latchReleased = true;

                if(listener != null){
                    int done = GifEncoder2.this.frames.size();
                    int total = GifEncoder2.this.frameCount;
                    GifExporter.Callback callback = ((GifEncodeListener) listener).exporter.callback;
                    if (callback != null) {
                        // Progress is frames added divided by frameCount; for example, 3 of 12
                        // gives 0.25.
                        callback.onUpdate(done * 1.0f / total + 0.0f);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!latchReleased) {
                    frameLatch.countDown();
                }
                Log.e(TAG, "Frame " + index + " deal fail");
            } catch (OutOfMemoryError o){
                System.gc();
                // finishGif checks this flag and stops with error code 3.
                outOfMemory = true;
                if (!latchReleased){
                    frameLatch.countDown();
                }
            }
        }
    }
}
