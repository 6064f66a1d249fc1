package smiletask;

import app.face.detect.bean.FaceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of the smile job, filled by the screen that starts it: the photo, one crop per face, the
 * picture uploaded for each face and the faces' detection results, all in the same order.
 */
public final class SmileDataHolder {
    public static final SmileDataHolder INSTANCE = new SmileDataHolder();

    public String imagePath;
    public ArrayList faceImagePaths;
    public ArrayList resourcePaths;
    public List<FaceInfoBean> faceInfos;
}
