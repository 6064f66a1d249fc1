package app.model.shape;

import androidx.annotation.Nullable;

import app.dispersion.mask.TouchPoint;

import java.util.List;

/**
 * One mask-brush undo record: the stroke it added (null for a radius change), the brush radius
 * before and after and the edit type before and after.
 */
public class ShapeGroup extends BaseShape{
    /**
     * May be null; readers must check before iterating.
     */
    @Nullable
    public List<TouchPoint> items;
    public float radiusBefore;
    public float radiusAfter;
    public int editTypeBefore;
    public int editTypeAfter;

    public ShapeGroup(@Nullable List<TouchPoint> items, float radiusBefore, float radiusAfter,
            int editTypeBefore, int editTypeAfter) {
        this.items = items;
        this.radiusBefore = radiusBefore;
        this.radiusAfter = radiusAfter;
        this.editTypeBefore = editTypeBefore;
        this.editTypeAfter = editTypeAfter;
    }
}
