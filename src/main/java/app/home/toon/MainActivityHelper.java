/*
 * Implements ActivityCallback with no members and ignores the activity it is given.
 */
package app.home.toon;

import app.common.listener.ActivityCallback;

import com.calvinia.cartoon.feature.home.MainActivity;

public class MainActivityHelper implements ActivityCallback {
	public MainActivityHelper(MainActivity activity) {
	}
}
