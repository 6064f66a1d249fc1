/*
 * Runs a started, unbindable service that puts a floating overlay on screen: a square title box
 * stacked above a message box. Both boxes are kept in the FloatViewManager singleton, so other
 * code can reach them. A broadcast receiver for one action either updates the message text or
 * stops the service, and onDestroy removes the overlay, clears the singleton and unregisters the
 * receiver. The overlay is built only when App.context is set, but the receiver is
 * registered either way.
 */
package com.prilaren.googleanalysis.debug.service;

import app.util.DensityUtils;
import com.calvinia.cartoon.App;

import com.calvinia.cartoon.App;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;

import floatview.FloatViewManager;
import floatview.UpdateTextTask;

public class FloatViewService extends Service {
    public final FloatReceiver receiver = new FloatReceiver();

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        Log.e("FloatViewService", "onCreate: ");
        FloatViewManager manager = FloatViewManager.getInstance();
        // The views and the window manager all come from App.context rather than the
        // service. Without that context no overlay is built, so messageView stays unset and
        // incoming text is skipped.
        if (App.context != null) {
            manager.service = this;
            manager.windowManager = (WindowManager) App.context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            manager.windowManager.getDefaultDisplay().getSize(point);
            manager.container = new LinearLayout(App.context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            manager.layoutParams = params;
            // The window type is chosen by platform level, with API 26 as the cut-off.
            if (Build.VERSION.SDK_INT >= 26) {
                params.type = 2038;
            } else {
                params.type = 2002;
            }
            params.flags = 8;
            params.format = 1;
            params.width = -2;
            params.height = -2;
            params.x = 0;
            // The vertical offset is 40% of the display height; for example, a display 2000 pixels
            // high gives y = 800.
            params.y = (int) (point.y * 0.4F);
            params.gravity = Gravity.CENTER;
            manager.container.setGravity(Gravity.CENTER);
            manager.container.setOrientation(LinearLayout.VERTICAL);
            manager.windowManager.addView(manager.container, manager.layoutParams);
            manager.titleView = new TextView(App.context);
            manager.titleView.setText("Data");
            manager.titleView.setBackground(App.context.getResources().getDrawable(R.drawable.shape_event_float_bg));
            manager.titleView.setTextColor(Color.BLACK);
            manager.titleView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(70.0F), DensityUtils.dp2px(70.0F));
            manager.container.addView(manager.titleView, titleParams);
            manager.messageView = new TextView(App.context);
            manager.messageView.setBackgroundColor(Color.parseColor("#FFEB3B"));
            manager.messageView.setTextColor(Color.BLACK);
            manager.messageView.setGravity(Gravity.CENTER);
            // Long messages wrap at 60% of the display width, for example 648 pixels on a display
            // 1080 pixels wide.
            manager.messageView.setMaxWidth((int) (point.x * 0.6F));
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-2, -2);
            manager.container.addView(manager.messageView, messageParams);
            manager.container.setOnTouchListener(manager.touchListener);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_float_service_op");
        // This registration pairs with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        Log.e("FloatViewService", "onDestroy: ");
        super.onDestroy();
        FloatViewManager manager = FloatViewManager.getInstance();
        WindowManager windowManager = manager.windowManager;
        // Both the window manager and the container are checked, because they are set only when
        // onCreate found a context.
        if (windowManager != null) {
            LinearLayout container = manager.container;
            if (container != null) {
                windowManager.removeView(container);
            }
        }
        // The local manager still points at the old object after the static reference is cleared,
        // so its service field can be reset next.
        FloatViewManager.instance = null;
        manager.service = null;
        unregisterReceiver(receiver);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public final class FloatReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The display extra is checked first, so an intent that carries both display and stop
            // only updates the text.
            if (intent.getStringExtra("display") != null) {
                String display = intent.getStringExtra("display");
                FloatViewManager manager = FloatViewManager.getInstance();
                View messageView = manager.messageView;
                if (messageView != null) {
                    // The text change is queued on the message view's message queue instead of
                    // being applied inside onReceive.
                    messageView.post(new UpdateTextTask(manager, display));
                }
            } else if (intent.getBooleanExtra("stop", false)) {
                stopSelf();
            }
        }
    }
}
