package com.prilaren.feedback;

import android.widget.Toast;

import com.calvinia.cartoon.cn.R;

/**
 * The refund list could not be loaded: says so; a reconnect loads it again.
 */
public class LoadFailedTask implements Runnable {
    private final RefundProcessActivity activity;

    public LoadFailedTask(RefundProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loading = false;
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
