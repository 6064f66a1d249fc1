/*
 * Takes an untyped result list and posts an EmptyViewUpdater with zero delay through TaskExecutor.
 */
package app.home.toon;

import app.callback.ResultCallback;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.home.MainActivity;

import java.util.List;

public class EmptyStateCallback implements ResultCallback {
	public final MainActivity activity;

	public EmptyStateCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback(Object result) {
		// A result that is not a List throws ClassCastException here.
		List items = (List) result;
		TaskExecutor.post(new EmptyViewUpdater(this, items), 0L);
	}
}
