/*
 * Serializable project base holding an id; getInfoPath returns null and share and save do nothing
 * here, never calling their callback.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

public class BaseProject implements Serializable {

    public long id;

    @Keep
    public String getInfoPath(long id) {
        return null;
    }

    @Keep
    public void share(SaveCallback callback) {

    }

    @Keep
    public void save(SaveCallback callback) {

    }

    public interface SaveCallback {
        void onCallback(String fileName, Boolean isVideo);
    }
}
