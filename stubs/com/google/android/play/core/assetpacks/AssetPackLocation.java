package com.google.android.play.core.assetpacks;

/** Stand-in for where an installed pack's assets lie; no pack is installed here. */
public final class AssetPackLocation {
    private final String assetsPath;

    public AssetPackLocation(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    public String assetsPath() {
        return assetsPath;
    }
}
