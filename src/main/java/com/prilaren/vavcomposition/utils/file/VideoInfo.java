/*
 * Adds video stream details to MediaInfo: codec, profile, language, bit rate and frame count. The
 * base fields are written and read first, then these five, in one fixed order that the constructor
 * and writeToParcel share.
 */
package com.prilaren.vavcomposition.utils.file;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo extends MediaInfo {
    public final String codecName;
    public final String profile;
    public final String language;
    public final long bitRate;
    public final long frameCount;

    /**
     * super(in) must run first because the parcel holds the MediaInfo block before the video
     * fields; reading in any other order would shift the values.
     */
    public VideoInfo(Parcel in) {
        super(in);
        codecName = in.readString();
        profile = in.readString();
        language = in.readString();
        bitRate = in.readLong();
        frameCount = in.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(codecName);
        dest.writeString(profile);
        dest.writeString(language);
        dest.writeLong(bitRate);
        dest.writeLong(frameCount);
    }

    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
