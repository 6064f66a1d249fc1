package manager;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.util.ImageMaskUtil;
import app.util.JsonUtils;
import app.util.TaskExecutor;

/**
 * The albums' Rec tab: the photos the user picked lately, newest first, kept on this device in
 * files/album/rec_album.json (at most MAX_COUNT paths). Photos that are gone are left out.
 */
public class RecAlbumManager {
    public static final RecAlbumManager instance = new RecAlbumManager();
    public static final int MAX_COUNT = 20;

    /** Receives the Rec tab's photos on the main thread. */
    public interface Callback {
        void onLoaded(List<FileItem> items);
    }

    private File recordFile() {
        return new File(App.context.getFilesDir(), "album/rec_album.json");
    }

    private synchronized List<String> readPaths() {
        try {
            File file = recordFile();
            if (file.exists()) {
                return JsonUtils.parseArray(ImageMaskUtil.readFileText(file.getAbsolutePath()), String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /** Loads the recorded photos off the main thread and hands them to the callback. */
    public void load(Callback callback) {
        TaskExecutor.executor.execute(() -> {
            List<FileItem> items = new ArrayList<>();
            for (String path : readPaths()) {
                File file = new File(path);
                if (file.exists()) {
                    items.add(new FileItem(path, file.getName(), String.valueOf(file.lastModified()), FileItem.MediaType.IMAGE));
                }
            }
            TaskExecutor.post(() -> callback.onLoaded(items), 0L);
        });
    }

    /** Puts a picked photo first in the record. */
    public synchronized void add(String path) {
        List<String> paths = readPaths();
        paths.remove(path);
        paths.add(0, path);
        while (paths.size() > MAX_COUNT) {
            paths.remove(paths.size() - 1);
        }
        try {
            File file = recordFile();
            ImageMaskUtil.writeTextFile(JsonUtils.toJson(paths), file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
