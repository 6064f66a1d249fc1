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
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.facebreeder.bean.FBPanelParam;
import com.calvinia.cartoon.feature.facebreeder.bean.FBState;
import com.calvinia.cartoon.feature.facebreeder.view.FaceBreederEditPanel;
import com.calvinia.cartoon.util.ResultContract;

import java.util.ArrayList;
import java.util.List;

import facewarp.FaceWarpView;
import fbstate.FBParamsHelper;
import fbstate.FBStateManager;

/**
 * The face-breeder editor: shows the generated face (extras imagePath, npyUrl, imgUrl,
 * isFromAlbum from FaceBreederUploadActivity) above the editing panel. A changed server parameter
 * shows the face of an earlier state with the same server values, or regenerates it:
 * FaceBreederUploadActivity runs the gene request on this face's gene file (fromEditPage) and
 * hands the new picture back, which becomes a new state.
 */
public class FaceBreederEditActivity extends BaseActivity {
    public String imagePath;
    public String npyUrl;
    public String imgUrl;
    public boolean isFromAlbum;
    public ImageView ivResult;
    public FaceBreederEditPanel panel;
    public FaceWarpView surfaceView;
    public ActivityResultLauncher<Intent> regenerateLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_breeder_edit);
        adaptTopBar(findViewById(R.id.rl_top_bar));
        ivResult = findViewById(R.id.iv_result);
        surfaceView = findViewById(R.id.sv_face_warp);
        panel = findViewById(R.id.fb_panel);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        isFromAlbum = getIntent().getBooleanExtra("isFromAlbum", false);
        regenerateLauncher = registerForActivityResult(new ResultContract(), result -> {
            if (result != null) {
                showResult(result);
                addState();
            }
        });
        showResult(getIntent());

        FBStateManager manager = FBStateManager.getInstance();
        manager.states.clear();
        manager.currentIndex = -1;
        panel.tabItems = new ArrayList<>(FBParamsHelper.getInstance().loadGroups());
        for (Object group : panel.tabItems) {
            for (FBPanelParam param : ((FBEditPanelGroup) group).params) {
                if (param.isServer) {
                    panel.serverParams.add(param);
                }
            }
        }
        addState();
        panel.activity = this;
        panel.setOnServerParamChangedCallback(this::onServerParamChanged);
        panel.tabLayouts.get(0).performClick();
    }

    /** Records the face on show with a copy of the panel's values. */
    private void addState() {
        FBState state = new FBState();
        state.cacheImagePath = imagePath;
        state.params = FBParamsHelper.getInstance().copyGroups((List<FBEditPanelGroup>) panel.tabItems);
        FBStateManager.getInstance().addState(state);
    }

    /** The screen has no undo/redo buttons, so a new local state changes nothing on it. */
    public void updateStateButtons() {
    }

    private void showResult(Intent intent) {
        imagePath = intent.getStringExtra("imagePath");
        npyUrl = intent.getStringExtra("npyUrl");
        imgUrl = intent.getStringExtra("imgUrl");
        ivResult.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    /**
     * The panel's server-parameter callback: the picture of an earlier state with the panel's
     * server values, or null, which regenerates the face with those values (one number each).
     */
    public void onServerParamChanged(String cacheImagePath) {
        if (cacheImagePath != null) {
            imagePath = cacheImagePath;
            ivResult.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            return;
        }
        StringBuilder params = new StringBuilder();
        for (FBPanelParam param : panel.serverParams) {
            params.append(params.length() == 0 ? "" : ",").append(param.value);
        }
        FBEditGeneRequest request = new FBEditGeneRequest();
        request.type = 1;
        request.src = npyUrl;
        request.params = params.toString();
        Intent intent = new Intent(this, FaceBreederUploadActivity.class);
        intent.putExtra("fromEditPage", true);
        intent.putExtra("FBEditGeneRequest", request);
        regenerateLauncher.launch(intent);
    }
}
