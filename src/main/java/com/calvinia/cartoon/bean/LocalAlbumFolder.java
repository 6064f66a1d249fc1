/*
 * Groups the FileItems of one album folder with its name and path, keeping the list exactly as
 * passed to setFileItems.
 */
package com.calvinia.cartoon.bean;

import java.util.ArrayList;
import java.util.List;

public class LocalAlbumFolder {
    private List<FileItem> fileItems = new ArrayList<>();
    private String name;
    private String path;

    public List<FileItem> getFileItems() {
        return fileItems;
    }

    /**
     * The first item serves as the folder's cover. A null or empty list gives null here, an empty
     * string from getFirstImagePath and 0 from getImageNum.
     */
    public FileItem getFirstFileItem() {
        return fileItems != null && !fileItems.isEmpty() ? fileItems.get(0) : null;
    }

    public String getFirstImagePath() {
        FileItem coverFileItem = getFirstFileItem();
        return  coverFileItem == null? "" :coverFileItem.getFilePath();
    }

    public int getImageNum() {
        return fileItems == null ? 0 : fileItems.size();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setFileItems(List<FileItem> fileItems) {
        this.fileItems = fileItems;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
