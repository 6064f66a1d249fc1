/*
 * Holds a mutable two-float vector. add and multiply change this vector in place and return it, so
 * calls can be chained. The copying constructors take their own array, but getVec2 hands out the
 * live backing array.
 */
package com.garviria.filterset.saber.math;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * 二维向量
 *
 */

public class Vector2 {
    /**
     * Always length 2. Writes through getVec2 change this vector directly.
     */
    private final float[] vec2;

    public Vector2() {
        vec2 = new float[2];
    }

    public Vector2(float x, float y) {
        vec2 = new float[]{x, y};
    }

    public Vector2(float xyz) {
        this(xyz, xyz);
    }

    /**
     * Copies only entries 0 and 1, so a longer array such as a three-component one is accepted,
     * but a shorter one throws.
     */
    public Vector2(float[] vec3) {
        vec2 = new float[]{vec3[0], vec3[1]};
    }

    public Vector2(Vector2 vec3) {
        this(vec3.vec2);
    }

    public Vector2 add(float v) {
        for (int i = 0; i < 2; ++i) vec2[i] += v;
        return this;
    }

    /**
     * Adds element by element. The argument needs at least two entries.
     */
    public Vector2 add(float[] vec3) {
        for (int i = 0; i < 2; ++i) vec2[i] += vec3[i];
        return this;
    }

    public Vector2 add(Vector2 vec3) {
        return add(vec3.vec2);
    }

    public Vector2 multiply(float v) {
        for (int i = 0; i < 2; ++i) vec2[i] *= v;
        return this;
    }

    /**
     * Component-wise product, not a dot product: (2,3) times (4,5) gives (8,15).
     */
    public Vector2 multiply(float[] vec3) {
        for (int i = 0; i < 2; ++i) vec2[i] *= vec3[i];
        return this;
    }

    public Vector2 multiply(Vector2 vec3) {
        return multiply(vec3.vec2);
    }

    public void setVec2(float x, float y) {
        vec2[0] = x;
        vec2[1] = y;
    }

    public void setVec2(float[] vec3) {
        vec2[0] = vec3[0];
        vec2[1] = vec3[1];
    }

    public void setVec2(Vector2 vec3) {
        setVec2(vec3.vec2);
    }

    /**
     * Returns the backing array itself, not a copy.
     */
    public float[] getVec2() {
        return vec2;
    }

    public float getX() {
        return vec2[0];
    }

    public void setX(float x) {
        vec2[0] = x;
    }

    public float getY() {
        return vec2[1];
    }

    public void setY(float y) {
        vec2[1] = y;
    }

    @Override
    @NonNull
    public String toString() {
        return "Vector2{" +
            "vec2=" + Arrays.toString(vec2) +
            '}';
    }

    /**
     * Arrays.equals compares floats by bit pattern, so 0.0 and -0.0 differ while NaN equals NaN.
     * hashCode uses the same array, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vector2)) return false;
        Vector2 vector2 = (Vector2) o;
        return Arrays.equals(vec2, vector2.vec2);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(vec2);
    }
}
