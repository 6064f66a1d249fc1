/*
 * Sizes the banner Lottie view to a 1242:720 aspect from its current width, then attaches a
 * BannerAnimationListener and a ToggleClickListener and shows frame 30. It reads getWidth, so the
 * height is only meaningful once the view has been laid out.
 */
package app.home.toon;

import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.feature.home.MainActivity;

public final class BannerSetupTask implements Runnable {
	public final MainActivity activity;

	public BannerSetupTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LottieAnimationView lottieView = this.activity.binding.lottieView;
		ViewGroup.LayoutParams layoutParams = lottieView.getLayoutParams();
		int width = this.activity.binding.lottieView.getWidth();
		float height = (float) width;
		// 高度按 1242:720 的宽高比计算
		height = 720.0F * height / 1242.0F;
		// The value is truncated, so a width of 1080 gives 720 * 1080 / 1242 ≈ 626.09, which
		// becomes 626.
		layoutParams.height = (int) height;

		// The params are set back so the new height takes effect on the next layout.
		this.activity.binding.lottieView.setLayoutParams(layoutParams);
		lottieView = this.activity.binding.lottieView;

		lottieView.g.c_4.b.add(new BannerAnimationListener(this.activity));
		this.activity.binding.lottieView.setOnClickListener(new ToggleClickListener(this.activity));
		this.activity.binding.lottieView.setFrame(30);
	}
}
