/*
 * Represents a curve control point: a DrawPoint with a link back to the EndPoint that owns it.
 */
package com.garviria.filterset.saber.point;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ControlPoint extends DrawPoint {
    /**
     * Left out of JSON, so after reading it stays null until EndPoint.linkToChildren sets it. The
     * copy constructor does not carry it over either.
     */
    @JsonIgnore
    public EndPoint parent;

    public ControlPoint() {
        super();
    }

    public ControlPoint(float x, float y) {
        super(x, y);
    }

    public ControlPoint(float x, float y, EndPoint parent) {
        super(x, y);
        this.parent = parent;
    }

    public ControlPoint(ControlPoint point){
        super(point);
    }
}
