package app.effect.manager;

import android.content.Context;

import com.calvinia.cartoon.App;

/**
 * The context that the effect beans and filters read their assets through, set at start.
 */
public class EffectLoader {
    public static final EffectLoader instance = new EffectLoader();
    public Context appContext;

    public void init() {
        appContext = App.context;
    }
}
