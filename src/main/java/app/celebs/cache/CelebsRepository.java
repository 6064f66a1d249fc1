/*
 * Keeps the celebs template data in one shared instance: the keyword list, parsed image configs
 * cached by key, recent picks, and the folders under the app files directory that hold their JSON.
 * Keywords come from a saved file, or else a bundled asset, and are then refreshed from the CDN by
 * KeywordConfigCallback, which replaces the list and rewrites the file. Image configs are fetched
 * from the CDN, parsed, handed to an ImageConfigCallback and saved to disk in the background. A
 * source image download walks the config's source URLs one by one and falls back to the thumbnail
 * URL when none of them gives a decodable image.
 */
package app.celebs.cache;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.util.JsonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import app.callback.ResultCallback;
import app.http.HttpCallback;
import app.util.AppAssets;
import app.cdn.CdnManager;
import app.util.TaskExecutor;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import app.calvalor.task.BitmapUtils;
import app.image.util.ImageMaskUtil;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * celebs模板数据仓库
 */

public class CelebsRepository {

    public static final CelebsRepository INSTANCE = new CelebsRepository();

    /**
     * Gets a parsed config list, or null when the request or the parse fails.
     */
    public interface ImageConfigCallback {

        void onConfigLoaded(List<CelebsImageConfig> originConfig);

    }

    /**
     * Parsed image configs by key, filled by the ImageConfig*Callback classes and
     * ImageConfigLoader.
     */
    public final Map<String, List<CelebsImageConfig>> configCache = new HashMap<>();
    /**
     * Per local image path; isLoaded treats a missing entry as false.
     */
    public final Map<String, Boolean> loadedFlags = new HashMap<>();

    public File recentDir;
    public File imageConfigDir;

    public List<CelebsKeyword> keywords;
    /**
     * Guarded by this instance's lock in RecentCelebsSaver and RecentCelebsWriter.
     */
    public volatile List<CelebsImageConfig> recentConfigs;

    public final void loadKeywords() {
        // A non-empty list is kept as is; an empty list is loaded again like null.
        if (keywords != null && !keywords.isEmpty()) {
            return;
        }
        String path = App.context.getFilesDir() + "/celebs/celebs_keyword_config.json";
        try {
            String json = ImageMaskUtil.readFileText(path);
            // An empty or missing saved file falls back to the copy bundled in assets.
            if (TextUtils.isEmpty(json)) {
                InputStream is = AppAssets.instance.open("celebs/celebs_keyword_config.json");
                json = ImageMaskUtil.readStreamText(is);
                is.close();
            }
            keywords = JsonUtils.parseArray(json, CelebsKeyword.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final File getRecentDir() {
        if (recentDir == null) {
            String path = App.context.getFilesDir() + "/celebs/recent";
            // The File is cached even if creating the folder fails, so later calls do not retry.
            recentDir = new File(path);
            if (!recentDir.exists()) {
                try {
                    ImageMaskUtil.ensureExists(recentDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return recentDir;
    }

    public final File getImageConfigDir() {
        if (imageConfigDir == null) {
            String path = App.context.getFilesDir() + "/celebs/image_config";
            imageConfigDir = new File(path);
            if (!imageConfigDir.exists()) {
                // The mkdirs result is not checked; later reads or writes in a missing folder fail
                // on their own.
                imageConfigDir.mkdirs();
            }
        }
        return imageConfigDir;
    }

    /**
     * get all keyword file array,if data is null will down loader to json file then cache
     */
    public List<CelebsKeyword> getKeywords() {
        // Only the outer check is unlocked; a thread that waited on the lock still reloads and
        // sends its own request.
        if (keywords == null || keywords.isEmpty()) {
            synchronized (this) {
                loadKeywords();

                String url = CdnManager.getInstance().getUrl(true, "celebs/celebs_keyword_config.json");
                String path = App.context.getFilesDir() + "/celebs/celebs_keyword_config.json";

                // The request is made even when the local load just succeeded, so the CDN copy
                // replaces the list and the saved file once it arrives.
                BitmapUtils.httpGet(url, new StringTypeReference(this), new KeywordConfigCallback(this, path));
            }
        }
        return keywords;
    }

    /**
     * 根据页数获得图片keyword文件
     * to get some item pass in page == -1
     */
    public List<CelebsKeyword> getKeywordPage(int page, int pageSize) {

        // Never null: with no keywords the page is empty.
        List<CelebsKeyword> list = new ArrayList<>();

        if (getKeywords() != null) {
            // Works on a copy so the shuffle below does not reorder the shared list.
            List<CelebsKeyword> shufKeywords = new ArrayList<>(getKeywords());

            // For example 45 keywords and pageSize 20 give 3 pages; page 2 covers start 40 to end
            // min(60, 45) = 45, so 5 items.
            if (page >= 0 && page < getPageCount(pageSize)) {
                int start = page * pageSize;
                int end = Math.min(start + pageSize, shufKeywords.size());
                list.addAll(shufKeywords.subList(start, end));
            } else {
                // Any out-of-range page, such as -1, gives up to pageSize keywords in random order
                // instead.
                Collections.shuffle(shufKeywords);
                int end = Math.min(pageSize, shufKeywords.size());
                list.addAll(shufKeywords.subList(0, end));
            }
        }

        return list;
    }

    public int getPageCount(int pageSize) {
        if (pageSize == 0 || getKeywords() == null || getKeywords().isEmpty()) {
            return 0;
        }
        // Ceiling division: 45 keywords at 20 per page give 44 / 20 + 1 = 3; 40 give 39 / 20 + 1 =
        // 2.
        int pageCount = (getKeywords().size() - 1) / pageSize + 1;
        return pageCount;
    }

    /**
     * 请求图片配置，将得到的json数据写入本地文件，并且回调给外部
     */
    public final void loadImageConfig(String keyword, String name, ImageConfigCallback callback) {
        String url = CdnManager.getInstance().getUrl(true, "celebs/image_config/" + name);
        String path = getImageConfigDir() + "/" + name;
        // Whatever the result, the callback is called once: with the parsed list, or with null on
        // failure.
        BitmapUtils.httpGet(url, new TypeReference<String>() {}, new HttpCallback() {
            @Override
            public void onFailure(ResponseBean bean) {
                callback.onConfigLoaded(null);
            }

            @Override
            public void onSuccess(Object result) {
                String json = (String) result;
                try {
                    // The raw JSON is written only after it parses, so a bad response never
                    // replaces the saved file.
                    List<CelebsImageConfig> list = parseImageConfigs(keyword, json);
                    // The write runs on the executor, so the callback may run before the file is
                    // saved.
                    Runnable runnable = () -> ImageMaskUtil.writeTextFile(json, path);
                    TaskExecutor.executor.execute(runnable);
                    callback.onConfigLoaded(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onConfigLoaded(null);
                }
            }
        });
    }

    public final boolean isLoaded(String localPath) {
        Boolean loaded = loadedFlags.get(localPath);
        return loaded != null && loaded;
    }

    public final List<CelebsImageConfig> parseImageConfigs(String name, String json) throws JsonProcessingException {
        List<CelebsImageConfig> list = JsonUtils.parseArray(json, CelebsImageConfig.class);
        if (list != null) {
            Iterator<CelebsImageConfig> iterator = list.iterator();
            while (iterator.hasNext()) {
                // Stamps each entry with the key it was loaded for, not the file name.
                iterator.next().name = name;
            }
        }
        return list;
    }

    /**
     * 依次尝试下载各个原图，都不可用时改用缩略图
     */
    public final void downloadSrcImage(int index, CelebsImageConfig config, ResultCallback<Boolean> callback) {
        // Every attempt, thumbnail included, uses this one path as the download key and as the
        // destination.
        String localPath = config.getSrcImageLocalPath();
        // Once the path is flagged as loaded, the chain stops and no callback is made.
        if (isLoaded(localPath)) {
            return;
        }
        // All sources tried, so the thumbnail is the last attempt and the only one that reports
        // FALSE.
        if (index >= config.srcs.size()) {
            DownloadManager.getInstance().download(localPath, config.getThumbnailCdnUrl(), localPath, new DownloadManager.DownloadListener() {
                @Override
                public void update(String key, long progress, long total, DownloadState state) {
                    // States other than FAIL and SUCCESS, such as progress updates, are ignored.
                    if (state == DownloadState.FAIL) {
                        if (isLoaded(localPath)) {
                            return;
                        }
                        callback.onCallback(Boolean.FALSE);
                    } else if (state == DownloadState.SUCCESS) {
                        // Set before the loaded check, so the config is marked even when no
                        // callback follows.
                        config.isUseThumbAsSrc = true;
                        if (isLoaded(localPath)) {
                            return;
                        }
                        callback.onCallback(Boolean.TRUE);
                    }
                }
            });
            return;
        }
        String srcUrl = config.srcs.get(index).srcUrl;
        // Null or non-http URLs are skipped without any download.
        if (srcUrl != null && srcUrl.startsWith("http")) {
            DownloadManager.getInstance().download(localPath, srcUrl, localPath, new DownloadManager.DownloadListener() {
                @Override
                public void update(String key, long progress, long total, DownloadState state) {
                    if (state == DownloadState.FAIL) {
                        downloadSrcImage(index + 1, config, callback);
                    } else if (state == DownloadState.SUCCESS) {
                        if (isLoaded(localPath)) {
                            return;
                        }
                        BitmapFactory.Options options = BitmapUtils.readBitmapBounds(localPath);
                        // A file that downloads but cannot be decoded as an image counts as a
                        // failure and moves on to the next source.
                        if (options.outWidth > 0 && options.outHeight > 0) {
                            callback.onCallback(Boolean.TRUE);
                        } else {
                            downloadSrcImage(index + 1, config, callback);
                        }
                    }
                }
            });
            return;
        }
        downloadSrcImage(index + 1, config, callback);
    }

}
