/*
 * A card with rounded corners and no elevation that is filled by a single centre-cropped image,
 * loaded by path through Glide.
 */
package com.prilaren.feedback.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import app.util.DensityUtils;

public class RefundImgCardView extends CardView {
    public ImageView imageView;


    public RefundImgCardView(@NonNull Context context) {
        this(context, 0);
    }

    public RefundImgCardView(Context context, int style) {
        // Both constructors end here; style is not forwarded and no attribute set is passed.
        super(context, null, 0);

        setRadius(DensityUtils.dp2px(6f));
        setCardElevation(0);

        imageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addView(imageView);
    }

    public void setImgPath(String path) {
        // Each call replaces any load Glide still has pending for this image view.
        Glide.with(imageView).load(path).into(imageView);
    }
}
