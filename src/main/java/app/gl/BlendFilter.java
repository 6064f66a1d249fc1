package app.gl;

/**
 * Lays a top texture over a base texture in the bound framebuffer with a blend mode, by the top's
 * alpha times opacity (the screen program, the top taking the second texture's place).
 */
public class BlendFilter extends GlFilterChain {

    /** Blend modes; type is the screen program's blend number. */
    public enum Mode {
        NORMAL(2), OVERLAY(1), SOFTLIGHT(3), MULTIPLY(4), HARDLIGHT(5), COLORDODGE(6), SCREEN(7), LIGHTEN(8), DIVIDE(9);

        public final int type;

        Mode(int type) {
            this.type = type;
        }
    }

    public final Mode mode;

    public BlendFilter(Mode mode) {
        this.mode = mode;
    }

    public void draw(int baseTexture, int topTexture, float opacity) {
        draw(null, null, null, null, baseTexture, topTexture, opacity, 0f, mode.type, false);
    }

    /** A filter of the same mode, with its own program. */
    public BlendFilter copy() {
        return new BlendFilter(mode);
    }
}
