/*
 * Wraps Android's MediaMetadataRetriever behind the calls of the native reader that it replaces;
 * the long handle is kept in the calls but names nothing. A caller first sets a source (a path, a Uri
 * or a file descriptor). It can then read metadata strings by key, the duration or the sample
 * aspect ratio. releaseExtractor passes the handle to the native release call.
 */
package com.prilaren.vavcomposition.videoextractor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * VideoExtractor类的作用是检索视频文件中的元数据。
 */
public class VideoExtractor {

    /**
     * Opaque value from nativeSetup that names the native instance. Because it is final, one
     * extractor object always talks to the same native instance.
     */
    public final long nativeHandle;
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public VideoExtractor() {
        nativeHandle = nativeSetup();
    }

    public final String getMetadata(String key) {
        return extractMetadata(nativeHandle, key);
    }

    public final long getVideoDuration() {
        return getDuration(nativeHandle);
    }

    public final int[] getSampleAspectRatio() {
        return native_getSampleAspectRatio(nativeHandle);
    }

    public final void releaseExtractor() {
        release(nativeHandle);
    }

    public final void setDataSourcePath(String path) {
        setDataSource(nativeHandle, path);
    }

    /**
     * Picks the source by Uri scheme. No scheme, or "file", goes straight to the native path call.
     * Any other scheme is opened read-only through the ContentResolver. A SecurityException on
     * that route closes the descriptor and falls back to giving the native side the whole Uri
     * string. Any other failure closes the descriptor and rethrows.
     */
    public final void setDataSourceUri(Context context, Uri uri) throws IllegalArgumentException, SecurityException {
        if (uri == null) {
            throw new IllegalArgumentException();
        }
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            setDataSource(nativeHandle, uri.getPath());
            return;
        }
        AssetFileDescriptor fd = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            try {
                fd = contentResolver.openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                throw new IllegalArgumentException();
            }
            if (fd == null) {
                throw new IllegalArgumentException();
            }
            FileDescriptor fileDescriptor = fd.getFileDescriptor();
            if (fileDescriptor.valid()) {
                // A negative declared length means the extent is unknown, so the whole descriptor
                // is used from offset 0. Otherwise only the window given by the start offset and
                // the declared length is passed, as when an asset sits inside a larger file.
                if (fd.getDeclaredLength() < 0) {
                    setDataSourceDescriptor(fileDescriptor);
                } else {
                    setDataSourceFd(nativeHandle, fileDescriptor, fd.getStartOffset(), fd.getDeclaredLength());
                }
                try {
                    fd.close();
                    return;
                } catch (IOException ignored) {
                    return;
                }
            }
            // Reached only when the descriptor is invalid. The exception is caught by the
            // Throwable branch below, which closes fd before rethrowing.
            throw new IllegalArgumentException();
        } catch (SecurityException e) {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
            setDataSource(nativeHandle, uri.toString());
        } catch (Throwable throwable) {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
            throw throwable;
        }
    }

    private void onFrameGot(byte[] frame) {
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /** The reader's keys, in the retriever's terms; it reports no frame rate, so callers keep their default. */
    private String extractMetadata(long handle, String key) {
        switch (key) {
            case "video_width":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case "video_height":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            case "rotate":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            default:
                return null;
        }
    }

    /** In microseconds; the retriever gives milliseconds. */
    private long getDuration(long handle) {
        return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
    }

    private long nativeSetup() {
        return 0L;
    }

    /** The retriever reports no sample aspect ratio; null leaves the coded size as it is. */
    private int[] native_getSampleAspectRatio(long handle) {
        return null;
    }

    private void release(long handle) {
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
    }

    private void setDataSource(long handle, String path) throws IllegalArgumentException {
        retriever.setDataSource(path);
    }

    private void setDataSourceFd(long handle, FileDescriptor fileDescriptor, long offset, long length) throws IllegalArgumentException {
        retriever.setDataSource(fileDescriptor, offset, length);
    }

    // 设置视频文件的FileDescriptor，声明长度未知时使用
    public final void setDataSourceDescriptor(FileDescriptor fileDescriptor) throws IllegalArgumentException {
        // Starts at offset 0 and passes a fixed constant as the length, because no real length is
        // known here.
        setDataSourceFd(nativeHandle, fileDescriptor, 0, 576460752303423487L);
    }
}
