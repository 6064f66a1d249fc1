/*
 * Reads a media file's metadata (pixel size, aspect ratio, rotation, duration, frame rate, frame
 * interval, and whether video and audio are present) and keeps the results in public fields. The
 * four-argument constructor does all the work: it branches on the media type and opens the file as
 * an asset, a content URI or a plain path. Video is read with VideoExtractor, then MediaExtractor
 * if that fails, and always with MediaMetadataRetriever for the track flags. Errors are never
 * thrown to the caller; they are stored in the exception field, and whatever values were computed
 * are still kept. Equality and hashing use only the path and the source kind.
 */
package app.media.metadata;

import com.calvinia.cartoon.App;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.image.util.ImageMaskUtil;
import com.calvinia.cartoon.App;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.prilaren.vavcomposition.videoextractor.VideoExtractor;

import java.io.FileDescriptor;
import java.util.Arrays;
import java.util.Objects;

import pl.droidsonroids.gif.GifAnimationMetaData;

/**
 * media metadata for file
 */
public final class MediaMetadata {
    public MediaType mediaType;
    /**
     * Null after a successful probe, otherwise the failure caught by the constructor; Jackson
     * skips it when serializing.
     */
    @JsonIgnore
    public Exception exception;
    public String filePath;
    /**
     * Tells the constructor how to open filePath; together with filePath it is all that equals and
     * hashCode compare.
     */
    public int fileFrom;
    public int width, height;
    /**
     * Rotation is in degrees, taken from the container's rotate metadata or the track's
     * KEY_ROTATION for video, or from ImageMaskUtil for still images and GIFs.
     */
    public float aspectRatio, rotation;
    /**
     * Despite its name, durationS receives the constructor's microsecond value; frameIntervalUs is
     * the time per frame in microseconds, or Long.MAX_VALUE when the frame rate is zero.
     */
    public long durationS, frameIntervalUs;
    public double frameRate;
    public boolean hasVideo;
    /**
     * Unlike the other results, hasAudio is written straight from the switch rather than copied in
     * the finally block, so it stays false when a probe fails before reaching it.
     */
    public boolean hasAudio;

    /**
     * Leaves every field at its Java default (null, 0, false); Jackson uses a no-argument
     * constructor like this by default when deserializing.
     */
    public MediaMetadata() {
    }

    public MediaMetadata(MediaType mediaType,
                         String filePath, String key, int fileFrom) {
        this.mediaType = mediaType;
        this.filePath = filePath;
        this.fileFrom = fileFrom;

        // Results go into locals first, and the finally block copies them to the fields, so a
        // partial probe still publishes what it reached.
        int width = 0, height = 0;
        float aspect = 0, degree = 0;
        long durationUs = 0;
        double frameRate = 0.0;
        long frameIntervalUs = 0;
        boolean hasVideo = false;

        try {
            switch (mediaType) {
                case VIDEO:
                    // fileFrom: 1 = asset, 0 = file path or content uri
                    if (fileFrom == 1 || fileFrom == 0) {
                        VideoExtractor extractor = new VideoExtractor();
                        // The fallback frame rate applies when the extractor reports no framerate
                        // entry.
                        frameRate = 30.0;
                        // Declared outside the inner try so the outer finally can close the asset
                        // descriptor, which must stay open while the extractor reads from it.
                        AssetFileDescriptor afd = null;
                        try {
                            try {
                                if (fileFrom == 1) {
                                    afd = App.context.getAssets().openFd(filePath);
                                    FileDescriptor fd = afd.getFileDescriptor();
                                    extractor.setDataSourceDescriptor(fd);
                                } else {
                                    if (ImageMaskUtil.isContentUri(filePath)) {
                                        extractor.setDataSourceUri(App.context, Uri.parse(filePath));
                                    } else {
                                        extractor.setDataSourcePath(filePath);
                                    }
                                }
                                // The sample aspect ratio corrects non-square pixels by stretching
                                // one side. For ratio 1:2 and width 720, height becomes 720 / 0.5
                                // = 1440; for ratio 2:1 and height 480, width becomes 480 * 2 =
                                // 960. A null ratio or a zero term leaves the stored size
                                // unchanged.
                                int[] ratio = extractor.getSampleAspectRatio();
                                width = Integer.parseInt(extractor.getMetadata("video_width"));
                                height = Integer.parseInt(extractor.getMetadata("video_height"));
                                if (ratio != null && ratio[0] != 0 && ratio[1] != 0) {
                                    float ratioV = (ratio[0] * 1f) / (float) ratio[1];
                                    if (ratio[0] < ratio[1]) {
                                        height = (int) ((float) width / ratioV);
                                    } else {
                                        width = (int) ((float) height * ratioV);
                                    }
                                }
                                aspect = (width * 1f) / (float) height;
                                String str = extractor.getMetadata("rotate");
                                // An absent or empty rotate entry means no rotation; a non-numeric
                                // one throws and sends control to the fallback.
                                degree = TextUtils.isEmpty(str) ?
                                        0f : Float.parseFloat(str);
                                durationUs = extractor.getVideoDuration();

                                String frameRateString = extractor.getMetadata("framerate");
                                if (!TextUtils.isEmpty(frameRateString)) {
                                    frameRate = Double.parseDouble(frameRateString);
                                }
                            } catch (Exception ex) {
                                Log.d("MediaMetadata", "MediaMetadata: ", ex);
                                try {
                                    MediaExtractor mediaExtractor = new MediaExtractor();
                                    try {
                                        if (fileFrom == 1) {
                                            AssetFileDescriptor assetFd = App.context.getAssets().openFd(filePath);
                                            try {
                                                // An asset descriptor covers the whole APK, so the
                                                // offset and length are needed to reach just this
                                                // file.
                                                mediaExtractor.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                                            } finally {
                                                assetFd.close();
                                            }
                                        } else {
                                            if (ImageMaskUtil.isContentUri(filePath)) {
                                                ParcelFileDescriptor pfd = App.context.getContentResolver().
                                                        openFileDescriptor(Uri.parse(filePath), "r");
                                                if (pfd != null) {
                                                    try {
                                                        mediaExtractor.setDataSource(pfd.getFileDescriptor());
                                                    } finally {
                                                        pfd.close();
                                                    }
                                                }
                                            } else {
                                                mediaExtractor.setDataSource(filePath);
                                            }
                                        }
                                        // Only the first track whose MIME type starts with "video"
                                        // is used; a file without one fails the fallback.
                                        int trackIndex = -1;
                                        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                                            MediaFormat mf = mediaExtractor.getTrackFormat(i);
                                            if (mf.getString(MediaFormat.KEY_MIME).startsWith("video")) {
                                                trackIndex = i;
                                                break;
                                            }
                                        }
                                        if (trackIndex < 0) throw new Exception("No track found for video");
                                        mediaExtractor.selectTrack(trackIndex);
                                        MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex);
                                        width = trackFormat.getInteger(MediaFormat.KEY_WIDTH);
                                        height = trackFormat.getInteger(MediaFormat.KEY_HEIGHT);
                                        aspect = (width * 1f) / (float) height;
                                        // Rotation is read only when the key exists and the API
                                        // level is at least M; otherwise the degree from the first
                                        // attempt, or 0, remains.
                                        if (trackFormat.containsKey(MediaFormat.KEY_ROTATION)
                                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            degree = trackFormat.getInteger(MediaFormat.KEY_ROTATION);
                                        }
                                        durationUs = trackFormat.getLong(MediaFormat.KEY_DURATION);
                                        if (trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                            frameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                                        } else {
                                            frameRate = 30.0;
                                        }
                                    } finally {
                                        mediaExtractor.release();
                                    }
                                } catch (Exception fallbackEx) {
                                    // no frame rate is reported when the fallback fails too
                                    frameRate = 0.0;
                                    // Rethrowing lets the outer catch record the failure;
                                    // frameIntervalUs is then left at 0 because its computation
                                    // after the switch is skipped.
                                    throw fallbackEx;
                                }
                            }
                        } finally {
                            // Runs whether the first attempt or the fallback finished, releasing
                            // the first extractor and the asset descriptor it was reading from.
                            extractor.releaseExtractor();
                            if (afd != null) afd.close();
                        }
                    } else {
                        // Any other source kind ends up in the exception field via the outer
                        // catch, not thrown to the caller.
                        throw new RuntimeException("TODO " + fileFrom);
                    }

                    // A second pass, run after the size and timing are known, reads only the
                    // has-video and has-audio flags.
                    MediaMetadataRetriever metadataRetriever =
                            new MediaMetadataRetriever();
                    try {
                        if (fileFrom == 1) {
                            AssetFileDescriptor afd = App.context.getAssets().openFd(filePath);
                            try {
                                metadataRetriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            } finally {
                                afd.close();
                            }
                        } else {
                            if (ImageMaskUtil.isContentUri(filePath)) {
                                ParcelFileDescriptor pfd = App.context.getContentResolver().
                                        openFileDescriptor(Uri.parse(filePath), "r");
                                if (pfd != null) {
                                    try {
                                        metadataRetriever.setDataSource(pfd.getFileDescriptor());
                                    } finally {
                                        pfd.close();
                                    }
                                }
                            } else {
                                metadataRetriever.setDataSource(filePath);
                            }
                        }
                        // The retriever reports these flags as the string "yes"; a missing entry
                        // is null, and a null argument makes equalsIgnoreCase return false.
                        hasVideo = "yes".equalsIgnoreCase(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
                        hasAudio = "yes".equalsIgnoreCase(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
                    } finally {
                        metadataRetriever.release();
                    }
                    break;
                case IMAGE:
                    int[] size;
                    size = ImageMaskUtil.getImageSize(filePath, fileFrom);
                    width = size[0];
                    height = size[1];
                    aspect = (width * 1f) / (float) height;
                    degree = ImageMaskUtil.getPictureDegree(filePath);
                    // A still image is given a duration of Integer.MAX_VALUE microseconds (about
                    // 2147.48 s). The frame rate is then about 0.000466, so the frame interval
                    // comes out close to that same duration, and the single frame lasts the whole
                    // clip.
                    durationUs = Integer.MAX_VALUE;
                    frameRate = 1 / (durationUs * 1.0 / 1e6);
                    hasVideo = false;
                    break;
                case GIF:
                    size = ImageMaskUtil.getImageSize(filePath, fileFrom);
                    width = size[0];
                    height = size[1];
                    aspect = (width * 1f) / (float) height;
                    degree = ImageMaskUtil.getPictureDegree(filePath);
                    GifAnimationMetaData metaData;
                    if (fileFrom == 1) {
                        metaData = new GifAnimationMetaData(App.context.getAssets(), filePath);
                    } else if (ImageMaskUtil.isContentUri(filePath)) {
                        metaData = new GifAnimationMetaData(App.context.getContentResolver(), Uri.parse(filePath));
                    } else {
                        metaData = new GifAnimationMetaData(filePath);
                    }
                    // The GIF library reports milliseconds. For example, 10 frames over 500 ms
                    // give durationUs 500000, frameRate 20 and frameIntervalUs 50000.
                    durationUs = metaData.getDuration() * 1000L;
                    frameRate = metaData.getNumberOfFrames() / (durationUs * 1.0 / 1e6);
                    hasVideo = false;
                    break;
                case AUDIO:
                    // Audio is opened only by content URI or path; fileFrom is not consulted in
                    // this branch.
                    hasVideo = false;
                    MediaMetadataRetriever audioRetriever =
                            new MediaMetadataRetriever();
                    try {
                        if (ImageMaskUtil.isContentUri(filePath)) {
                            AssetFileDescriptor afd = App.context.getContentResolver().
                                    openAssetFileDescriptor(Uri.parse(filePath), "r");
                            if (afd != null) {
                                // The descriptor is closed only after setDataSource returns; if
                                // that call throws, the close is skipped.
                                audioRetriever.setDataSource(afd.getFileDescriptor());
                                afd.close();
                            }
                        } else {
                            audioRetriever.setDataSource(filePath);
                        }
                        hasVideo = "yes".equalsIgnoreCase(audioRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
                        hasAudio = "yes".equalsIgnoreCase(audioRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
                        // A missing duration entry makes parseLong throw, which triggers the
                        // MediaPlayer fallback. The retriever value is in milliseconds, hence the
                        // factor of 1000.
                        try {
                            durationUs = Long.parseLong(audioRetriever.
                                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                        } catch (Exception ex) {
                            Log.e("MediaMetadata", "MediaMetadata: ", ex);
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                if (ImageMaskUtil.isContentUri(filePath)) {
                                    ParcelFileDescriptor pfd = App.context.getContentResolver().
                                            openFileDescriptor(Uri.parse(filePath), "r");
                                    if (pfd != null) {
                                        mediaPlayer.setDataSource(pfd.getFileDescriptor());
                                        pfd.close();
                                    }
                                } else {
                                    mediaPlayer.setDataSource(filePath);
                                }
                                // prepare must finish before getDuration returns the length; the
                                // player is always released afterwards.
                                mediaPlayer.prepare();
                                durationUs = mediaPlayer.getDuration() * 1000L;
                            } finally {
                                mediaPlayer.release();
                            }
                        }
                    } finally {
                        audioRetriever.release();
                    }
                    break;
                default:
                    // This exception is caught a few lines below and stored, so callers see it
                    // only through the exception field.
                    throw new UnsupportedMediaTypeException(mediaType);
            }
            // A frame rate within 1e-7 of zero means frames never advance, so the interval is
            // Long.MAX_VALUE. Otherwise it is 1e6 / frameRate truncated, so 30 fps gives 33333 µs.
            frameIntervalUs = Math.abs(frameRate - 0) < 1e-7 ?
                    Long.MAX_VALUE : (long) (1. / frameRate * 1000000.);
            exception = null;
        } catch (Exception ex) {
            Log.e("MediaMetadata", "MediaMetadata: ", ex);
            exception = ex;
        } finally {
            // Runs on success and failure alike, publishing whatever the locals held when control
            // left the try, such as a width read before a later step failed.
            this.width = width;
            this.height = height;
            this.aspectRatio = aspect;
            this.rotation = degree;
            this.durationS = durationUs;
            this.frameRate = frameRate;
            this.frameIntervalUs = frameIntervalUs;
            this.hasVideo = hasVideo;
        }
    }

    public static final class UnsupportedMediaTypeException extends Exception {
        public UnsupportedMediaTypeException(@NonNull MediaType mediaType) {
            super(mediaType.name());
        }
    }

    /**
     * Two instances are equal when they refer to the same path from the same source kind, whatever
     * metadata they hold, so probing one file twice gives equal objects even if one probe failed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaMetadata that = (MediaMetadata) o;
        return fileFrom == that.fileFrom
                && Objects.equals(filePath, that.filePath);
    }

    /**
     * Hashes the same two fields that equals compares, keeping the two methods consistent.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{filePath, fileFrom});
    }

    /**
     * beginS is always printed as 0, and hasVideo and hasAudio are not included.
     */
    @Override
    public String toString() {
        return "MediaMetadata{" +
                "exception=" + exception +
                ", mediaType=" + mediaType +
                ", filePath='" + filePath + '\'' +
                ", fileFrom=" + fileFrom +
                ", w=" + width +
                ", h=" + height +
                ", aspect=" + aspectRatio +
                ", rotDegree=" + rotation +
                ", beginS=" + 0L +
                ", durationS=" + durationS +
                ", frameRate=" + frameRate +
                ", frameIntervalUs=" + frameIntervalUs +
                '}';
    }
}
