/*
 * Connects ten views in the EvviToAdjustActivity layout to click handlers on that activity, using
 * ButterKnife's Unbinder contract. The constructor looks up each view, stores it in a field and
 * sets a debouncing listener that calls the matching target method. unbind reverses this once: it
 * clears the target and every listener and field, and a second call throws.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EvviToAdjustActivity_ViewBinding  implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a repeated unbind is detected.
     */
    public EvviToAdjustActivity target;

    /**
     * Each field is kept only so unbind can remove the listener set on that view.
     */
    public View clickMaskView;
    public View ivFaceGuideView;
    public View ivBackView;
    public View ivStyleGuideView;
    public View rlAdjustView;
    public View rlRealFaceView;
    public View rlModelFaceView;
    public View ivRedoView;
    public View ivDoneView;
    public View ivUndoView;

    /**
     * Must run on the UI thread with source being the inflated root; each lookup throws if the id
     * is missing from the layout, so a layout without one of these ids fails here, not on first
     * click.
     */
    @UiThread
    public EvviToAdjustActivity_ViewBinding(final EvviToAdjustActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup, and each view is copied to its own field before
        // the next lookup overwrites it.
        View view;
        // The description string only names the handler in the error raised when R.id.rl_real_face
        // cannot be found.
        view = Utils.findRequiredView(source, R.id.rl_real_face, "method 'onClickRlRealFace'");
        rlRealFaceView = view;
        // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so handlers
        // such as onClickIvDone do not fire twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the constructor's final target parameter, not
                // the field, so nulling the field alone would not release the activity.
                target.onClickRlRealFace();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_model_face, "method 'onClickRlModelFace'");
        rlModelFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlModelFace();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_style_guide, "method 'onClickIvStyleGuide'");
        ivStyleGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvStyleGuide();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_face_guide, "method 'onClickIvFaceGuide'");
        ivFaceGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvFaceGuide();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_adjust, "method 'onClickRlAdjust'");
        rlAdjustView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlAdjust();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_undo, "method 'onClickIvUndo'");
        ivUndoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvUndo();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_redo, "method 'onClickIvRedo'");
        ivRedoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvRedo();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_done, "method 'onClickIvDone'");
        ivDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvDone();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvBack();
            }
        });

        // The click mask gets the same treatment as the visible buttons: its taps go to
        // onClickViewClickMask on the target.
        view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
        clickMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewClickMask();
            }
        });
    }

    /**
     * Subclasses that add bindings must call super.unbind() so these ten listeners are also
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Unbinding twice is an error, not a no-op, so callers must track that it already
        // happened.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so an exception in the lines below still leaves the binding marked as
        // released.
        target = null;

        // Removing each listener drops the only reference the views hold to the captured activity,
        // letting it be collected even if the views live on.
        rlRealFaceView.setOnClickListener(null);
        rlRealFaceView = null;

        rlModelFaceView.setOnClickListener(null);
        rlModelFaceView = null;

        ivStyleGuideView.setOnClickListener(null);
        ivStyleGuideView = null;

        ivFaceGuideView.setOnClickListener(null);
        ivFaceGuideView = null;

        rlAdjustView.setOnClickListener(null);
        rlAdjustView = null;

        ivUndoView.setOnClickListener(null);
        ivUndoView = null;

        ivRedoView.setOnClickListener(null);
        ivRedoView = null;

        ivDoneView.setOnClickListener(null);
        ivDoneView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        clickMaskView.setOnClickListener(null);
        clickMaskView = null;
    }
}
