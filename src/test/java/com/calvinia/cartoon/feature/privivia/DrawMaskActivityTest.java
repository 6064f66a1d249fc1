/*
 * Drives the brush-mask screen with native graphics: a grey 300 x 400 JPEG is written to the app
 * cache and passed as the imagePath extra, the screen is set up, and the main looper is pumped
 * until its mask view exists. Strokes are fed straight into that view as touch events. The tests
 * then press the done, undo and redo buttons and check the returned result, the brush radius and
 * the stroke list.
 */
package com.calvinia.cartoon.feature.privivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.dispersion.brush.MaskRadiusSeekBarListener;
import app.dispersion.mask.MaskView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawMaskActivityTest {

    /**
     * Polls up to 100 times with 20 ms sleeps (about 2 s), because maskView can still be null
     * right after setup. The extra idle after the loop lets work queued alongside the assignment
     * run before a test touches the view.
     */
    private DrawMaskActivity open() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawMaskActivity.class)
                .putExtra("imagePath", photo.getAbsolutePath());
        ActivityController<DrawMaskActivity> controller = Robolectric.buildActivity(DrawMaskActivity.class, intent).setup();
        DrawMaskActivity activity = controller.get();
        for (int i = 0; i < 100 && activity.maskView == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(activity.maskView);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * One gesture: down at (x0, y0), a single move to (x1, y1) and up there. All three events
     * share downTime t, with event times 0, 10 and 20 ms later, so the view sees them as one
     * stroke.
     */
    private static void stroke(MaskView view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void doneReturnsTheMaskFileAndItsBox() throws Exception {
        DrawMaskActivity activity = open();
        MaskView view = activity.maskView;
        // The stroke below reaches x 80, so the view must be wider than that for the touches to
        // land inside it.
        assertTrue(view.getWidth() > 100 && view.getHeight() > 100);
        stroke(view, 50, 60, 80, 60);

        activity.findViewById(R.id.btn_mask_done).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Waits up to about 4 s (200 x 20 ms) for the done button to finish the activity; the
        // looper is not idled in this loop.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertTrue(new File(data.getStringExtra("maskPath")).isFile());
        Rect box = data.getParcelableExtra("box");
        // The box should hug the stroke plus half the brush radius on each end, within 2 px. With
        // brushRadius 20, r is 10, so left must be 38 to 42 and right 88 to 92; top and bottom
        // need only enclose y 60.
        float r = view.brushRadius / 2;
        assertTrue(box.toString(), box.left <= 50 - r + 2 && box.left >= 50 - r - 2);
        assertTrue(box.toString(), box.right >= 80 + r - 2 && box.right <= 80 + r + 2);
        assertTrue(box.toString(), box.top <= 60 && box.bottom >= 60);
    }

    @Test
    public void undoTakesBackStrokesAndBrushSizeAndRedoPutsThemBack() throws Exception {
        DrawMaskActivity activity = open();
        MaskView view = activity.maskView;
        stroke(view, 20, 20, 40, 20);
        // Progress 100 gives the wide radius. The start and stop tracking calls around the change
        // to 10 act like a user drag, so the size change becomes an undo step of its own.
        activity.radiusSeekBar.setProgress(100);
        float wide = view.brushRadius;
        MaskRadiusSeekBarListener drag = new MaskRadiusSeekBarListener(activity);
        drag.onStartTrackingTouch(activity.radiusSeekBar);
        activity.radiusSeekBar.setProgress(10);
        drag.onStopTrackingTouch(activity.radiusSeekBar);
        assertTrue(view.brushRadius < wide);

        // The first undo restores the wide brush and keeps the stroke; only the second undo
        // removes the stroke, and redo brings it back.
        activity.findViewById(R.id.btn_mask_undo).performClick();
        assertEquals(wide, view.brushRadius, 0.01f);
        assertEquals(1, view.strokes.size());
        activity.findViewById(R.id.btn_mask_undo).performClick();
        assertEquals(0, view.strokes.size());
        activity.findViewById(R.id.btn_mask_redo).performClick();
        assertEquals(1, view.strokes.size());
    }
}
