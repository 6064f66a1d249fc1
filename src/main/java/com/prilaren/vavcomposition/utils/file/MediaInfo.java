/*
 * Carries basic file metadata (path, name, MIME type, size, media type and pixel width and height)
 * as a Parcelable, so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order, with mediaType first. Subclasses such as VideoInfo
 * append their own fields after this block, so this order also fixes where their data begins.
 * Equality and hash code both use mediaType alone.
 */
package com.prilaren.vavcomposition.utils.file;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class MediaInfo implements Parcelable {
    public String path;
    public String name;
    public String mimeType;
    public long fileSize;
    public int mediaType;
    public int width;
    public int height;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch would shift every
     * later value, including any subclass fields read after this block.
     */
    public MediaInfo(Parcel in) {
        mediaType = in.readInt();
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
        fileSize = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public MediaInfo() {
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaType);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeLong(fileSize);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaInfo mediaInfo = (MediaInfo) o;
        return mediaType == mediaInfo.mediaType;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{mediaType});
    }
}
