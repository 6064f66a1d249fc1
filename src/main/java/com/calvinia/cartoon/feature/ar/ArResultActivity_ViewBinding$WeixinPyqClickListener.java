/*
 * Forwards debounced clicks to onClickWeiXinPyq of the activity supplied at construction; the
 * handler name has a capital X, unlike the listener's own name.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ArResultActivity_ViewBinding$WeixinPyqClickListener extends DebouncingOnClickListener {
  public final ArResultActivity activity;

  public ArResultActivity_ViewBinding$WeixinPyqClickListener(ArResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view) {
    activity.onClickWeiXinPyq();
  }
}
