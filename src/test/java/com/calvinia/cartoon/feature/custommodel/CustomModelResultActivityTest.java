/*
 * Builds the custom-model result screen on a real JPEG written to the cache directory and waits
 * for it to display. It then checks two buttons: save inserts a gallery row named after the source
 * file, and watermark removal starts the purchase screen with source type 63. The static
 * ButterKnife debounce flag is forced on first so that both clicks register.
 */
package com.calvinia.cartoon.feature.custommodel;

import static com.calvinia.cartoon.feature.agemorph.AgeMorphResultActivityTest.savedAfterClick;
import static com.calvinia.cartoon.feature.album.AlbumActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import app.calvalor.task.BitmapUtils;
import butterknife.internal.DebouncingOnClickListener;

/** The custom-model result page, opened as the album's ImageTask opens it: shows, saves, sells the watermark removal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomModelResultActivityTest {

    @Test
    public void thePickedPictureShowsSavesToTheGalleryAndTheWatermarkNeedsAPurchase() throws Exception {
        // ButterKnife clears this static flag on each click and only sets it back through a posted
        // task, so an earlier test can leave clicks disabled.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        String path = App.context.getCacheDir() + "/picked.jpg";
        BitmapUtils.saveBitmap(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), path, Bitmap.CompressFormat.JPEG);
        CustomModelResultActivity page = Robolectric.buildActivity(CustomModelResultActivity.class,
                new Intent().putExtra("imagePath", path)).setup().get();
        // The picture is not decoded during setup, so the view has no drawable straight away; the
        // test waits until it has one.
        waitFor(() -> ((ImageView) page.findViewById(R.id.iv_show)).getDrawable() != null);

        assertEquals("picked.jpg", savedAfterClick(page, R.id.iv_save, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        page.findViewById(R.id.iv_remove_water).performClick();
        Intent purchase = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // Reading with a default of 0 makes a missing extra fail the check instead of passing it.
        assertEquals(63, purchase.getIntExtra("sourceFromType", 0));
    }
}
