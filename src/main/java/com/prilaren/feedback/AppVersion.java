package com.prilaren.feedback;

/**
 * Which build asks: the China build or the Google Play build (they get different reply texts).
 */
public enum AppVersion {
    VERSION_CN,
    VERSION_GP
}
