/*
 * Connects the result screen's clickable layout views to handler methods on
 * FaceBreederResultActivity and later disconnects them. The constructor looks up each view by id
 * under a given root, keeps it in a field, and attaches a debounced click listener that calls one
 * no-argument method on the activity. The unbind method reverses this by clearing every listener
 * and reference, so it must come after the constructor and may run only once.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

/**
 * Implements Unbinder so the owner can drop all bindings through one call. Every binding follows
 * the same three steps in the constructor and the matching two steps in unbind, so adding a view
 * means editing both places.
 */
public class FaceBreederResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose handlers the listeners call. It is set to null first in unbind, and that
   * null is also the marker that makes a second unbind call fail.
   */
  public FaceBreederResultActivity target;
  
  /**
   * Each view field is kept only so unbind can detach its listener and release the view. None is
   * read anywhere else in this class.
   */
  public View pictureView;
  
  public View videoView;
  
  public View imageSaveView;
  
  public View backView;
  
  public View homeView;
  
  public View shareView;
  
  public View snapchatView;
  
  public View tiktokView;
  
  public View insView;
  
  public View whatsAppView;
  
  public View telegramView;
  
  public View messengerView;
  
  public View saveVideoView;
  
  public View shareVideoView;
  
  public View shareVideoTiktokView;
  
  public View weixinHyView;
  
  public View weixinPyqView;
  
  public View xiaohongshuView;
  
  public View douyinView;
  
  public View shareZhView;
  
  public View duetView;
  
  public View faceMorphView;
  
  /**
   * Must run on the main thread because it attaches listeners to views. The source is the root
   * searched for every id, and target is both stored and captured by each anonymous listener.
   */
  @UiThread
  public FaceBreederResultActivity_ViewBinding(final FaceBreederResultActivity target,
      View source) {
    this.target = target;
    
    View view;
    // findRequiredView throws when the id is absent under source, and puts the description string
    // into the message. A layout missing any of these ids therefore fails when the binding is
    // built, before any click happens.
    view = Utils.findRequiredView(source, R.id.rl_picture, "method 'onClickPicture'");
    pictureView = view;
    // DebouncingOnClickListener turns off click handling after a click and re-enables it from a
    // task posted to the main thread. Two fast taps on rl_picture therefore call onClickPicture
    // once, and the second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler is reached through the captured constructor parameter, not the field.
        // Clearing the field in unbind does not stop this call, so removing the listener is what
        // stops it.
        target.onClickPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClickVideo'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_save, "method 'onClickSaveImage'");
    imageSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSaveImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClickIvHome'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickIvShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_snapchat, "method 'onClickIvSnapchat'");
    snapchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvSnapchat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tiktok, "method 'onClickTiktok'");
    tiktokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTiktok();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ins, "method 'onClickIns'");
    insView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIns();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_whatsapp, "method 'onClickShareWhatsApp'");
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareWhatsApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_telegram, "method 'onClickShareTelegram'");
    telegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareTelegram();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_messenger, "method 'onClickShareMessenger'");
    messengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareMessenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_save, "method 'onClickSaveVideo'");
    saveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSaveVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_video, "method 'onClickShareVideo'");
    shareVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_video_tiktok, "method 'onClickShareVideoTiktok'");
    shareVideoTiktokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareVideoTiktok();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin_hy_fb, "method 'onClickShareWeixinHy'");
    weixinHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareWeixinHy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin_pyq, "method 'onClickShareWeinxinPyq'");
    weixinPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareWeinxinPyq();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiaohongshu, "method 'onClickShareXhs'");
    xiaohongshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareXhs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_douyin, "method 'onClickDouyin'");
    douyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDouyin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_zh, "method 'onClickShareZh'");
    shareZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareZh();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_duet, "method 'onClickDuet'");
    duetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDuet();
      }
    });
    // The last of 22 bindings. Its view must also be released at the end of unbind, or the
    // listener and view stay referenced.
    view = Utils.findRequiredView(source, R.id.rl_face_morph, "method 'onClickFaceMorph'");
    faceMorphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFaceMorph();
      }
    });
  }
  
  /**
   * Final, so it cannot be overridden. It detaches in the same order as the constructor attaches.
   * Every view field is dereferenced without a null check, which depends on the constructor having
   * completed.
   */
  @Override
  @CallSuper
  public final void unbind() {
    // A second call throws instead of silently doing nothing, because target is already null after
    // the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    
    // Removing the listener means a later tap no longer reaches the activity through the anonymous
    // class. Nulling the field lets the view be collected once the layout is gone.
    pictureView.setOnClickListener(null);
    pictureView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    imageSaveView.setOnClickListener(null);
    imageSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    snapchatView.setOnClickListener(null);
    snapchatView = null;
    tiktokView.setOnClickListener(null);
    tiktokView = null;
    insView.setOnClickListener(null);
    insView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    telegramView.setOnClickListener(null);
    telegramView = null;
    messengerView.setOnClickListener(null);
    messengerView = null;
    saveVideoView.setOnClickListener(null);
    saveVideoView = null;
    shareVideoView.setOnClickListener(null);
    shareVideoView = null;
    shareVideoTiktokView.setOnClickListener(null);
    shareVideoTiktokView = null;
    weixinHyView.setOnClickListener(null);
    weixinHyView = null;
    weixinPyqView.setOnClickListener(null);
    weixinPyqView = null;
    xiaohongshuView.setOnClickListener(null);
    xiaohongshuView = null;
    douyinView.setOnClickListener(null);
    douyinView = null;
    shareZhView.setOnClickListener(null);
    shareZhView = null;
    duetView.setOnClickListener(null);
    duetView = null;
    faceMorphView.setOnClickListener(null);
    faceMorphView = null;
  }
}
