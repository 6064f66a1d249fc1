package graphics.opengl.engine.gpu.filter;

/**
 * Turn of a texture against the quad, in quarter turns clockwise.
 */
public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
