/*
 * Empty abstract base for undo records such as ShapeGroup.
 */
package app.model.shape;

public abstract class BaseShape {
}
