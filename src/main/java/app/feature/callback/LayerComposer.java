/*
 * Builds a preview from a layer config: it allocates a bitmap of the config's size, draws each
 * layer image scaled into its destination rectangle, outlines movable layers, and hands the result
 * to BitmapDisplayTask on the UI thread. The layer pass runs on whatever thread calls
 * composeLayers, and only the view update is posted.
 */
package app.feature.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.feature.process.FeatureComposer;
import feature.process.LayerConfig;

import java.util.Objects;

/**
 * 持有FeatureUpdateListener对象，可以访问该对象的内部信息
 */
public final class LayerComposer implements FeatureComposer.LayerComposeListener {
    public final FeatureUpdateListener owner;

    public LayerComposer(FeatureUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void composeLayers(LayerConfig config) {
        FeatureUpdateListener owner = this.owner;
        Objects.requireNonNull(owner);
        int width = config.width;
        int height = config.height;
        //创建与当前配置文件一样大小的bitmap
        Bitmap composeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composeBitmap);
        // Layers are drawn in list order, so later items cover earlier ones, including outlines
        // drawn for earlier movable layers.
        for (LayerConfig.LayerItem layerItem : config.layerBitmapList) {
            Bitmap bitmap = BitmapFactory.decodeFile(layerItem.imagePath);
            //将完整的bitmap显示到目标位置上，可修改图层不一定占满屏幕
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
                            bitmap.getHeight()),
                    layerItem.getDstRect(), null);
            if (layerItem.canMove) {
                //如果图层可以移动，那么我们对这个路径绘画黄色轮廓
                Paint paint = new Paint();
                paint.setColor(Color.YELLOW);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(5);
                canvas.drawRect(layerItem.getDstRect(), paint);
            }
        }
        //回到主线程更新imageView
        owner.activity.runOnUiThread(new BitmapDisplayTask(owner,composeBitmap));
    }
}
