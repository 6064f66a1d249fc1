/*
 * Size maths for the AR camera's crop: the smallest rectangle of a given aspect (width / height)
 * that contains a given size.
 */
package util;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static FitResult fit(int width, int height, float aspect) {
        if (width >= height * aspect) {
            return new FitResult(width, width / aspect);
        }
        return new FitResult(height * aspect, height);
    }

    public static final class FitResult {
        public final float width;
        public final float height;

        public FitResult(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
