/*
 * Shows a style picker dialog that back presses and outside taps don't close. It holds a
 * two-column grid of the styles from ArtBreederDataManager, a guide panel and an OK button. The
 * guide panel opens from an icon and closes on a mask tap or after three seconds. The constructor
 * inflates the layout and looks up each required view in turn; if one is missing it throws with
 * that view's resource name. Callers assign onStyleSelected and onConfirm after construction: show
 * hands the style listener to the adapter, and StyleDialogOkClickListener reads onConfirm when OK
 * is tapped.
 */
package app.evvito.dialog.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionDialog;
import com.calvinia.cartoon.feature.artbreeder.ArtBreederDataManager;
import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.DialogEvviToStyleBinding;
import com.calvinia.cartoon.feature.evvito.EvviToStyleAdapter;

public class EvviToStyleDialog extends ActionDialog {
    /**
     * Tracks whether the guide panel and click mask are shown, so a request that matches the
     * current state does nothing.
     */
    public boolean guideVisible = false;
    /**
     * A single shared instance, so the Runnable posted when the guide opens is the same one
     * removeCallbacks cancels when it closes early.
     */
    public final Runnable hideGuideRunnable = new HideGuideRunnable(this);
    public DialogEvviToStyleBinding binding;

    /**
     * Copied into the adapter on each show, so a value set while the dialog is already showing
     * only takes effect on the next show.
     */
    public ArtBreederPhotoListener onStyleSelected;
    /**
     * Run by the OK listener before it dismisses the dialog; may be left null.
     */
    public ArtBreederPhotoListener onConfirm;
    public EvviToStyleAdapter styleAdapter;

    public EvviToStyleDialog(@NonNull Context context) {
        super(context);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_art_breeder_style, null, false);
        // missingId is moved to each view's ID before that view is looked up, so the exception
        // below names the first missing view; for example, a missing tv_ok leaves missingId at
        // R.id.tv_ok.
        int missingId = R.id.iv_guide;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_guide);
        if (imageView != null) {
            missingId = R.id.ll_guide;
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_guide);
            if (linearLayout != null) {
                missingId = R.id.rv_style;
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_style);
                if (recyclerView != null) {
                    missingId = R.id.tv_ok;
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_ok);
                    if (textView != null) {
                        missingId = R.id.tv_title;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_title);
                        if (textView2 != null) {
                            missingId = R.id.view_click_mask;
                            View clickMask = inflate.findViewById(R.id.view_click_mask);
                            if (clickMask != null) {
                                // The inflated root itself is the binding's root and must be a
                                // RelativeLayout, or this cast throws.
                                RelativeLayout rootLayout = (RelativeLayout) inflate;
                                binding = new DialogEvviToStyleBinding(rootLayout, imageView, linearLayout, recyclerView, textView, textView2, clickMask);
                                setContentView(rootLayout);
                                // The adapter and the initial selection both read getStyles();
                                // get(0) throws on an empty list, so styles must be loaded before
                                // the dialog is built.
                                styleAdapter = new EvviToStyleAdapter(ArtBreederDataManager.instance.getStyles());
                                styleAdapter.setSelectData(ArtBreederDataManager.instance.getStyles().get(0));
                                binding.rvStyle.setAdapter(styleAdapter);
                                binding.rvStyle.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
                                // With no item animator, the notifyDataSetChanged in show redraws
                                // the grid without change animations.
                                binding.rvStyle.setItemAnimator(null);
                                binding.ivGuide.setOnClickListener(new ShowGuideClickListener(this));
                                binding.viewClickMask.setOnClickListener(new HideGuideClickListener(this));
                                binding.tvOk.setOnClickListener(new StyleDialogOkClickListener(this));
                                // The dialog then closes only through the OK button or an explicit
                                // dismiss call.
                                setCancelable(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's ID, and its
        // resource name goes into the message.
        String resName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Does nothing while the dialog isn't showing. Opening shows the panel and mask and schedules
     * the auto-hide in 3000 ms. Closing hides both and cancels that pending hide. Because a second
     * open is ignored while guideVisible is true, it posts no second timer and doesn't restart the
     * first.
     */
    public final void setGuideVisible(boolean openGuide) {
        if (!isShowing()) {
            return;
        }
        if (openGuide && !guideVisible) {
            binding.llGuide.setVisibility(View.VISIBLE);
            binding.viewClickMask.setVisibility(View.VISIBLE);
            guideVisible = true;
            binding.llGuide.postDelayed(hideGuideRunnable, 3000L);
        } else if (!openGuide && guideVisible) {
            // INVISIBLE rather than GONE keeps their space in the layout.
            binding.llGuide.setVisibility(View.INVISIBLE);
            binding.viewClickMask.setVisibility(View.INVISIBLE);
            guideVisible = false;
            binding.llGuide.removeCallbacks(hideGuideRunnable);
        }
    }

    @Override
    public void show() {
        super.show();
        // Rebinds the grid on every show so the selection marks reflect the current state; the
        // style listener is handed on here, as the caller sets it after construction.
        if (styleAdapter != null) {
            styleAdapter.clickListener = onStyleSelected;
            styleAdapter.notifyDataSetChanged();
        }
    }
}
