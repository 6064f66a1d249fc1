package com.google.android.play.core.assetpacks;

import java.util.Map;

/** Stand-in for the states of the packs asked for, by pack name. */
public final class AssetPackStates {
    private final Map<String, AssetPackState> packStates;

    public AssetPackStates(Map<String, AssetPackState> packStates) {
        this.packStates = packStates;
    }

    public Map<String, AssetPackState> packStates() {
        return packStates;
    }
}
