/*
 * Renders a gray square bitmap with a white vertical line on its right edge through an offscreen
 * MyImageView, so a GL mask renderer can paint it onto a Canvas it supplies. The bitmap is built
 * at size×size pixels, recycled on detach and rebuilt on attach. transformMatrix stretches it to
 * the view, then scales it by 3 about the center, rotates it and translates it. Painting only
 * happens in the pass draw2 starts by raising drawOnGl, which onDraw lowers again.
 */
package app.cartoon.render.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import app.util.AlignMath;
import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.view.MyImageView;

public class LinePreviewView extends View implements GlMaskRenderer.DrawOnGlListener {
    public MyImageView imageView;
    public Bitmap canvasBitmap;
    public Matrix matrix;
    /**
     * Side length in pixels of canvasBitmap; transformMatrix divides the view size by it, so an
     * 800×400 view gives a scale of 2×1.
     */
    public int size = 400;
    public boolean drawOnGl = false;

    public LinePreviewView(Context context) {
        super(context, null, 0);
        matrix = new Matrix();
        initViews();
    }

    @Override
    public void draw2(Canvas canvas) {//绘制到gl上
        // The flag must be raised before draw so the onDraw it triggers paints the image. Any
        // Throwable from drawing is logged and swallowed so the GL caller keeps running.
        setDrawOnGL(true);
        try {
            draw(canvas);
        } catch (Throwable e) {
            AlignMath.logError("drawMaskOnGL: ", e);
        }
    }

    public final void initViews() {
        try {
            // If this allocation fails, the error is only printed and the image view is still
            // built, so it can receive a null bitmap.
            canvasBitmap = BitmapUtils.createSolidBitmap(0xFF555555, size, size);
            Paint paint = new Paint();
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
            Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawLine(size, 0, size, size, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        imageView = new MyImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageBitmap(canvasBitmap);
    }

    /**
     * Needs a laid-out view, since the scale uses getWidth and getHeight. Example with an 800-wide
     * view: the scale makes the bitmap span x 0..800 with its line at 800, and shifting left by
     * 400 puts the line at the center. Scaling ×3 and rotating about that center keep the line
     * passing through it. Only the copy mat stays on imageView.
     */
    public void transformMatrix(float rotate, float translateX, float translateY) {
        matrix.reset();
        matrix.setScale(getWidth() * 1.0f / size, getHeight() * 1.0f / size);
        matrix.postTranslate(-getWidth() / 2f, 0);
        imageView.setImageMatrix(matrix);


        Matrix mat = new Matrix(matrix);
        mat.postScale(3f, 3f, getWidth() / 2f, getHeight() / 2f);
        mat.postRotate(rotate, getWidth() / 2f, getHeight() / 2f);
        mat.postTranslate(translateX, translateY);
        imageView.setImageMatrix(mat);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds only after a detach has recycled the bitmap; the new image view has no
        // transform until transformMatrix runs again.
        if (canvasBitmap == null || canvasBitmap.isRecycled()) {
            initViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (canvasBitmap != null) {
            canvasBitmap.recycle();
            canvasBitmap = null;
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // imageView is not in a view hierarchy here, so it is laid out by hand to this view's
        // bounds before each draw. Clearing the flag means the next frame needs another draw2.
        if (drawOnGl && imageView != null) {
            imageView.layout(0, 0, getWidth(), getHeight());
            imageView.draw(canvas);
            drawOnGl = false;
        }
    }

    public void setDrawOnGL(boolean drawOnGl) {
        this.drawOnGl = drawOnGl;
    }
}
