/*
 * Device models compared exactly against Build.MODEL; a match sets EraserHelper's undo limit to 4.
 */
package app.editlocal.upload.helper;

public class LowMemoryDevices {
    public static String[] models = new String[] {"SM-G9200"};
}
