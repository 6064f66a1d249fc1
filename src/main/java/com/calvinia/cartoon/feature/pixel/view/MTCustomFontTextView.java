/*
 * Text view whose constructor sets a regular-weight font read from assets through the static
 * App.context. There is no cache, so every instance loads the asset again.
 */
package com.calvinia.cartoon.feature.pixel.view;

import com.calvinia.cartoon.App;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MTCustomFontTextView extends AppCompatTextView {

    public MTCustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(App.context.getAssets(), "font/Jost-Regular.ttf"));
    }
}
