package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.graphics.Bitmap;

import java.io.File;

import app.calvalor.task.BitmapUtils;
import v4.AlbumSelection;
import v4.Photo;

import com.calvinia.cartoon.feature.album.AlbumActivity;

/*
 * The album of the two-person import screen: the picked photo is not handed to an upload screen
 * but left in AlbumSelection, with a copy of at most 1024 px as the image to cartoon, and the album
 * closes with RESULT_OK.
 */
public class DoubleAlbumActivity extends AlbumActivity {

    @Override
    public void handleImagePath(String path) {
        Bitmap bitmap = BitmapUtils.loadBitmapByMaxSize(path, 1024F);
        if (bitmap == null) {
            return;
        }
        String cartoonPath = getExternalCacheDir().getAbsolutePath() + File.separator + "double"
                + File.separator + System.currentTimeMillis() + ".jpg";
        BitmapUtils.saveBitmapToFile(bitmap, cartoonPath);
        bitmap.recycle();
        AlbumSelection.getInstance().getSelectedPhotos().clear();
        AlbumSelection.getInstance().getSelectedPhotos().add(new Photo(path, cartoonPath));
        setResult(RESULT_OK);
        finish();
    }

    /** The recently picked photos (the Rec tab, hidden in this album's layout). */
    public void onClickBtnRec() {
        manager.RecAlbumManager.instance.load(this::showFileItems);
    }
}
