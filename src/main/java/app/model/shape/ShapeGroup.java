package app.model.shape;

import androidx.annotation.Nullable;

import app.core.base.feature.edit.shape.item.ShapeItem;

import java.util.List;

/**
 * A grid of shape items with overall size and row/column counts.
 */
public class ShapeGroup extends BaseShape{
    /**
     * May be null; readers must check before iterating.
     */
    @Nullable
    public List<ShapeItem> items;
    public float width;
    public float height;
    public int rows;
    public int columns;

    public ShapeGroup(@Nullable List<ShapeItem> items, float width, float height, int rows, int columns) {
        this.items = items;
        this.width = width;
        this.height = height;
        this.rows = rows;
        this.columns = columns;
    }
}
