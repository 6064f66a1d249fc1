package app.calvalor.task;

import java.io.Serializable;

/**
 * The files of one server cartoon, handed from the upload screen to the editor: the source photo,
 * the cartoon on its background, the two comparison images and their thumbnails, the cut-out
 * figure before and after the colour pass, and the source and result as the server saw them.
 */
public class BitmapSource implements Serializable {
    public String sourcePath;
    public String resultCartoonPath;
    public String resultPath2;
    public String resultPath3Thumb;
    public String resultPath4Thumb;
    public String humanSegPath;
    public String humanSegKoloroPath;
    public String sourceForServerPath;
    public String resultForServerPath;
}
