/*
 * Stateless singleton; MaskFilterCallback accepts one but does not store it.
 */
package app.export.helper;

public class ExporterHolder {
    public static final ExporterHolder INSTANCE = new ExporterHolder();
}
