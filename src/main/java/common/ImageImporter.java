package common;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import app.manager.AppSession;

/**
 * Hands a photo picked in an album to the upload screen of the feature that AppSession's current
 * item names (through the face pre-processing page for the types it serves), with the extras read
 * (item is the picked file, null for a camera or celebrity photo).
 */
public class ImageImporter {
    private static final ImageImporter instance = new ImageImporter();

    public static ImageImporter getInstance() {
        return instance;
    }

    public void importTo(Activity activity, FileItem item, String path) {
        int type = AppSession.instance.getTemplateType();
        // Server, mix and animate templates first pick the face on the pre-processing page.
        String screen = type == HomeToonItem.ToonType.ToonTypeServer || type == HomeToonItem.ToonType.ToonTypeMix
                || type == HomeToonItem.ToonType.ToonTypeDynamic ? FaceRecognitionActivity.class.getName() : uploadScreen(type);
        if (screen == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, screen);
        intent.putExtra("imagePath", path);
        intent.putExtra("sourcePath", path);
        intent.putExtra("isFromAlbum", true);
        activity.startActivity(intent);
    }

    /** The upload screen of a feature type, or null when the type has none. */
    public static String uploadScreen(int type) {
        switch (type) {
            case HomeToonItem.ToonType.ToonTypeLocal:
                return "com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity";
            case HomeToonItem.ToonType.ToonTypeServer:
                return "com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity";
            case HomeToonItem.ToonType.ToonTypeMix:
                return "com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity";
            case HomeToonItem.ToonType.ToonTypeAgeMorph:
                return "com.calvinia.cartoon.feature.agemorph.AgeMorphUploadActivity";
            case 9: // the face breeder, as its own album marks the session item
                return "com.calvinia.cartoon.feature.facebreeder.FaceBreederUploadActivity";
            case HomeToonItem.ToonType.ToonTypePersonality:
                return "com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity";
            case HomeToonItem.ToonType.ToonTypeDynamic:
                return "com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity";
            case HomeToonItem.ToonType.ToonTypeHair:
                return "com.calvinia.cartoon.feature.haircut.HairLoadingActivity";
            default:
                return null;
        }
    }
}
