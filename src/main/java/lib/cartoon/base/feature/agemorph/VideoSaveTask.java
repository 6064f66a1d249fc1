package lib.cartoon.base.feature.agemorph;

import com.calvinia.cartoon.feature.agemorph.AgeMorphResultActivity;

/**
 * Saves the result video to the gallery; GalleryUtils files an .mp4 among the videos.
 */
public class VideoSaveTask extends ImageSaveTask {
    public VideoSaveTask(AgeMorphResultActivity activity) {
        super(activity, activity.videoPath);
    }
}
