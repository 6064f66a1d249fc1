package com.calvinia.cartoon.feature.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.bean.AiEffectInfo;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import album.AlbumEntry;
import app.util.TaskExecutor;
import face.FaceModel;
import manager.RecAlbumManager;
import user.UserManager;

/**
 * The album of the home screen's AI effects: the album's All, Face and Celebs tabs plus Rec, the
 * photos picked lately. A picked photo goes to the upload screen of the effect that
 * AlbumEntry holds, with the extras that screen reads.
 */
public class AiEffectsAlbumActivity extends AlbumActivity {
    public View btnRec;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnRec = findViewById(R.id.btn_rec);
        btnRec.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectTab(int id) {
        super.selectTab(id);
        if (btnRec != null) btnRec.setSelected(id == R.id.btn_rec);
    }

    public void onClickBtnRec() {
        if (btnRec.isSelected()) return;
        selectTab(R.id.btn_rec);
        albumAdapter.setMode(0);
        RecAlbumManager.instance.load(items -> {
            if (btnRec.isSelected()) showFileItems(items);
        });
    }

    @Override
    public void handleImagePath(String path) {
        AiEffectInfo effect = AlbumEntry.instance.aiEffectInfo;
        if (path == null || effect == null) return;
        String screen;
        switch (effect.id) {
            case AiEffectInfo.ToonType.TypeHead:
                screen = "com.calvinia.cartoon.feature.edithead.EditHeadUploadActivity";
                break;
            case AiEffectInfo.ToonType.TypeAge:
                screen = "com.calvinia.cartoon.feature.agemorph.AgeMorphUploadActivity";
                break;
            case AiEffectInfo.ToonType.TypeMBTI:
                screen = "com.calvinia.cartoon.feature.mbti.MBTIUploadActivity";
                // The MBTI upload sends the user's model: the picked photo.
                FaceModel model = new FaceModel();
                model.serverUsedPath = path;
                model.scaledSrcPath = path;
                UserManager.getInstance().currentModel = model;
                break;
            default:
                return;
        }
        TaskExecutor.executor.execute(() -> RecAlbumManager.instance.add(path));
        Intent intent = new Intent().setClassName(this, screen);
        intent.putExtra("imagePath", path);
        intent.putExtra("sourcePath", path);
        intent.putExtra("scaledUserSrcPath", path);
        intent.putExtra("isFromAlbum", true);
        startActivity(intent);
    }
}
