/*
 * Lays the editing surface over the loaded picture: the background view is sized to the fitted
 * image rectangle, and a half-transparent MaskView holding the earlier mask is placed on the same
 * area with the radius seek bar wired to it.
 */
package app.dispersion.brush;

import android.widget.FrameLayout;

import app.dispersion.mask.MaskView;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

public final class InitMaskViewTask implements Runnable {
    public final DrawMaskActivity activity;

    public InitMaskViewTask(DrawMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 调整背景图片尺寸
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.backImageView.getLayoutParams();
        lp.leftMargin = activity.imageRect.xInt();
        lp.topMargin = activity.imageRect.yInt();
        lp.width = activity.imageRect.wInt();
        lp.height = activity.imageRect.hInt();
        activity.backImageView.setLayoutParams(lp);

        // 添加mask View
        activity.maskView = new MaskView(activity);
        // Brush radius is 10 plus the seek bar progress, the same formula
        // MaskRadiusSeekBarListener uses; progress 0 gives 10 and progress 30 gives 40.
        activity.maskView.setRadius(10.0F + activity.radiusSeekBar.getProgress());
        activity.maskView.setAlpha(0.5F);
        // The copy of lp gives the mask view the same margins and size as the picture, so strokes
        // line up with the image under them.
        activity.tabContent.addView(activity.maskView, new FrameLayout.LayoutParams(lp));
        activity.maskView.setLastMask(activity.lastMaskBitmap);
        activity.maskView.host = new MaskListenerImpl(activity);

        // Set only after maskView exists, because the listener dereferences activity.maskView on
        // every change.
        activity.radiusSeekBar.setOnSeekBarChangeListener(new MaskRadiusSeekBarListener(activity));

        // 设置图片
        activity.backImageView.setImageBitmap(activity.imageBitmap);

        activity.hideLoading();
    }
}
