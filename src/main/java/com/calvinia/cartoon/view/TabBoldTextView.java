/*
 * Shows a text label over a background view and switches between a fixed selected style and a
 * normal style read from XML attributes. The binding inflates its layout into this view as a field
 * initializer, so the child views exist before the constructor body applies the initial selection
 * and text.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.LayoutPersonaltyResultTextViewBinding;

public class TabBoldTextView extends RelativeLayout {

    public String text;
    public boolean selected = false;
    public Drawable normalBackground;
    public int normalColor = Color.CYAN;

    public final LayoutPersonaltyResultTextViewBinding binding
            = LayoutPersonaltyResultTextViewBinding.inflate(LayoutInflater.from(getContext()), this);

    public TabBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Without attributes nothing is applied, which leaves the layout's own styling, selected
        // false and no text.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TabBoldTextView, 0, 0);
            text = ta.getString(R.styleable.TabBoldTextView_tb_text);
            selected = ta.getBoolean(R.styleable.TabBoldTextView_tb_selected, false);
            normalBackground = ta.getDrawable(R.styleable.TabBoldTextView_tb_normalBackground);
            normalColor = ta.getColor(R.styleable.TabBoldTextView_tb_normalColor, Color.BLACK);

            applySelected(selected);
            setText(text);

            ta.recycle();
        }
    }

    /**
     * Selected uses white bold text, slight letter spacing and a fixed drawable. Unselected
     * restores the colour and background taken from attributes, and a null normalBackground clears
     * the background.
     */
    public final void applySelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            binding.textView.setTextColor(Color.WHITE);
            binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.textView.setLetterSpacing(0.05f);
            binding.backgroundView.setBackgroundResource(R.drawable.home_pop_btn_bg);
        } else {
            binding.textView.setTextColor(normalColor);
            binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.textView.setLetterSpacing(0);
            binding.backgroundView.setBackground(normalBackground);
        }
    }

    public void setText(String text) {
        binding.textView.setText(text);
    }
}
