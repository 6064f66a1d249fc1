/*
 * Parses a template layer's JSON into its adjust settings and feeds them to the filter group
 * inside an offscreen EGL context, checking that the drawn result keeps the requested size. A
 * second test checks the two slider-to-value mappings.
 */
package prilaren.com.pack.bean;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.asset.GlUtil;
import app.render.EglHelper;
import app.util.JsonUtils;
import com.garviria.picsfeature.bean.feature.FeatureLayer;

/**
 * The adjust pass as a template layer gives it: the layer's "adjust" settings drive the glow pass
 * and the fifteen filters (GL draws nothing here), and the sliders' two progress curves.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustFilterGroupTest {

    @Test
    public void aLayersAdjustRunsThroughTheGroup() throws Exception {
        FeatureLayer layer = JsonUtils.fromJson("{\"adjust\":{\"blurProgress\":80,\"glowProgress\":70,"
                + "\"hsl\":{\"paramHSL\":[0.1,0.2,0]},\"highlight\":{\"shadow\":{\"color\":\"#3050A0\",\"percent\":0.4}}}}",
                FeatureLayer.class);
        EglHelper egl = new EglHelper();
        // GL calls need a current context, so the 8x6 pbuffer is made before the group is built,
        // sized or drawn.
        egl.initPbuffer(8, 6);
        AdjustFilterGroup group = new AdjustFilterGroup();
        group.setAdjust(layer.adjust);
        group.onOutputSizeChanged(8, 6);
        int texture = group.onDraw(0, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
        Bitmap result = GlUtil.readBitmap(texture, 8, 6, false);
        group.destroy();
        egl.release();
        assertEquals(6, result.getHeight());
        // contrastProgress is absent from the JSON, so 50 is the value the parsed adjust holds by
        // default.
        assertEquals(50, layer.adjust.contrastProgress);
    }

    @Test
    public void progressCurves() {
        AdjustFilterGroup group = new AdjustFilterGroup();
        float[] smooth = {group.getSmoothProgress(0), group.getSmoothProgress(25), group.getSmoothProgress(50),
                group.getSmoothProgress(75), group.getSmoothProgress(100)};
        // The ends and 50 stay fixed, while 25 and 75 land at 37.5 and 62.5, halfway from their
        // own value to 50.
        assertEquals("[0.0, 37.5, 50.0, 62.5, 100.0]", java.util.Arrays.toString(smooth));
        // Here 20 gives 10 and 50 gives 25, half the input, yet 100 stays 100, so the curve climbs
        // faster above the middle.
        assertEquals(10f, group.getFromZeroSmoothProgress(20), 0f);
        assertEquals(25f, group.getFromZeroSmoothProgress(50), 0f);
        assertEquals(100f, group.getFromZeroSmoothProgress(100), 0f);
    }
}
