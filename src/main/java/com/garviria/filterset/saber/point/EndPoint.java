/*
 * Represents a curve end point with optional control points before and after it. addControlPoint
 * places a new control a small fixed distance from the point, along a tangent taken from the
 * neighbouring end points. The copy constructor and JSON reading leave the children's parent links
 * unset, so linkToChildren must be called after either one. Equality and hashing include both
 * children.
 */
package com.garviria.filterset.saber.point;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.garviria.filterset.saber.math.MathUtil;
import com.garviria.filterset.saber.math.Vector2;

import java.util.Objects;

/**
 * 端点，包含坐标和前后控制点
 *
 */
public class EndPoint extends DrawPoint {
    /** 控制点信息，null则表示没有，通过EndPoint的坐标加偏移量产生 */
    public ControlPoint prevChild;
    /**
     * Outgoing control point, null when there is none.
     */
    public ControlPoint postChild;

    public EndPoint() {
        super();
    }

    public EndPoint(float x, float y) {
        super(x, y);
    }

    public EndPoint(float x, float y,ControlPoint prevChild, ControlPoint postChild) {
        super(x, y);
        this.prevChild = prevChild;
        this.postChild = postChild;
    }

    /**
     * Deep copy: the children are new ControlPoints. Their parent is not set, so call
     * linkToChildren on the copy.
     */
    public EndPoint(EndPoint point) {
        super(point);
        if (point.prevChild != null) {
            this.prevChild = new ControlPoint(point.prevChild);
        }
        if (point.postChild != null) {
            this.postChild = new ControlPoint(point.postChild);
        }
    }

    /**
     * Builds a control point at this point's position and shifts it by 0.05 along the tangent. The
     * tangent is found by summing the unit directions to both neighbours, normalizing that
     * bisector and rotating it by 90 degrees. Example: this point is at (0,0), last at (1,0) and
     * next at (0,1). The sum is (1,1), the normalized bisector is about (0.707,0.707), and the
     * tangent is (-0.707,0.707). A prev control lands near (-0.035,0.035). The result replaces any
     * existing child on that side.
     */
    public void addControlPoint(EndPoint last, EndPoint next, boolean isPrev) {
        ControlPoint controlPoint = new ControlPoint(this.x, this.y);
        // The prev and post controls use opposite signs, so they sit on opposite sides of the
        // point.
        float length = isPrev ? 0.05f : -0.05f;
        // With no neighbours there is no direction, so the control is simply moved 0.05 along x.
        if (last == null && next == null) {
            controlPoint.offset(length, 0);
        } else {
            // A missing neighbour is replaced by the other one, so both direction vectors are the
            // same.
            if (last == null) {
                last = next;
            }
            if (next == null) {
                next = last;
            }
            //当前点——last
            Vector2 vector = new Vector2(last.x - this.x, last.y - this.y);
            MathUtil.normalize(vector.getVec2());
            //当前点——next
            Vector2 nextVector = new Vector2(next.x - this.x, next.y - this.y);
            MathUtil.normalize(nextVector.getVec2());


            // If the two unit directions point opposite ways, as with collinear neighbours, the
            // sum is a zero vector before normalize, or only a rounding remainder.
            float[] vec = vector.add(nextVector).getVec2();
            if (Math.abs(vec[0]) < 1e-4f && Math.abs(vec[1]) < 1e-4f) {
                // Then the bisector is taken perpendicular to the line, so the offset runs along it.
                vec[0] = last.y - this.y;
                vec[1] = this.x - last.x;
            }
            MathUtil.normalize(vec);
            // Rotates the bisector by 90 degrees, from (a,b) to (-b,a), to get the tangent.
            float[] direction = {-vec[1], vec[0]};
            controlPoint.offset(direction[0] * length, direction[1] * length);
        }
        if (isPrev) {
            prevChild = controlPoint;
        } else {
            postChild = controlPoint;
        }
    }

    /**
     * Sets each existing child's parent to this point, restoring the links that the JSON reader
     * and the copy constructor leave unset.
     */
    public void linkToChildren() {
        if (prevChild != null) {
            prevChild.parent = this;
        }
        if (postChild != null) {
            postChild.parent = this;
        }
    }

    /**
     * Kept out of JSON because it is derived from the two child fields. The result is 0, 1 or 2.
     */
    @JsonIgnore
    public int getControlCount() {
        int result = 0;
        if (prevChild != null) {
            result += 1;
        }
        if (postChild != null) {
            result += 1;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an EndPoint never equals a ControlPoint at the same
        // position.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        EndPoint endPoint = (EndPoint) o;
        return Objects.equals(prevChild, endPoint.prevChild) &&
            Objects.equals(postChild, endPoint.postChild);
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with both children's hashes in the usual 31-multiplier
        // pattern, with 0 for a missing child, matching the fields that equals compares.
        int i = super.hashCode();
        i = 31 * i + (prevChild != null ? prevChild.hashCode() : 0);
        i = 31 * i + (postChild != null ? postChild.hashCode() : 0);
        return i;
    }
}
