package face;

import java.io.Serializable;

/**
 * One person of a two-person template: the photo picked for that side and the face crop cut from
 * it. Handed between the double import and upload screens as an Intent extra.
 */
public class FaceModel implements Serializable {
    public String originPath;
    public String cropPath;
}
