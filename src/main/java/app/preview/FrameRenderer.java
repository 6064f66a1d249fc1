/*
 * An interface with no members; PreviewTextureView casts every instance set on it to
 * CartoonRenderer.
 */
package app.preview;

public interface FrameRenderer
{
}
