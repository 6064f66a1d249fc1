package com.calvinia.cartoon.feature.facebreeder;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditGeneRequest;
import com.calvinia.cartoon.util.ResultContract;

/**
 * The face-breeder editor: shows the generated face (extras imagePath, npyUrl, imgUrl,
 * isFromAlbum from FaceBreederUploadActivity). A change of a server parameter in the editing panel
 * regenerates the face: FaceBreederUploadActivity runs the gene request on this face's gene file
 * (fromEditPage) and hands the new picture back.
 */
public class FaceBreederEditActivity extends BaseActivity {
    public String imagePath;
    public String npyUrl;
    public String imgUrl;
    public boolean isFromAlbum;
    public ImageView ivResult;
    public ActivityResultLauncher<Intent> regenerateLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_breeder_edit);
        adaptTopBar(findViewById(R.id.rl_top_bar));
        ivResult = findViewById(R.id.iv_result);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        isFromAlbum = getIntent().getBooleanExtra("isFromAlbum", false);
        regenerateLauncher = registerForActivityResult(new ResultContract(), result -> {
            if (result != null) {
                showResult(result);
            }
        });
        showResult(getIntent());
    }

    private void showResult(Intent intent) {
        imagePath = intent.getStringExtra("imagePath");
        npyUrl = intent.getStringExtra("npyUrl");
        imgUrl = intent.getStringExtra("imgUrl");
        ivResult.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    /** The panel's server-parameter callback: the values as text, one number per parameter. */
    public void onServerParamChanged(String params) {
        FBEditGeneRequest request = new FBEditGeneRequest();
        request.type = 1;
        request.src = npyUrl;
        request.params = params;
        Intent intent = new Intent(this, FaceBreederUploadActivity.class);
        intent.putExtra("fromEditPage", true);
        intent.putExtra("FBEditGeneRequest", request);
        regenerateLauncher.launch(intent);
    }
}
