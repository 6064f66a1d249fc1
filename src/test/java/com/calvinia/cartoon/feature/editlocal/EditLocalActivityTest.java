/*
 * Each test opens the local editor on the project that the upload screen builds for home tile 103,
 * served from the stub CDN files. It then works the editor through clicks, touch events and
 * lifecycle calls. Rendering runs on a thread behind FeatureRenderView's handler: tests give it a
 * surface through a proxied SurfaceHolder and wait for it by posting a latch task, because handler
 * tasks run in order. Main-looper work, such as click debounce and dialogs, is drained with
 * Robolectric's idle. EraserHelper is a shared singleton, so tests clear its stacks before
 * counting entries.
 */
package com.calvinia.cartoon.feature.editlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;
import com.calvinia.cartoon.feature.result.ResultActivity;
import com.garviria.picsfeature.bean.Project;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.editlocal.upload.filter.EraserFilter;
import app.editlocal.upload.helper.EraserHelper;
import butterknife.internal.DebouncingOnClickListener;
import app.cdn.CdnManager;
import app.manager.AppSession;
import cdn.CdnServer;
import feature.process.FeatureTaskTest;
import c.l.a.n.f.k0.segment.EndSegment;
import c.l.a.n.f.k0.segment.StartSegment;

/** The local editor: it shows the project, changes the canvas size (the menu closes), erases and restores by drag, undoes and redoes erasing, saves; closed, it ends its render thread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditLocalActivityTest {
    private CdnServer cdn;
    private Project project;
    private EditLocalActivity activity;

    @Before
    public void setUp() throws Exception {
        // ButterKnife re-enables clicks through a handler of the first test's main looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AppSession.instance.mixItem = null;
        // The shipped frame template (home tile 103), made from a photo on the upload screen, whose
        // second layer is the user's picture.
        cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", cdn.url());
        // Dropping the singleton makes it get rebuilt, instead of keeping an earlier test's server
        // address.
        CdnManager.instance = null;
        Intent intent = EditLocalUploadActivityTest.editorIntent(EditLocalUploadActivityTest.uploadIntent(103));
        // The editor is built from this same intent, so the tests compare the editor's projects
        // with this one by id, not by reference.
        project = (Project) intent.getSerializableExtra("project");
        activity = Robolectric.buildActivity(EditLocalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        FeatureTaskTest.stopCdn(cdn);
    }

    @Test
    public void showsTheProjectWithItsEraser() {
        assertFalse(activity.isFinishing());
        assertEquals(project.id, activity.binding.featureRenderView.getFeatureRender().project.id);
        assertEquals(project.id, activity.historyProject.id);
        assertEquals(View.VISIBLE, activity.binding.ivEraser.getVisibility());
    }

    @Test
    public void aCanvasSizeChangesTheProjectsSize() {
        activity.findViewById(R.id.iv_canvas).performClick();
        RecyclerView list = activity.canvasMenu.menuBinding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        // Measuring and laying out the list creates its view holders, which
        // findViewHolderForAdapterPosition needs.
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // 1:1

        assertEquals(1f, activity.historyProject.aspect, 0f);
        assertEquals(1f, activity.binding.featureRenderView.getFeatureRender().ratio, 0f);
        // The new ratio reaches the renderer together with a flag to lay its layers out again.
        assertTrue(activity.binding.featureRenderView.getFeatureRender().needResetLayers);

        // Its close view closes the menu; opened again, Back closes it first, then leaves.
        activity.findViewById(R.id.image_view).performClick();
        assertEquals(View.GONE, activity.canvasMenu.menuView.getVisibility());
        // The close click's debounce is lifted by a main-looper task, so the looper is drained
        // before the next click; otherwise that click would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_canvas).performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.canvasMenu.menuView.getVisibility());
        assertFalse(activity.isFinishing());
        // The first Back was used up closing the menu; only this second one finishes the editor.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eraserUndoAndRedo() throws Exception {
        activity.findViewById(R.id.iv_eraser).performClick();
        assertTrue(activity.isErasing);
        EraserHelper helper = EraserHelper.instance;
        // The helper is shared across tests, so earlier strokes are cleared to keep the stack
        // contents exact.
        helper.undoStack.clear();
        helper.redoStack.clear();
        // A stroke as the renderer records it: mask texture 5 before, 6 after.
        StartSegment stroke = new StartSegment(null, null, 5, 6);
        helper.undoStack.push(stroke);

        activity.eraserMenu.menuBinding.ivUndo.performClick();
        // Undo runs on the render thread; once a task posted after it has run, the undo has
        // finished.
        renderThreadIdle();
        assertSame(stroke, helper.redoStack.peek());
        assertTrue(helper.undoStack.isEmpty());
        // Undo restores the stroke's before texture, 5, and redo below restores its after texture,
        // 6.
        assertEquals(5, helper.cachedTexture2Id);

        activity.eraserMenu.menuBinding.ivRedo.performClick();
        renderThreadIdle();
        assertSame(stroke, helper.undoStack.peek());
        assertTrue(helper.redoStack.isEmpty());
        assertEquals(6, helper.cachedTexture2Id);
    }

    @Test
    public void aDragErasesAndRestoreRestores() throws Exception {
        // The renderer applies touches only once it has a surface.
        showSurface();
        activity.findViewById(R.id.iv_eraser).performClick();
        EraserHelper helper = EraserHelper.instance;
        helper.undoStack.clear();
        View touch = activity.binding.touchLayout;
        // The centre of the touch layer, in the layer's own coordinates.
        float x = touch.getWidth() / 2f, y = touch.getHeight() / 2f;

        // The screen's centre is the user layer's centre; the brush's radius is in layer widths: the
        // project fits the screen, the user layer spans its share of the project's width.
        drag(touch, x, y, false);
        EraserFilter filter = activity.binding.featureRenderView.getFeatureRender().eraserFilter;
        // A value of 0.5 on both axes is the middle of the user layer, measured as fractions of
        // its size.
        assertEquals(0.5f, filter.currPoint[0], 1e-3f);
        assertEquals(0.5f, filter.currPoint[1], 1e-3f);
        // Example: for a 1000 by 500 touch area and a 1000 by 1000 project, the fit is min(1000,
        // 500 * 1000 / 1000) = 500 px. A user layer 500 wide then spans 500 * 500 / 1000 = 250 px,
        // so an eraser size of 50 gives 50 / 250 = 0.2 layer widths.
        float projectOnScreen = Math.min(touch.getWidth(), touch.getHeight() * project.width / (float) project.height);
        float layerOnScreen = projectOnScreen * project.layers.get(1).width / project.width;
        assertEquals(activity.eraserMenu.eraserSize / layerOnScreen, filter.radius / filter.scale, 1e-3f);
        // Lifting the finger ends the stroke and pushes its StartSegment for undo.
        drag(touch, x, y, true);
        assertTrue(helper.undoStack.peek() instanceof StartSegment);

        // In restore mode the same stroke pushes an EndSegment instead, making two entries in all.
        activity.eraserMenu.menuBinding.ivRestore.performClick();
        drag(touch, x, y, false);
        drag(touch, x, y, true);
        assertTrue(helper.undoStack.peek() instanceof EndSegment);
        assertEquals(2, helper.undoStack.size());
        shadowOf(Looper.getMainLooper()).idle(); // the clicks' debounce re-enables clicks
    }

    /** Half a stroke (down, move) or its end (up), then waits for the frame it asks for. */
    private void drag(View touch, float x, float y, boolean end) throws InterruptedException {
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = end ? new int[]{MotionEvent.ACTION_UP} : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE};
        for (int action : actions) {
            touch.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        // The first wait lets the render thread handle the posted touches; the second waits for
        // any frame those tasks posted in turn.
        renderThreadIdle();
        renderThreadIdle();
    }

    @Test
    public void saveWritesTheFileAndOpensTheResultPage() throws Exception {
        showSurface();

        activity.findViewById(R.id.iv_save).performClick();
        // A one-element array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] next = {null};
        // Saving does not finish within the click, so the main looper is drained until the result
        // page starts.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(ResultActivity.class.getName(), next[0].getComponent().getClassName());
        File saved = new File(next[0].getStringExtra("imagePath"));
        assertTrue(saved.getPath(), saved.length() > 0);
    }

    @Test
    public void aSaveWithNoPictureClosesTheSavingDialog() {
        // Without a render handler the save hands the result callback no picture.
        activity.binding.featureRenderView.handler = null;
        activity.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The saving dialog is the latest one shown; it must be dismissed while the editor stays
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingTheEditorEndsItsRenderThread() throws Exception {
        // A controller of its own lets the test drive the editor through destroy; setUp's activity
        // is only used for its intent.
        ActivityController<EditLocalActivity> controller = Robolectric.buildActivity(EditLocalActivity.class, activity.getIntent()).setup();
        activity = controller.get();
        showSurface();
        Thread renderThread = activity.binding.featureRenderView.handler.getLooper().getThread();

        controller.pause().stop().destroy();
        // join waits up to 5 s; a render thread still running after that fails the next assertion.
        renderThread.join(5000);
        assertFalse(renderThread.isAlive());
    }

    private void showSurface() throws InterruptedException {
        FeatureRenderView view = activity.binding.featureRenderView;
        SurfaceHolder holder = view.getHolder();
        Surface surface = new Surface(new SurfaceTexture(0));
        // The proxy returns a Surface built on a SurfaceTexture for getSurface and passes every
        // other call to the view's real holder.
        SurfaceHolder withSurface = (SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{SurfaceHolder.class},
                (p, m, a) -> m.getName().equals("getSurface") ? surface : m.invoke(holder, a));
        view.surfaceCreated(withSurface);
        // The renderer is told the surface has format 0 and a size of 120 by 80.
        view.surfaceChanged(withSurface, 0, 120, 80);
        renderThreadIdle();
    }

    private void renderThreadIdle() throws InterruptedException {
        // Handler tasks run in posting order, so the latch counts down only after everything
        // posted before it. The 5 s timeout fails the test instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        activity.binding.featureRenderView.handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and draining the main looper each time, about 5 s in
     * all. On timeout it returns without failing and leaves the check to the caller.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
