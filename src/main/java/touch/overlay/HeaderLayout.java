/*
 * Overlay view for the header role, built entirely by BaseOverlayView; the lint suppression covers
 * its lack of standard View constructors.
 */
package touch.overlay;

import android.annotation.SuppressLint;
import android.view.View;

import touch.base.BaseOverlayView;
import touch.contract.HeaderHost;

@SuppressLint("ViewConstructor")
public class HeaderLayout extends BaseOverlayView implements HeaderHost {

    public HeaderLayout(View view) {
        super(view);
    }
}
