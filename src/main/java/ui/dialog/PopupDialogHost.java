package ui.dialog;

import app.cdn.ErrorDialogHost;

/**
 * Marks that the CDN's download-error dialog may be shown over the current activity.
 */
public class PopupDialogHost implements ErrorDialogHost {
}
