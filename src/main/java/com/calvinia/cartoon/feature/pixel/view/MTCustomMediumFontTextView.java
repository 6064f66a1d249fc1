/*
 * Text view whose constructor sets a medium-weight font read from assets through the static
 * App.context. Each instance creates a new Typeface.
 */
package com.calvinia.cartoon.feature.pixel.view;

import com.calvinia.cartoon.App;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MTCustomMediumFontTextView extends AppCompatTextView {

    public MTCustomMediumFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(App.context.getAssets(), "font/Jost-Medium.ttf"));

    }
}
