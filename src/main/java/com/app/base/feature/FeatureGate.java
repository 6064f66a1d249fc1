package com.app.base.feature;

import app.manager.RemoteConfig;

/**
 * Per-template remote switches: a template's feature is on when the remote config turns on the
 * switch named after its resource id. Without a config server every switch is off.
 */
public class FeatureGate {
    private static final FeatureGate INSTANCE = new FeatureGate();

    public static FeatureGate getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(int resId) {
        return RemoteConfig.getBoolean("feature_gate_" + resId);
    }
}
