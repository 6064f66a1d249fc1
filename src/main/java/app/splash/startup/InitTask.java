/*
 * Runs the remote config load, the style and effect manager setups, process and server file
 * loading, and PreloadManager's preload in a fixed order on the calling thread, then runs the
 * optional next step. SplashInitTask runs this on TaskExecutor's executor with a step that posts
 * AdLoadTask, so ad loading starts only after all these calls return.
 */
package app.splash.startup;

import app.effect.manager.ArtStyleManager;
import app.effect.manager.CartoonManager;
import app.effect.manager.EffectLoader;
import app.effect.manager.ExposureManager;
import app.effect.manager.FilterManager;
import app.effect.manager.GlitchManager;
import app.effect.manager.WatercolorManager;
import app.home.toon.HomeToonManager;
import app.manager.PreloadManager;
import app.manager.RemoteConfig;
import feature.process.ProcessManager;

import com.calvinia.cartoon.server.ServerFileManager;

public final class InitTask implements Runnable {
    public final Runnable next;

    public InitTask(Runnable task) {next = task;}

    @Override
    public final void run() {
        Runnable next = this.next;
        RemoteConfig.getInstance().load();
        HomeToonManager.instance.loadConfig();
        ArtStyleManager.instance.init();
        CartoonManager.instance.loadConfig();
        EffectLoader.instance.init();
        ExposureManager.instance.loadConfig();
        FilterManager.instance.loadConfig();
        GlitchManager.instance.loadConfig();
        WatercolorManager.instance.init();
        ProcessManager.getInstance().init();
        ServerFileManager.getInstance().loadDataSync();
        PreloadManager.getInstance().preload();
        // With a null next step, this is a plain initialization pass.
        if (next != null) {
            next.run();
        }
    }
}
