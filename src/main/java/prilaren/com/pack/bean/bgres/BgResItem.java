package prilaren.com.pack.bean.bgres;

import java.io.Serializable;

import app.util.download.DownloadState;

/**
 * One background choice of the server editor: its file name, its type (0 the group's own, 1
 * gradient, 2 pattern, 3 texture, 4 solid colour), the colour of a type 4, whether it is a pro
 * resource, and whether its file is here (UNKNOWN until the background list first looks for it).
 */
public class BgResItem implements Serializable {
    public String name;
    public int bgType;
    public int color;
    public int pro;
    public DownloadState downloadState = DownloadState.UNKNOWN;
}
