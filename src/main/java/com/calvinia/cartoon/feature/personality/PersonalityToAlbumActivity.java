/*
 * Hosts the album step of the test: it inflates its binding, sends taps on the bottom bar to
 * PersonalityAlbumClickListener, and turns the back key into a confirm dialog. The nested
 * AdListener puts a loaded native ad view in place through a runnable posted on TaskExecutor, and
 * empties the ad container when the ad closes.
 */
package com.calvinia.cartoon.feature.personality;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityPersonalityToAlbumBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.ad.AdCallback;
import app.personality.AddViewRunnable2;
import app.personality.ExitToAlbumListener;
import app.personality.PersonalityAlbumClickListener;
import app.util.TaskExecutor;

/**
 * Album step of the personality test: once the type is known, the user is sent on to choose a
 * photo of their face.
 */
public class PersonalityToAlbumActivity extends BaseActivity {
    /**
     * Public so the nested AdListener can reach the views, including adContainer.
     */
    public ActivityPersonalityToAlbumBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalityToAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rlBottom.setOnClickListener(new PersonalityAlbumClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // One listener serves both dialog buttons.
        ExitToAlbumListener listener = new ExitToAlbumListener(this);
        // super.onBackPressed is not called, so the back key alone never closes the screen; only
        // the dialog's listener can act.
        new ConfirmDialog(this).setMessage(getString(R.string.Sure_to_return_without_saving))
                .setNegativeButton(getString(R.string.cancel), listener)
                .setPositiveButton(getString(R.string.exit), listener)
                .show();
    }

    /** Native ad of the album step: a loaded view goes into the ad container. */
    public static final class AdListener implements AdCallback {
        public final PersonalityToAlbumActivity outer;

        public AdListener(PersonalityToAlbumActivity activity) {
            this.outer = activity;
        }

        @Override
        public void onAdLoaded(View view) {
            // A null view is ignored; a real one is added by the posted runnable with no delay
            // rather than here.
            if (view != null) {
                TaskExecutor.post(new AddViewRunnable2(this, view), 0L);
            }
        }

        @Override
        public void onClose() {
            // Clears every child, so it also works when no ad view was ever added.
            outer.binding.adContainer.removeAllViews();
        }
    }
}
