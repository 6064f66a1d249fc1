/*
 * The title text over a result panel (personality and face-breeder results); its layouts name
 * it as a view of its own, and it shows its text as a plain TextView does.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PersonalResultTopTextView extends AppCompatTextView {

    public PersonalResultTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
