/*
 * Holds the MainActivity and reads the Lottie view through its binding at each click, so it always
 * acts on the view the binding holds at that moment; BannerSetupTask installs it.
 */
package app.home.toon;

import android.view.View;

import com.calvinia.cartoon.feature.home.MainActivity;

public final class ToggleClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public ToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Clicking the banner toggles its Lottie animation between playing and paused.
		if (!this.activity.binding.lottieView.isAnimating()) {
			this.activity.binding.lottieView.playAnimation();
		} else {
			this.activity.binding.lottieView.pauseAnimation();
		}
	}
}
