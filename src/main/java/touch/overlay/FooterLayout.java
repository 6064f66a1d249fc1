/*
 * Overlay view for the footer role, built entirely by BaseOverlayView; the lint suppression covers
 * its lack of standard View constructors.
 */
package touch.overlay;

import android.annotation.SuppressLint;
import android.view.View;

import touch.base.BaseOverlayView;
import touch.contract.FooterHost;

@SuppressLint("ViewConstructor")
public class FooterLayout extends BaseOverlayView implements FooterHost {

    public FooterLayout(View view) {
        super(view);
    }
}
