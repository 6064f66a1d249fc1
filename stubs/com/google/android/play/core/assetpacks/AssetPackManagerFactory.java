package com.google.android.play.core.assetpacks;

import android.content.Context;

/**
 * Stand-in for Play asset delivery (only Google's Maven serves it): there is no Play Store here,
 * so no asset pack is ever installed or downloaded.
 */
public final class AssetPackManagerFactory {
    private static final AssetPackManager INSTANCE = new AssetPackManager();

    private AssetPackManagerFactory() {
    }

    public static AssetPackManager getInstance(Context context) {
        return INSTANCE;
    }
}
