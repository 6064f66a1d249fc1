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
		// Clicking the banner toggles its Lottie animation between the two states reported by d().
		if (!this.activity.binding.lottieView.d()) {
			this.activity.binding.lottieView.f();
		} else {
			this.activity.binding.lottieView.e();
		}
	}
}
