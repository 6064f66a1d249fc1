/*
 * Runs a garbage collection, then empties the app's external and internal cache directories; the
 * shared stateless instance can be posted any number of times.
 */
package app.home.toon;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.home.MainActivity;

import app.image.util.ImageMaskUtil;

public final class CacheCleaner implements Runnable {
	public static final CacheCleaner instance = new CacheCleaner();

	@Override
	public final void run() {
		int status = MainActivity.status;
		System.gc();
		try {
			// External storage can be unavailable, and then that directory is skipped.
			if (App.context.getExternalCacheDir() != null) {
				ImageMaskUtil.clearDirectory(App.context.getExternalCacheDir());
			}
			ImageMaskUtil.clearDirectory(App.context.getCacheDir());
		} catch (Exception exception) {
			String message = exception.toString();
			message = "onResume: " + message;
		}
	}
}
