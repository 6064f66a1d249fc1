/*
 * Opens the purchase screen when the pro option is clicked. It launches PurchaseActivity from this
 * activity with the value 28 and a null extra argument.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;

public class PurchaseRequestListener implements ArtBreederPhotoListener {
    public final com.calvinia.cartoon.feature.privivia.PriviViaActivity activity;

    public PurchaseRequestListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProClick() {
        PurchaseActivity.launch(activity, 28, null);
    }
}
