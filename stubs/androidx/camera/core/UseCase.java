package androidx.camera.core;

/**
 * Stand-in for CameraX's UseCase (CameraX is not served on Maven Central): the base of the use
 * cases that ProcessCameraProvider binds; it holds nothing, as no camera device is present.
 */
public abstract class UseCase {
}
