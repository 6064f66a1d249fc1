/*
 * Marker type for the dialog host that handleExhausted checks for before showing its dialog.
 */
package app.cdn;

public interface ErrorDialogHost {
}
