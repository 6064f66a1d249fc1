package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's Config (CameraX is not served on Maven Central): a use case's options,
 * each keyed by a named Option.
 */
public interface Config {
    final class Option<T> {
        public final String id;

        private Option(String id) {
            this.id = id;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id);
        }
    }
}
