/*
 * Binds the back and upload views of MBTIToAlbumActivity to its clickIvBack and clickIvUpload
 * handlers through debounced listeners, and detaches them in unbind. The constructor runs once
 * with the inflated source view. After that, unbind may be called only once, because a second call
 * finds target null and throws.
 */
package com.calvinia.cartoon.feature.mbti;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class MBTIToAlbumActivity_ViewBinding implements Unbinder {
  public MBTIToAlbumActivity target;

  public View viewIvBack;

  public View viewIvUpload;

  @UiThread
  public MBTIToAlbumActivity_ViewBinding(final MBTIToAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the handler for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickIvBack'");
    viewIvBack = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_upload, "method 'clickIvUpload'");
    viewIvUpload = view;
    view.setOnClickListener(new UploadClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
  }
}
