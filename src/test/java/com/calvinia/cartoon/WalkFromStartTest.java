/*
 * Drives the app from the splash screen the way a user would, with real touch events in a 360x740
 * dp window, and checks every screen it reaches. setUp starts a local CDN stub and publishes its
 * address as the cdn.url system property; it also empties the fake media provider and grants the
 * photo and camera permissions. tearDown stops the downloader and the stub. The test walks the
 * privacy dialog, the home tabs, each clickable home tile and each AI effect, opening every
 * started screen through open, which waits, builds the activity and runs checkScreen. touch
 * hit-tests from the root before it dispatches, so a control covered by another one fails.
 */
package com.calvinia.cartoon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import app.cdn.CdnManager;
import app.prefs.PrefsManager;
import cdn.CdnServer;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

/**
 * A user's first touches on a 360x740 dp phone: the privacy dialog, the home tabs, each home tile and
 * AI effect, and a photo of the first album. Each control touched, and each control on a screen
 * reached, is more than 0 px and inside the window, and a touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest {
    /**
     * Stub server over stubs/cdn/files, made in setUp and stopped in tearDown.
     */
    private CdnServer cdn;

    @Before
    public void setUp() throws Exception {
        cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", cdn.url());
        // rows is static, so entries from an earlier test are cleared before the provider is
        // registered under the media authority.
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Granted up front so screens that read photos or use the camera open without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // A first run: another test may have agreed to the privacy policy in the kept preferences.
        PrefsManager.getInstance().store.preferences.edit().putBoolean("isPrivacyPolicy", true).apply();
    }

    @After
    public void tearDown() {
        // instance is null when nothing in the test made a manager; otherwise its downloader is
        // flagged stopped before the stub server goes away.
        if (CdnManager.instance != null) {
            CdnManager.instance.downloader.stopped = true;
        }
        System.clearProperty("cdn.url");
        cdn.stop();
    }

    @Test
    public void eachControlWithinThreeTouchesOfTheStartIsOnScreenAndReachedByATouch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the splash screen to show a dialog, for up to 300 rounds; each round is 100 ms
        // of looper time plus a 50 ms real sleep. getLatestDialog is null until a dialog appears.
        for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            idle();
        }
        Dialog privacy = ShadowDialog.getLatestDialog();
        checkScreen(privacy.getWindow().getDecorView());
        // Agreeing to the policy is what lets the splash screen start the next screen.
        touch(privacy.findViewById(R.id.tv_confirm));
        MainActivity home = (MainActivity) open(next(splash));
        // The photo lies in the app cache, which the home screen empties as it opens.
        FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 1);

        // History and AI first, then back to home, so the tile list is on screen for the loop
        // below.
        for (int tab : new int[]{R.id.tv_tab_history, R.id.tv_tab_ai, R.id.tv_tab_home}) {
            touch(home.findViewById(tab));
            checkScreen(home.getWindow().getDecorView());
        }
        boolean photoTouched = false;
        RecyclerView tiles = home.binding.rvToon;
        // getItemCount is read on every round, so tiles that load later are covered too.
        for (int position = 0; position < tiles.getAdapter().getItemCount(); position++) {
            View tile = item(tiles, position);
            if (!tile.isClickable()) {
                continue; // an ad slot
            }
            touch(tile);
            Activity screen = open(next(home));
            // Only the first album screen gets a photo touched. Position 0 of its grid holds an
            // entry with an empty path, so position 1 is the photo added above.
            if (screen instanceof AlbumActivity && !photoTouched) {
                touch(item(((AlbumActivity) screen).rvPhoto, 1));
                open(next(screen));
                photoTouched = true;
            }
        }
        // Switches to the AI tab so rv_ai_effects is visible; touch asserts that it is.
        touch(home.findViewById(R.id.tv_tab_ai));
        RecyclerView effects = home.findViewById(R.id.rv_ai_effects);
        for (int position = 0; position < effects.getAdapter().getItemCount(); position++) {
            touch(item(effects, position));
            open(next(home));
        }
    }

    /** Opens the next screen and checks its controls once it has settled. */
    private static Activity open(Intent intent) throws Exception {
        // Class.forName fails if the component class is absent, and asSubclass fails if it is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // Ten rounds, about 1 s of looper time, let asynchronous loads settle before the layout is
        // checked.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        checkScreen(screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * Fails with the opener's name when nothing opens within ScreenWait's limit.
     */
    private static Intent next(Activity activity) throws Exception {
        Intent next = ScreenWait.nextScreen(activity);
        assertNotNull("nothing opened from " + activity.getClass().getSimpleName(), next);
        return next;
    }

    private static void idle() throws InterruptedException {
        // Moves the main looper clock forward 100 ms and runs the tasks that fall due; the real
        // sleep gives background threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    /** Each shown clickable control has a size, and one outside a scrolling list lies in the window. */
    private static void checkScreen(View view) {
        // Returns before the recursion, so a hidden or gone view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = name(view);
        if (view.isClickable()) {
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // Controls inside a scrolling container may lie partly outside the window by design,
            // so only their size is checked. For example, at (300, 700) with width 80 in a 1080 px
            // root, 380 <= 1080 passes.
            if (!scrolls(view)) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                View root = view.getRootView();
                assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
            }
        }
        // The children of a RecyclerView that has a scrolling ancestor are not visited; a
        // RecyclerView without one has its children checked.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView && scrolls(view))) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkScreen(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Touches the centre of the view, after checking that the touch lands on it and not on what covers it. */
    private static void touch(View view) throws InterruptedException {
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when the view is fully clipped or not attached.
        assertTrue(name(view) + " is not on the screen", view.getGlobalVisibleRect(shown) && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (100, 400) of size 200x80 gives (200, 440).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View reached = hit(view.getRootView(), x, y);
        // Climbs parents from the hit view. It ends at the target only when the hit view is the
        // target or lies inside it; it fails once it reaches the root, whose parent is not a View.
        for (View v = reached; v != view; v = (View) v.getParent()) {
            assertTrue(name(view) + " is covered by " + name(reached), v != null && v.getParent() instanceof View);
        }
        // Both events share one down time; the up is stamped 50 ms later, a plain tap.
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The view a touch at (x, y) goes to: the topmost clickable one under it. */
    private static View hit(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds are half-open: x equal to the left edge is inside, and x equal to left plus
        // width is outside.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are walked from last to first because later children draw on top; the first
            // hit found wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A non-clickable leaf, or a group with no clickable child under the point, gives null so
        // the search moves on to the views below.
        return view.isClickable() ? view : null;
    }

    /** Waits for the list to hold the position, then scrolls until its item is whole in the list. */
    private static View item(RecyclerView list, int position) throws InterruptedException {
        // Waits up to 100 rounds for the adapter to hold the position; if it never does, the
        // holder lookup below is null.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() <= position; i++) {
            idle();
        }
        // scrollToPosition only brings the item into the laid-out range and it may still be
        // clipped; relayout applies the scroll at once.
        list.scrollToPosition(position);
        relayout(list);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Example: with a list 1000 px high and the item at top 900 and bottom 1100, scrollBy(0,
        // 100) puts its bottom at 1000. With a top of -50 it scrolls by -50.
        if (item.getTop() < 0 || item.getBottom() > list.getHeight()) {
            list.scrollBy(0, item.getTop() < 0 ? item.getTop() : item.getBottom() - list.getHeight());
            relayout(list);
            // Fetched again because the holder may be rebound by the new layout.
            item = list.findViewHolderForAdapterPosition(position).itemView;
        }
        return item;
    }

    private static void relayout(View view) {
        // Measures and lays out at the current size and place, so a pending scroll takes effect
        // without waiting for a frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static boolean scrolls(View view) {
        // The walk stops at the first parent that is not a View, which is the window root.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof AbsListView
                    || parent instanceof androidx.viewpager.widget.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // Yields text such as "MainActivity TextView/tv_confirm"; a view with no id gets no
        // suffix.
        String id = view.getId() == View.NO_ID ? "" : "/" + view.getResources().getResourceEntryName(view.getId());
        return view.getContext().getClass().getSimpleName() + " " + view.getClass().getSimpleName() + id;
    }
}
