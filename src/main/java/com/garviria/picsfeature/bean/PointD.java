package com.garviria.picsfeature.bean;

/**
 * A point with double coordinates, as a template layer's corner is given.
 */
public class PointD {
    public double x;
    public double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
