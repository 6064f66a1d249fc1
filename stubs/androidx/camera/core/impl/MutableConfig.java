package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CameraX's MutableConfig (CameraX is not served on Maven Central): an option map
 * a use-case builder fills before build().
 */
public final class MutableConfig implements Config {
    private final Map<Option<?>, Object> options = new HashMap<>();

    public <T> void insertOption(Option<T> option, T value) {
        options.put(option, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(Option<T> option, T defaultValue) {
        return options.containsKey(option) ? (T) options.get(option) : defaultValue;
    }
}
