/*
 * Holds one process-wide instance, and its list is parsed only on the first request. Every later
 * call returns that same list. The method holds the instance lock, so two threads can't both parse
 * the file.
 */
package app.cartoon.core.manager;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.bean.EraserInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.image.util.ImageMaskUtil;
import app.util.AppAssets;

/**
 * Which templates offer the eraser and on which user picture, read once from
 * assets/config/eraser_info.json.
 */
public class EraserInfoManager {
    private static final EraserInfoManager instance = new EraserInfoManager();

    public List<EraserInfo> eraserInfos;

    public static EraserInfoManager getInstance() {
        return instance;
    }

    public synchronized List<EraserInfo> getEraserInfos() {
        // If opening or parsing fails, an empty list is stored instead, so later calls return it
        // without reading the file again.
        if (eraserInfos == null) {
            try (InputStream in = AppAssets.instance.open("config/eraser_info.json")) {
                eraserInfos = JSON.parseArray(ImageMaskUtil.readStreamText(in), EraserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                eraserInfos = new ArrayList<>();
            }
        }
        return eraserInfos;
    }
}
