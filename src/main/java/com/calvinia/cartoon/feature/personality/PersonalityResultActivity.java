package com.calvinia.cartoon.feature.personality;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.ArrayList;

/**
 * Personality result: the composed result picture (resultImagePath), over the morph frames
 * (midPath, the start photo first) and the chosen photo (imagePath).
 */
public class PersonalityResultActivity extends BaseActivity {
    public String imagePath;
    public String resultImagePath;
    public ArrayList<String> framePaths;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra("imagePath");
        resultImagePath = getIntent().getStringExtra("resultImagePath");
        framePaths = (ArrayList<String>) getIntent().getSerializableExtra("midPath");
        ImageView resultView = new ImageView(this);
        resultView.setImageBitmap(BitmapFactory.decodeFile(resultImagePath));
        setContentView(resultView);
    }
}
