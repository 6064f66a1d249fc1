/*
 * Holds a mutable three-float vector. add, multiply and sub change this vector in place and return
 * it for chaining, component by component. The array and vector constructors copy their input.
 * getVec3 exposes the live array, so callers can change the vector through it. Equality and
 * hashing go by the exact float contents.
 */
package com.garviria.filterset.saber.math;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * 三维向量
 *
 */

public class Vector3 {
    /**
     * Always length 3. It is shared with callers through getVec3.
     */
    private final float[] vec3;

    public Vector3() {
        vec3 = new float[3];
    }

    public Vector3(float x, float y, float z) {
        vec3 = new float[]{x, y, z};
    }

    public Vector3(float xyz) {
        this(xyz, xyz, xyz);
    }

    /**
     * Copies entries 0 to 2, so the argument needs at least three entries. Extra entries are
     * ignored.
     */
    public Vector3(float[] vec3) {
        this.vec3 = new float[]{vec3[0], vec3[1], vec3[2]};
    }

    public Vector3(Vector3 vec3) {
        this(vec3.vec3);
    }

    public Vector3 add(float v) {
        for (int i = 0; i < 3; ++i) vec3[i] += v;
        return this;
    }

    /**
     * Passing this vector's own array doubles it, because each component is read before it is
     * written: (1,2,3) becomes (2,4,6).
     */
    public Vector3 add(float[] vec3) {
        for (int i = 0; i < 3; ++i) this.vec3[i] += vec3[i];
        return this;
    }

    public Vector3 add(Vector3 vec3) {
        return add(vec3.vec3);
    }

    public Vector3 multiply(float v) {
        for (int i = 0; i < 3; ++i) vec3[i] *= v;
        return this;
    }

    /**
     * Component-wise product, not a dot or cross product.
     */
    public Vector3 multiply(float[] vec3) {
        for (int i = 0; i < 3; ++i) this.vec3[i] *= vec3[i];
        return this;
    }

    public Vector3 multiply(Vector3 vec3) {
        return multiply(vec3.vec3);
    }

    public Vector3 sub(float v) {
        for (int i = 0; i < 3; ++i) vec3[i] -= v;
        return this;
    }

    /**
     * Subtracts in place: (5,5,5) minus (1,2,3) leaves (4,3,2) in this vector.
     */
    public Vector3 sub(float[] vec3) {
        for (int i = 0; i < 3; ++i) this.vec3[i] -= vec3[i];
        return this;
    }

    public Vector3 sub(Vector3 vec3) {
        return sub(vec3.vec3);
    }

    public void setVec3(float x, float y, float z) {
        vec3[0] = x;
        vec3[1] = y;
        vec3[2] = z;
    }

    public void setVec3(float[] vec3) {
        this.vec3[0] = vec3[0];
        this.vec3[1] = vec3[1];
        this.vec3[2] = vec3[2];
    }

    public void setVec3(Vector3 vec3) {
        setVec3(vec3.vec3);
    }

    /**
     * Returns the live backing array, so writes to it change this vector.
     */
    public float[] getVec3() {
        return vec3;
    }

    public float getX() {
        return vec3[0];
    }

    public void setX(float x) {
        vec3[0] = x;
    }

    public float getY() {
        return vec3[1];
    }

    public float getZ() {
        return vec3[2];
    }

    public void setY(float y) {
        this.vec3[1] = y;
    }

    public void setZ(float z) {
        vec3[2] = z;
    }

    @Override
    @NonNull
    public String toString() {
        return "Vector3{" +
            "vec3=" + Arrays.toString(vec3) +
            '}';
    }

    /**
     * Compares with Arrays.equals, which matches floats by bit pattern: 0.0 and -0.0 are unequal,
     * and NaN equals NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vector3)) return false;
        Vector3 vector3 = (Vector3) o;
        return Arrays.equals(vec3, vector3.vec3);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(vec3);
    }
}
