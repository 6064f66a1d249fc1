package v4;

import java.util.ArrayList;

/**
 * The photos picked in the last album visit, read by the screen that opened the album for a
 * result.
 */
public class AlbumSelection {
    private static final AlbumSelection instance = new AlbumSelection();
    private final ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public static AlbumSelection getInstance() {
        return instance;
    }

    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }
}
