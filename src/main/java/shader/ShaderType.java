/*
 * The face-warp shader's parameter slots, named by a local parameter's shaderTypeString; the slot
 * is the constant's ordinal. The face-warp renderer is not in the tree and no shipped parameter is
 * local, so no slot is named.
 */
package shader;

public enum ShaderType {
}
