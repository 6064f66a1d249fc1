package face;

import java.io.Serializable;

/**
 * One person of a two-person template: the photo picked for that side and the face crop cut from
 * it. Handed between the double import and upload screens as an Intent extra. As the MBTI user's
 * model (UserManager), it holds the prepared copies of the photo and the gender.
 */
public class FaceModel implements Serializable {
    public String originPath;
    public String cropPath;
    public String serverUsedPath;
    public String scaledSrcPath;
    public String fullPathForArcane;
    public String fullCompressedPath;
    public boolean genderIsMale;
}
