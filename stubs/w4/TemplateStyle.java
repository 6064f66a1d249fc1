package w4;

/**
 * Stand-in for the native-ad template's style holder (the ad SDK is not part of this build); it
 * carries no style, since the ad stand-in never fills a template.
 */
public class TemplateStyle {
}
