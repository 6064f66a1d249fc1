/*
 * Takes an untyped list of ids and posts a FilterToonsTask with zero delay, which applies them to
 * the home page's toon adapter.
 */
package app.home.toon;

import app.callback.ResultCallback;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.home.MainActivity;

import java.util.List;

public class ToonListCallback implements ResultCallback {
	public final MainActivity activity;

	public ToonListCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback(Object result) {
		List items = (List) result;
		TaskExecutor.post(new FilterToonsTask(this, items), 0L);
	}
}
