/*
 * Drives scrolling and translation for a view that can be pulled past its edges. It reports
 * whether pulling at the top or bottom is allowed and finds the scrollable child under a touch
 * point. It also shifts the content, header and footer views by a pull offset and turns a fling
 * into per-frame scrolls. prepareFling seeds lastOffset, so it must run before the listener it
 * returns receives animator updates.
 */
package touch.overlay;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import touch.base.ScrollStateChecker;
import touch.contract.ScrollChild;
import touch.listener.TranslateListener;
import touch.util.ViewHitUtil;

public class ScrollDelegate implements ScrollChild, TranslateListener, ValueAnimator.AnimatorUpdateListener {

    public boolean bottomEnabled = true;
    public boolean topEnabled = true;

    public View contentView;
    public View rootView;
    public View scrollTarget;

    public View topView, bottomView;

    public ScrollStateChecker scrollChecker = new ScrollStateChecker();

    /**
     * Last animated value applied, so each frame scrolls only by the difference from it.
     */
    public int lastOffset = 0;

    public ScrollDelegate(@NonNull View target) {
        scrollTarget = target;
        contentView = target;
        rootView = target;
    }

    /**
     * Both pull checks ask the checker about rootView, not scrollTarget.
     */
    public boolean canPullTop() {
        return topEnabled && scrollChecker.checkTop(rootView);
    }

    public boolean canPullBottom() {
        return bottomEnabled && scrollChecker.checkBottom(rootView);
    }

    // Walks the children from topmost to bottom and returns the deepest one under the point.
    public View findScrollableChild(View view, PointF p, View defaultChild) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            PointF st = new PointF();
            // hitTest fills st with the shift into the child's coordinates. p is moved by it for
            // the recursive call and moved back afterwards, so the caller's point is unchanged.
            for (--count; count >= 0; --count) {
                final View child = group.getChildAt(count);
                if (ViewHitUtil.hitTest(group, child, p.x, p.y, st)) {
                    View target = child;
                    // A ViewPager is always searched inside even when scrollable. Other scrollable
                    // children are returned at once, and a descent that finds nothing yields
                    // defaultChild.
                    if (child instanceof ViewPager || !ViewHitUtil.isScrollableView(child)) {
                        p.offset(st.x, st.y);
                        view = findScrollableChild(child, p, defaultChild);
                        p.offset(-st.x, -st.y);
                        target = view;
                    }
                    return target;
                }
            }
        }
        return defaultChild;
    }

    /**
     * An id of -1 means no such child. For example, offset 40 with the header found moves header
     * and topView by 40 and keeps content at 0, while offset -30 with no footer moves content and
     * bottomView by -30.
     */
    public void updateTranslation(int offset, int headerTranslateId, int footerTranslateId) {
        boolean processedHeader = false;
        if (headerTranslateId != -1) {
            View header = contentView.findViewById(headerTranslateId);
            if (header != null) {
                if (offset > 0) {
                    header.setTranslationY(offset);
                    processedHeader = true;
                } else if (header.getTranslationY() > 0) {
                    header.setTranslationY(0);
                }
            }
        }
        // Starts from the header result, so a translated header also keeps the content view at 0.
        boolean processedFooter = processedHeader;
        if (footerTranslateId != -1) {
            View footer = contentView.findViewById(footerTranslateId);
            if (footer != null) {
                if (offset < 0) {
                    footer.setTranslationY(offset);
                    processedFooter = true;
                } else if (footer.getTranslationY() < 0) {
                    footer.setTranslationY(0);
                }
            }
        }

        if (!processedFooter) {
            contentView.setTranslationY(offset);
        } else {
            contentView.setTranslationY(0);
        }

        if (topView != null) {
            topView.setTranslationY(Math.max(0, offset));
        }
        if (bottomView != null) {
            bottomView.setTranslationY(Math.min(0, offset));
        }
    }

    public ValueAnimator.AnimatorUpdateListener prepareFling(int velocity) {
        if (scrollTarget == null) return null;

        // Negative velocity needs room to scroll down and positive velocity needs room to scroll
        // up; a velocity of zero gives no fling.
        boolean allowFling = velocity != 0 && ((velocity < 0 && scrollTarget.canScrollVertically(1)) || (velocity > 0 && scrollTarget.canScrollVertically(-1)));

        if (allowFling) {
            // Seeding with the velocity makes the first frame scroll by the first animated value
            // minus the velocity.
            lastOffset = velocity;
            return this;
        }

        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast sits outside the try, so the animator must produce Integer values.
        int value = (Integer) animation.getAnimatedValue();
        try {
            // Example: lastOffset 100, value 130 and scaleY 1 give a 30-pixel scroll; the int cast
            // drops the fraction on each frame.
            float f = (value - lastOffset) * scrollTarget.getScaleY();
            if (scrollTarget instanceof AbsListView) {
                float density = ViewHitUtil.density;
                ((AbsListView) scrollTarget).scrollListBy((int) f);
            } else {
                scrollTarget.scrollBy(0, (int) f);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Updated even when scrolling threw, so the next frame applies only its own delta.
        lastOffset = value;
    }
}
