package com.google.android.play.core.assetpacks;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play asset delivery's pack manager: no pack is present. Packs have no location,
 * their state is "not installed", and a fetch ends in "failed, pack unavailable".
 */
public final class AssetPackManager {
    public static final int STATUS_FAILED = 5;
    public static final int STATUS_NOT_INSTALLED = 8;
    public static final int ERROR_PACK_UNAVAILABLE = -2;

    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

    public AssetPackLocation getPackLocation(String packName) {
        return null;
    }

    public Task<Void> removePack(String packName) {
        return new Task<>(null);
    }

    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        return new Task<>(states(packNames, STATUS_NOT_INSTALLED, 0));
    }

    /**
     * Downloads nothing. It reports every pack as failed and unavailable, both in the returned
     * task and to the registered listeners on the main looper. Play asset delivery would download
     * the packs and report their progress.
     */
    public Task<AssetPackStates> fetch(List<String> packNames) {
        AssetPackStates states = states(packNames, STATUS_FAILED, ERROR_PACK_UNAVAILABLE);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AssetPackState state : states.packStates().values()) {
                for (AssetPackStateUpdateListener listener : new ArrayList<>(listeners)) {
                    listener.onStateUpdate(state);
                }
            }
        });
        return new Task<>(states);
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    private static AssetPackStates states(List<String> packNames, int status, int errorCode) {
        Map<String, AssetPackState> map = new HashMap<>();
        for (String name : packNames) {
            map.put(name, new AssetPackState(name, status, errorCode));
        }
        return new AssetPackStates(map);
    }
}
