package app.model.shape;

import androidx.annotation.Nullable;

import app.dispersion.mask.TouchPoint;

import java.util.List;

/**
 * One mask-brush undo record: the stroke it added (null for a radius change), the brush radius
 * before and after (width, height) and the edit type before and after (rows, columns).
 */
public class ShapeGroup extends BaseShape{
    /**
     * May be null; readers must check before iterating.
     */
    @Nullable
    public List<TouchPoint> items;
    public float width;
    public float height;
    public int rows;
    public int columns;

    public ShapeGroup(@Nullable List<TouchPoint> items, float width, float height, int rows, int columns) {
        this.items = items;
        this.width = width;
        this.height = height;
        this.rows = rows;
        this.columns = columns;
    }
}
