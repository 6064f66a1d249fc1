/*
 * Lets a user edit the end points held in a SaberBean through an inflated layout. Touch events
 * reported by the binding's f view become changes to the saber's point list. After each change the
 * list is pushed back to f and the optional callback runnable is run. Views c, d and b show, by
 * their selected state, which control count (0, 1 or 2) the selected end point has, and e deletes
 * it. setSaber must be called before any touch, because the handlers use saber without a null
 * check.
 */
package com.garviria.filterset.view.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviria.filterset.databinding.FsLayoutDrawLineBinding;
import com.garviria.filterset.saber.bean.SaberBean;
import com.garviria.filterset.saber.point.DrawPoint;
import com.garviria.filterset.saber.point.EndPoint;
import com.calvinia.cartoon.cn.R;

public class DrawLineLayout extends FrameLayout {

    public SaberBean saber;
    public Runnable callback;

    public FsLayoutDrawLineBinding binding;
    /**
     * selectedPoint and selectedIndex are kept in step: selectedIndex is the position of
     * selectedPoint in saber.getPoints() when it is an EndPoint, and -1 otherwise.
     */
    public DrawPoint selectedPoint;
    public int selectedIndex = -1;

    public DrawLineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout is inflated with attachToRoot false and added by hand, so the binding is
        // bound to the inflated root view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fs_layout_draw_line, this, false);
        addView(view);
        binding = FsLayoutDrawLineBinding.bind(view);

        binding.f.setCallback(new com.garviria.filterset.view.line.DrawLineView.Callback() {
            @Override
            public void onPointPositionChanged(DrawPoint point, float x, float y) {
                // DrawLineView passes the point's own coordinates after it has already offset the
                // point, so this writes the same values back before notifying the owner.
                point.setPos(x, y);
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onPointSelected(@Nullable DrawPoint point) {
                // A press on the point that is already selected keeps the type views and index as
                // they are.
                if (selectedPoint == point) {
                    return;
                }
                selectedPoint = point;
                // Control points are not EndPoints, so selecting one clears all three type views
                // and sets the index to -1. The type and delete actions then do nothing.
                if (point instanceof EndPoint) {
                    setSelectedType(((EndPoint) point).getControlCount());
                    selectedIndex = saber.getPoints().indexOf(point);
                } else {
                    setSelectedType(-1);
                    selectedIndex = -1;
                }
            }

            @Override
            public void onPointAdded(float x, float y) {
                // Points added by tapping empty space always start with control count 0.
                addPointAt(x, y, 0);
            }
        });

        binding.c.setOnClickListener(v -> {
            changeEndPointType(0, selectedPoint);
        });
        binding.d.setOnClickListener(v -> {
            changeEndPointType(1, selectedPoint);
        });
        binding.b.setOnClickListener(v -> {
            changeEndPointType(2, selectedPoint);
        });

        binding.e.setOnClickListener(v -> {
            deleteSelectedPoint(v);
        });
    }

    /**
     * Any type outside 0..2, such as -1, leaves all three views unselected.
     */
    private void setSelectedType(int type) {
        binding.c.setSelected(type == 0);
        binding.d.setSelected(type == 1);
        binding.b.setSelected(type == 2);
    }

    public final void changeEndPointType(int type, DrawPoint point) {
        // Nothing happens, and the callback is not run, unless an end point is selected and the
        // requested type differs from its current control count.
        if (!(point instanceof EndPoint)) {
            return;
        }
        if (type == ((EndPoint) point).getControlCount()) {
            return;
        }
        saber.transEndPointType(selectedIndex, type);
        if (callback != null) {
            callback.run();
        }
        setSelectedType(type);
        // The list is sent back with the same point object as the selection, so the view keeps
        // highlighting it.
        binding.f.setPoints(saber.getPoints(), point);
    }

    public void deleteSelectedPoint(View view) {
        if (selectedPoint instanceof EndPoint) {
            // The removal is by index, so it depends on selectedIndex still matching the point's
            // position in the list.
            saber.getPoints().remove(selectedIndex);
            if (callback != null) {
                callback.run();
            }
            setSelectedType(-1);
            binding.f.setPoints(saber.getPoints(), null);
            selectedPoint = null;
            selectedIndex = -1;
        }
    }

    private void addPointAt(float x, float y, int type) {
        EndPoint point = saber.addCurvePoint(x, y, type);
        if (callback != null) {
            callback.run();
        }
        setSelectedType(type);
        binding.f.setPoints(saber.getPoints(), point);
        selectedPoint = point;
        // The index is set to the last position, so it matches the returned point only when
        // addCurvePoint appends it to the end of the list.
        selectedIndex = saber.getPoints().size() - 1;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    /**
     * This does not reset selectedPoint or selectedIndex; the view simply receives the new list
     * with no selection.
     */
    public void setSaber(SaberBean saber) {
        this.saber = saber;
        binding.f.setPoints(saber.getPoints(), null);
    }


}
