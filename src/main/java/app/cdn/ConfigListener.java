/*
 * Callback from loadConfig: true with the new config, or false with null.
 */
package app.cdn;

import androidx.annotation.Nullable;

public interface ConfigListener {
    void onLoaded(boolean success, @Nullable CdnConfig cdnConfig);
}
