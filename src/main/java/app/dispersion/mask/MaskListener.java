/*
 * Empty type that MaskView holds as its host and casts to MaskListenerImpl before use.
 */
package app.dispersion.mask;

public interface MaskListener {

}
