/*
 * Initializes channel-based stats and pro status from the application context; any exception there
 * is only logged, so startup continues. It then stores a version code and hands InitTask to
 * TaskExecutor's executor. When InitTask is done, its next step posts AdLoadTask, which reads this
 * task's activity.
 */
package app.splash.startup;

import app.ChannelUtils;
import app.manager.ProUtils;
import app.util.TaskExecutor;
import app.prefs.PrefsManager;
import sdk.stats.StatsAgent;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public class SplashInitTask implements Runnable {

    public final SplashActivity activity;

    public SplashInitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //获取渠道号

        try {
            String channel = ChannelUtils.getChannel(activity.getApplicationContext());
            StatsAgent.init(activity.getApplicationContext(), channel);
            ProUtils.init(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Runnable next = new Runnable() {
            @Override
            public void run() {
                TaskExecutor.post(new AdLoadTask(SplashInitTask.this), 0L);
            }
        };
        // Records version code 10 in preferences before initialization starts.
        PrefsManager.getInstance().store.putInt("versionCode", 10);
        // 开始初始化
        TaskExecutor.executor.execute(new InitTask(next));
    }
}
