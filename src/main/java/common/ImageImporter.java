package common;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import app.manager.AppSession;

/**
 * Hands a photo picked in an album to the upload screen of the feature that AppSession's current
 * item names, with the extras that screen reads (item is the picked file, null for a camera or
 * celebrity photo).
 */
public class ImageImporter {
    private static final ImageImporter instance = new ImageImporter();

    public static ImageImporter getInstance() {
        return instance;
    }

    public void importTo(Activity activity, FileItem item, String path) {
        String screen;
        switch (AppSession.instance.getTemplateType()) {
            case HomeToonItem.ToonType.ToonTypeServer:
                screen = "com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity";
                break;
            case HomeToonItem.ToonType.ToonTypeMix:
                screen = "com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity";
                break;
            case HomeToonItem.ToonType.ToonTypeAgeMorph:
                screen = "com.calvinia.cartoon.feature.agemorph.AgeMorphUploadActivity";
                break;
            case 9: // the face breeder, as its own album marks the session item
                screen = "com.calvinia.cartoon.feature.facebreeder.FaceBreederUploadActivity";
                break;
            case HomeToonItem.ToonType.ToonTypePersonality:
                screen = "com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity";
                break;
            default:
                return;
        }
        Intent intent = new Intent().setClassName(activity, screen);
        intent.putExtra("imagePath", path);
        intent.putExtra("sourcePath", path);
        intent.putExtra("isFromAlbum", true);
        activity.startActivity(intent);
    }
}
