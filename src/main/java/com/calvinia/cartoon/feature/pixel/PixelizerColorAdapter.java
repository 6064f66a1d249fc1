/*
 * Backs a RecyclerView of color entries copied once from the shared ColorRepository. Each entry is
 * either a hex color string or one of two keys, "colorful" and "colorPicker", which show an icon
 * instead of a swatch. Binding rings the entry whose parsed color equals selectedColor. For a
 * chosen entry, handleColorClick either opens a color dialog, starts on-screen color picking in
 * the ColoringActivity, or selects the color directly.
 */
package com.calvinia.cartoon.feature.pixel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clicks.ActivityClickListener;

import com.garviria.filterset.saber.ColorItemClickListener;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.pixel.ColorPicker.ColorPickerPanel;

import data.ColorRepository;

import java.util.ArrayList;
import java.util.List;

import listeners.ColorDialogListener;

import picker.ColorAbsorbView;

import app.calvalor.task.BitmapUtils;
import app.util.DensityUtils;

public class PixelizerColorAdapter extends RecyclerView.Adapter {

    /**
     * Must be a ColoringSelectListener by the time handleColorClick runs, because that method
     * casts it and reads its activity.
     */
    public ColorSelectListener listener;

    public final ArrayList<String> colors;

    public String pendingColor = null;
    /**
     * Compared by parsed value against each entry during binding; it starts as white, so a white
     * entry is ringed before any choice is made.
     */
    public String selectedColor = "#FFFFFF";

    /**
     * Creates the shared ColorRepository on first use with double-checked locking, then takes its
     * own ArrayList copy, so changes to this list leave the repository's list untouched.
     */
    public PixelizerColorAdapter() {
        super();
        if (ColorRepository.instance == null) {
            synchronized (ColorRepository.class) {
                if (ColorRepository.instance == null) {
                    ColorRepository.instance = new ColorRepository();
                }
            }
        }
        List<String> temp = ColorRepository.instance.getColors();
        colors = new ArrayList<>(temp);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pixelizer_color_view, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof ColorViewHolder) {
            ColorViewHolder viewHolder = (ColorViewHolder) vh;
            int position1 = vh.getAdapterPosition();
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            // Only the first row gets a 22dp start margin. Other rows are set back to 0
            // explicitly, because a recycled row may once have been first.
            if (position1 == 0) {
                lp.setMarginStart(DensityUtils.dp2px(22.0F));
            } else {
                lp.setMarginStart(DensityUtils.dp2px(0.0F));
            }
            vh.itemView.setLayoutParams(lp);
            viewHolder.colorView.setVisibility(View.INVISIBLE);
            viewHolder.itemLayout.setVisibility(View.INVISIBLE);
            viewHolder.colorImage.setVisibility(View.INVISIBLE);
            // A holder with no position (RecyclerView.NO_POSITION, -1) is left fully hidden.
            if (position1 < 0) {
                return;
            }
            PixelizerColorAdapter adapter = viewHolder.getAdapter();
            String color;
            // Out-of-range or empty entries also leave the row blank, and no new click listener is
            // set on it.
            if (adapter.colors == null || position1 >= adapter.colors.size() || TextUtils.isEmpty(color = adapter.colors.get(position1))) {
                return;
            }
            // The two special keys show an icon and never get the selection ring.
            if ("colorful".equals(color)) {
                viewHolder.colorImage.setVisibility(View.VISIBLE);
                viewHolder.colorImage.setImageResource(R.drawable.color_icon_select_color);
            } else if ("colorPicker".equals(color)) {
                viewHolder.colorImage.setVisibility(View.VISIBLE);
                viewHolder.colorImage.setImageResource(R.drawable.color_icon_absorp);
            } else {
                ((GradientDrawable) viewHolder.colorView.getBackground()).setColor(Color.parseColor(color));
                viewHolder.colorView.setVisibility(View.VISIBLE);
                try {
                    // Comparing parsed ints ignores letter case: "#ffffff" and the default
                    // "#FFFFFF" both give 0xFFFFFFFF, so that row shows the ring. If selectedColor
                    // cannot be parsed, the catch leaves the plain swatch showing.
                    if (Color.parseColor(color) == Color.parseColor(adapter.selectedColor)) {
                        viewHolder.itemLayout.setVisibility(View.VISIBLE);
                        ((GradientDrawable) viewHolder.colorSelectView.getBackground()).setColor(Color.parseColor(color));
                        ((GradientDrawable) viewHolder.selectFlag.getBackground()).setColor(Color.parseColor(color));
                        ((GradientDrawable) viewHolder.selectFlag2.getBackground()).setColor(Color.WHITE);
                        // The plain swatch is hidden, so only the ring, tinted to the same color,
                        // is drawn.
                        viewHolder.colorView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
            }
            // A new listener replaces whatever this recycled row held, carrying this holder and
            // its current entry string.
            viewHolder.itemView.setOnClickListener(new ColorItemClickListener(1, viewHolder, color));
        }
    }

    @Override
    public final int getItemCount() {
        return colors == null ? 0 : colors.size();
    }

    /**
     * Holds one row's views; getAdapter returns the enclosing adapter, so static code can reach
     * its listener.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final View colorView;
        public final RelativeLayout itemLayout;
        public final View colorSelectView;
        public final View selectFlag;
        public final View selectFlag2;
        public final ImageView colorImage;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
            itemLayout = itemView.findViewById(R.id.rl_select_item);
            colorSelectView = itemView.findViewById(R.id.color_select_view);
            selectFlag = itemView.findViewById(R.id.select_flag);
            selectFlag2 = itemView.findViewById(R.id.select_flag2);
            colorImage = itemView.findViewById(R.id.color_image);
        }

        private PixelizerColorAdapter getAdapter() {
            return PixelizerColorAdapter.this;
        }

        /**
         * Does nothing without a listener. Every branch casts the listener to
         * ColoringSelectListener and acts on its ColoringActivity; any entry other than the two
         * keys is parsed as a hex color and passed to selectColor.
         */
        public static void handleColorClick(ColorViewHolder viewHolder, String color) {
            if (viewHolder.getAdapter().listener != null) {
                if ("colorful".equals(color)) {
                    ColoringSelectListener selectListener = (ColoringSelectListener) viewHolder.getAdapter().listener;
                    ColoringActivity activity = selectListener.activity;
                    // The dialog starts from the activity adapter's selected color, or from black
                    // when that string cannot be parsed.
                    String currentColor = activity.colorAdapter.selectedColor;
                    int pickerColor = Color.BLACK;
                    try {
                        pickerColor = Color.parseColor(currentColor);
                    } catch (Exception e) {
                    }
                    ColorPickerPanel colorDialog = new ColorPickerPanel(activity, pickerColor);
                    colorDialog.hexEnabled = true;
                    colorDialog.hexLayout.setVisibility(View.VISIBLE);
                    // Hex input is capped at 6 characters.
                    colorDialog.hexEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    colorDialog.setColor(colorDialog.colorPickerView.getColor());
                    colorDialog.extraView.setVisibility(View.GONE);
                    // The dialog's result is routed through a ColorDialogListener wrapping the
                    // same select listener.
                    colorDialog.listener = new ColorDialogListener(selectListener);
                    colorDialog.show();
                } else if ("colorPicker".equals(color)) {
                    ColoringActivity activity = ((ColoringSelectListener) viewHolder.getAdapter().listener).activity;
                    // Shows the picking layer and hides the back button while picking is active.
                    activity.relativeLayoutPick.setVisibility(View.VISIBLE);
                    activity.backBtn.setVisibility(View.INVISIBLE);
                    activity.colorPickView = new ColorAbsorbView(activity);
                    View contentView = activity.relativeLayoutContain;
                    Drawable drawable;
                    Bitmap bitmap;
                    // When the content is an ImageView showing a BitmapDrawable, the picker gets
                    // the very Bitmap object that the view displays.
                    if (contentView instanceof ImageView && (drawable = ((ImageView) contentView).getDrawable()) != null
                            && drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    } else {
                        // Otherwise the container is drawn at scale 1 over white into an RGB_565
                        // bitmap of its own size; for example, a 1080 by 1440 view gives a 1080 by
                        // 1440 bitmap with no alpha. A view with zero width or height leaves
                        // pickBitmap null.
                        int w = (int) (contentView.getWidth() * 1.0F);
                        int h = (int) (contentView.getHeight() * 1.0F);
                        bitmap = null;
                        if (w > 0 && h > 0) {
                            bitmap = BitmapUtils.createBitmap(w, h,
                                    Bitmap.Config.RGB_565, 3);
                            Canvas canvas = new Canvas();

                            if (bitmap != null) {
                                synchronized (canvas) {
                                    canvas.setBitmap(bitmap);
                                    canvas.save();
                                    canvas.drawColor(Color.WHITE);
                                    canvas.scale(1.0F, 1.0F);
                                    contentView.draw(canvas);
                                    canvas.restore();
                                    // The bitmap is detached from the canvas after drawing, before
                                    // being handed to the activity.
                                    canvas.setBitmap(null);
                                }
                            }
                        }
                    }
                    activity.pickBitmap = bitmap;
                    // The absorb view is sized to cover the container exactly.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.relativeLayoutContain.getWidth(), activity.relativeLayoutContain.getHeight());
                    activity.relativeLayoutContain.addView(activity.colorPickView, params);
                    activity.colorPickView.listener = new ColorPickCallback(activity);
                    // Posted, so PickerRunnable runs on a later main-loop turn, after this method
                    // has returned.
                    activity.relativeLayoutContain.post(new PickerRunnable(activity, 0));
                    // The cancel and done buttons are rebound each time picking starts, replacing
                    // any earlier listeners.
                    activity.imageViewBtnPickerColorCancel.setOnClickListener(new PickerCancelListener(activity, 1));
                    activity.imageViewBtnPickerColorDone.setOnClickListener(new ActivityClickListener(activity, 10));
                } else {
                    ((ColoringSelectListener) viewHolder.getAdapter().listener).activity.selectColor(Color.parseColor(color));
                }
            }
        }
    }

    /**
     * Marker type with no methods; handleColorClick requires the ColoringSelectListener
     * implementation.
     */
    public interface ColorSelectListener {
    }
}
