package common.app.cartoon.feature.settings;

/**
 * The face picked on the face recognition screen, kept for the screens after it: its index among
 * the detected faces and its roll angle.
 */
public class SettingsStore {
    private static final SettingsStore instance = new SettingsStore();
    public int faceIndex;
    public float faceAngle;

    public static SettingsStore getInstance() {
        return instance;
    }
}
