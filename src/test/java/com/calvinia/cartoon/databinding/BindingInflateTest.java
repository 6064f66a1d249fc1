package com.calvinia.cartoon.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;
import com.garviria.filterset.databinding.FsDialogEditTextBinding;
import com.garviria.filterset.databinding.FsViewEditRgbHexBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen, list item and dialog that the code inflates through a binding: its layout must
 * hold each view that the binding looks up (bind throws on a missing one) with the class it
 * expects (a wrong class fails the cast).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBoundLayoutInflatesWithAllItsViews() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        FrameLayout parent = new FrameLayout(inflater.getContext());

        ViewBinding[] bindings = {
                ItemAiEffectCardBinding.inflate(inflater),
                ItemAiEffectsAdBinding.inflate(inflater),
                ItemAlbumCelebsPhotoBarBinding.inflate(inflater),
                ItemBgResListBinding.inflate(inflater, parent, false),
                ItemEvviToPhotoBinding.inflate(inflater),
                ItemEvviToPhotoDialogBinding.inflate(inflater),
                ItemEvviToStyleBinding.inflate(inflater),
                ItemFeatureAdListBinding.inflate(inflater),
                LayoutCartoonHeadCardBinding.inflate(inflater),
                DialogEvviToStyleBinding.inflate(inflater),
                FsDialogEditTextBinding.inflate(inflater),
                ActivityHeadResultBinding.inflate(inflater),
                ActivityEditServerResultBinding.inflate(inflater),
                LayoutEditServerBackgroundPanelBinding.inflate(inflater),
                LayoutEditLocalMenuEraserBinding.inflate(inflater),
                ActivityAgeMorphResultBinding.inflate(inflater),
                ActivityArEditBinding.inflate(inflater),
                ItemAlbumFolderBinding.inflate(inflater),
                ItemFaceBreederListBinding.inflate(inflater),
                ItemHomeCategoryBarBinding.inflate(inflater),
                ItemHomeProjectBinding.inflate(inflater),
                ItemHomeToonListBinding.inflate(inflater),
                FsViewEditRgbHexBinding.inflate(inflater),
                ActivityFaceRecognitionBinding.inflate(inflater),
                ActivityTestFaceNeckBinding.inflate(inflater),
        };
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getClass().getSimpleName(), binding.getRoot());
        }

        // A <merge> layout puts its views into the given parent, which becomes the root.
        RelativeLayout host = new RelativeLayout(inflater.getContext());
        assertSame(host, LayoutPersonaltyResultTextViewBinding.inflate(inflater, host).getRoot());

        // attachToParent adds the inflated root to the parent.
        ItemAiEffectsAdBinding attached = ItemAiEffectsAdBinding.inflate(inflater, parent, true);
        assertSame(parent, attached.getRoot().getParent());

        // The description goes to tv_describe and the title to tv_title.
        ItemAiEffectCardBinding card = ItemAiEffectCardBinding.inflate(inflater);
        assertTrue(card.titleText.getId() == R.id.tv_title
                && card.subtitleText.getId() == R.id.tv_describe);

        // A layout without a bound view fails by the view's name.
        try {
            ItemAlbumCelebsPhotoBarBinding.bind(new FrameLayout(inflater.getContext()));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().endsWith("id/iv_cancel"));
        }
    }
}
