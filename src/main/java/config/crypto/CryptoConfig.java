package config.crypto;

import app.crash.handler.CrashSink;

/**
 * Process-wide crypto and crash settings: the DES key and IV that encoded assets are read with
 * (none set: assets are plain), and the sink that the uncaught-exception handler reports to.
 */
public class CryptoConfig {
    public static String desKey;
    public static String desIv;
    public static CrashSink crashListener;
}
