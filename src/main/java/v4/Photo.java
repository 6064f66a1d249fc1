package v4;

/**
 * One photo picked in an album: its file, and the prepared copy that is sent for cartooning
 * (empty until one is made).
 */
public class Photo {
    private final String path;
    private final String cartoonPath;

    public Photo(String path, String cartoonPath) {
        this.path = path;
        this.cartoonPath = cartoonPath;
    }

    public String getPath() {
        return path;
    }

    public String getCartoonPath() {
        return cartoonPath;
    }
}
