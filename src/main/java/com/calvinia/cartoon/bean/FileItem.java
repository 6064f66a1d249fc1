/*
 * Describes one media file by path, name, date string, optional duration and modification time,
 * and a MediaType. Each constructor fills a different subset of fields, and the rest keep their
 * defaults until a setter runs. compareTo parses the date strings as longs to sort newest first.
 * getParentPath derives the folder from the stored path, and toString prints the type and path
 * inside braces.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.io.Serializable;

public class FileItem implements Serializable, Comparable<FileItem> {
    /**
     * Only AUDIO and IMAGE get their own label in toString; every other value, and a null type,
     * prints as video.
     */
    public enum MediaType {
        VIDEO,
        AUDIO,
        IMAGE,
        COLOR,
        ICON_CAMERA,
        PICTURE_DEMO,
        CELEBS,
    }

    /**
     * No constructor sets id, so it stays 0 until setId is called.
     */
    private int id;
    private String mFileName;
    private String mFilePath;
    private MediaType mType;
    private long mDuration;
    private String mDate;
    /**
     * Only the third constructor sets this, and it has no setter, so it is 0 for items built any
     * other way.
     */
    private long dateModified;

    public FileItem(String filePath, String fileName, String date) {
        mFilePath = filePath;
        mFileName = fileName;
        mDate = date;
    }

    public FileItem(String filePath, String fileName, String date, MediaType type) {
        mFilePath = filePath;
        mFileName = fileName;
        mDate = date;
        mType = type;
    }

    public FileItem(String filePath, String fileName, String date, long dateModified) {
        mFilePath = filePath;
        mFileName = fileName;
        mDate = date;
        this.dateModified = dateModified;
    }

    /**
     * This differs from the constructor above only by argument order: a long in third place is the
     * duration, and a long in fourth place is dateModified.
     */
    public FileItem(String filePath, String fileName, long duration, String date) {
        mFilePath = filePath;
        mFileName = fileName;
        mDuration = duration;
        mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    public long getDateModified() {
        return dateModified;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getId() {
        return id;
    }

    @JsonIgnore
    public String getParentPath() {
        // For /a/b.jpg this gives /a. A path with no separator gives null, and a null mFilePath
        // makes the File constructor throw NullPointerException.
        return new File(mFilePath).getParent();
    }

    public MediaType getType() {
        return mType;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(MediaType type) {
        mType = type;
    }

    @Override
    public String toString() {
        if (mType == MediaType.AUDIO) {
            return "{mediaType: audio, mediaPath: " + mFilePath + "}";
        } else if (mType == MediaType.IMAGE) {
            return "{mediaType: image, mediaPath: " + mFilePath + "}";
        } else {
            return "{mediaType: video, mediaPath: " + mFilePath + "}";
        }
    }

    /**
     * Both dates must parse as longs or Long.valueOf throws NumberFormatException. The values
     * are compared with Long.compare, so the order holds however far apart the dates are.
     */
    @Override
    public int compareTo(@NonNull FileItem o) {
        // A larger date sorts first, so the order is descending. For example, dates 200 and 100
        // give a negative result, placing the 200 item ahead.
        return Long.compare(Long.valueOf(o.getDate()), Long.valueOf(mDate));
    }
}
