package com.garviria.filterset.saber.point;

import java.util.Objects;

/**
 * A point of a saber path in normalized coordinates (0..1 of the frame), the base of its end and
 * control points.
 */
public class DrawPoint {
    public float x;
    public float y;

    public DrawPoint() {
    }

    public DrawPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public DrawPoint(DrawPoint point) {
        this(point.x, point.y);
    }

    public void offset(float dx, float dy) {
        x += dx;
        y += dy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DrawPoint point = (DrawPoint) o;
        return Float.compare(point.x, x) == 0 && Float.compare(point.y, y) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }
}
