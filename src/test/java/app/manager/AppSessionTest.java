package app.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

/** The editors branch on the session's template type, which is the type of the tile picked last. */
public class AppSessionTest {

    @Test
    public void templateTypeFollowsThePickedTile() {
        HomeToonItem mix = new HomeToonItem();
        mix.type = HomeToonItem.ToonType.ToonTypeMix;
        AppSession.instance.setToonItem(mix);
        assertEquals(HomeToonItem.ToonType.ToonTypeMix, AppSession.instance.getTemplateType());

        HomeToonItem local = new HomeToonItem();
        local.type = HomeToonItem.ToonType.ToonTypeLocal;
        AppSession.instance.setToonItem(local);
        assertEquals(HomeToonItem.ToonType.ToonTypeLocal, AppSession.instance.getTemplateType());
    }
}
