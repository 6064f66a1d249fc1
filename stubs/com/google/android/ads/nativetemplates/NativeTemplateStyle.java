package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the native-ad template style of Google's native templates (not served on Maven
 * Central); no native ad is ever shown here, so it carries no style.
 */
public final class NativeTemplateStyle {
}
