/*
 * The face-warp shader's intensities: b and c hold one value per ShaderType slot.
 */
package shader;

public class ShaderParams {
    public float[] b;
    public float[] c;
}
