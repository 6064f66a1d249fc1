/*
 * Runs a face recognition page whose start-up work is handed to helper objects given this
 * activity. onCreate inflates the binding, starts a FaceRecoTimer countdown and posts a
 * FaceRecoRunnable to the root view. Back presses go through onClickBack, which picks an analytics
 * event from templateType, detectState and faceOperation and then always finishes. onResume closes
 * the page when AppSession has no session data, and onDestroy cancels the timer and recycles
 * faceBitmap. The fields are public and mutable, so any object holding this activity can read or
 * change them.
 */
package com.calvinia.cartoon.feature.album.facerecgnition;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;

import recognition.FaceRecoRunnable;
import recognition.FaceRecoTimer;

import com.calvinia.cartoon.bean.CartoonGroup;
import com.calvinia.cartoon.databinding.ActivityFaceRecognitionBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.ArrayList;

import app.manager.AppSession;
import app.analytics.Analytics;

public class FaceRecoExistActivity extends BaseActivity {

    /**
     * The value detectState starts at; onClickBack treats it as the first of the three states it
     * tells apart.
     */
    public static final int initialState = 0;
    public String templateName;
    /**
     * 0 matches no branch in onClickBack, so with detectState 2 and faceOperation still 0 no event
     * is logged.
     */
    public int faceOperation = 0;
    public ActivityFaceRecognitionBinding binding;
    public Bitmap faceBitmap;
    public ArrayList faceList;
    public CountDownTimer countDownTimer;
    public long timeMillis;
    public float[] matrixValues;
    public String imagePath;
    public float displayWidth;
    public float displayHeight;
    public Bitmap previewBitmap;
    public final Matrix imageMatrix = new Matrix();
    public float scale = 0;
    public CartoonGroup cartoonGroup;
    /**
     * onClickBack distinguishes only 0, 1 and 2; any other value logs nothing but the page still
     * finishes.
     */
    public int detectState = 0;
    /**
     * Starts at -1, which matches none of 1, 2, 4 or 7 in onClickBack, so backing out before it is
     * set logs no event.
     */
    public int templateType = -1;


    /**
     * INVISIBLE keeps each panel's space in the layout, so hiding them does not shift the
     * remaining views the way GONE would.
     */
    public final void hideViews() {
        binding.rlPreProcessing.setVisibility(View.INVISIBLE);
        binding.rlSelectFace.setVisibility(View.INVISIBLE);
        binding.llStartCartoon.setVisibility(View.INVISIBLE);
        binding.llNoFace.setVisibility(View.INVISIBLE);
    }


    /**
     * super is not called; closing happens through finish() in onClickBack, so the system back and
     * the top-bar back share one path.
     */
    @Override
    public final void onBackPressed() {
        onClickBack();
    }

    // Logs the back event for the current template type and detection state, then closes.
    public final void onClickBack() {
        // Example: templateType 2, detectState 2 and faceOperation 3 reach the third event of the
        // type-2 branch; templateType 1 with detectState 1 logs that branch's second event.
        if (templateType == 1) {
            if (detectState == initialState) {
                Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u52a0\u8f7d\u8fd4\u56de");
            } else if (detectState == 1) {
                Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u672a\u68c0\u5230\u4eba\u8138\u70b9\u51fb\u9876\u8fd4\u56de");
            } else if (detectState == 2) {
                if (faceOperation == 1) {
                    Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u52a8\u753b\u8fd4\u56de");
                } else if (faceOperation == 2) {
                    Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u9009\u62e9\u8fd4\u56de");
                } else if (faceOperation == 3) {
                    Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u653e\u5927\u8fd4\u56de");
                }
            }
        } else if (templateType == 2) {
            if (detectState == initialState) {
                Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u52a0\u8f7d\u8fd4\u56de");
            } else if (detectState == 1) {
                Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u672a\u68c0\u5230\u4eba\u8138\u70b9\u51fb\u9876\u8fd4\u56de");
            } else if (detectState == 2) {
                if (faceOperation == 1) {
                    Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u52a8\u753b\u8fd4\u56de");
                } else if (faceOperation == 2) {
                    Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u9009\u62e9\u8fd4\u56de");
                } else if (faceOperation == 3) {
                    Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u653e\u5927\u8fd4\u56de");
                }
            }
        } else if (templateType == 4) {
            if (detectState == initialState) {
                Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u52a0\u8f7d\u8fd4\u56de");
            } else if (detectState == 1) {
                Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u672a\u68c0\u5230\u4eba\u8138\u70b9\u51fb\u9876\u8fd4\u56de");
            } else if (detectState == 2) {
                if (faceOperation == 1) {
                    Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u52a8\u753b\u8fd4\u56de");
                } else if (faceOperation == 2) {
                    Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u9009\u62e9\u8fd4\u56de");
                } else if (faceOperation == 3) {
                    Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u653e\u5927\u8fd4\u56de");
                }
            }
        } else if (templateType == 7) {
            // Type 7 logs one event whatever detectState and faceOperation hold.
            Analytics.logEvent("\u53cc\u4eba\u6a21\u677f\u9884\u5904\u7406\u9875_\u8fd4\u56de");
        }
        // Runs whether or not an event was logged, so every combination of the three fields still
        // closes the page.
        finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initTopBar and before the posted runnable runs, since both
        // work on its views.
        binding = ActivityFaceRecognitionBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        adaptTopBar(binding.rlTopBar);
        // The timer receives this activity and starts at once; onDestroy is where it is cancelled.
        countDownTimer = new FaceRecoTimer(this);
        countDownTimer.start();
        // post queues the runnable on the view's message queue, so it runs only after onCreate
        // returns rather than during it.
        binding.rootView.post(new FaceRecoRunnable(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Leave the page when the session data is missing.
        AppSession appSession = AppSession.instance;
        // Checked on every resume, including the first one right after onCreate, so the page can
        // close before the user interacts.
        if (appSession.sessionData == null) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops further CountDownTimer callbacks reaching a destroyed activity;
        // clearing the field makes a second pass skip this block.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The isRecycled check keeps recycle from being called on a bitmap that has already been
        // recycled.
        if (faceBitmap != null && !faceBitmap.isRecycled()) {
            faceBitmap.recycle();
        }
        // Called last, after this activity's own timer and bitmap cleanup has run.
        super.onDestroy();
    }
}
