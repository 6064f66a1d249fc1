package user;

import face.FaceModel;

/**
 * Holds the user's face model for the MBTI job: the photo the album prepared and its gender.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public FaceModel currentModel;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public FaceModel getCurrentModel() {
        return currentModel;
    }
}
