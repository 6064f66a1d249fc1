/*
 * Picks a preview and maximum size tier from the device's total memory once, at class load, and
 * keeps it in useSize. The static helpers map an export quality to a size bound, then combine that
 * bound with the material's aspect ratio to get the export size.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.bean;

import app.calvalor.task.BitmapUtils;
import app.util.Size2;
import app.utils.FaceRect;

public class DrawSize {
    public static DrawSize useSize;

    public String name;
    public float memoryGb;
    public int previewSize;
    public int maxSize;

    static {
        long totalMemory = BitmapUtils.getTotalMemoryBytes();
        // Bytes are divided by 2^30, and 1073741824 still fits in an int. A reading of 4.0 lands
        // in the over-3 tier (preview 1080, max 1920). The bounds are strict, so exactly 6.0 also
        // lands there.
        float totalGb = (float) totalMemory / (1024 * 1024 * 1024);
        if (totalGb > 6.0f) {
            useSize = new DrawSize("中高端", totalGb, 1920, 2560);
        } else if(totalGb > 3.0f) {
            useSize = new DrawSize("中端", totalGb, 1080, 1920);
        } else if(totalGb > 2.0f) {
            // The over-2 and over-1 tiers share 720 and 1280 and differ only in name.
            useSize = new DrawSize("中低端", totalGb, 720, 1280);
        } else if(totalGb > 1.0f) {
            useSize = new DrawSize("低端", totalGb, 720, 1280);
        } else {
            useSize = new DrawSize("超低端", totalGb, 720, 852);
        }
    }

    public DrawSize(String name, float memoryGb, int previewSize, int maxSize) {
        this.name = name;
        this.memoryGb = memoryGb;
        this.previewSize = previewSize;
        this.maxSize = maxSize;
    }

    /**
     * 根据导出视频的分辨率质量得到导出xy的最大值
     */
    public static Size2 getExportQualitySize(int quality) {
        // Quality is matched exactly; any unlisted value, including 0, falls back to 720 by 1280.
        Size2 size;
        switch (quality) {
            case 360:
                size = new Size2(360 * 1f, 640 * 1f);
                break;
            case 480:
                size = new Size2(480 * 1f, 852 * 1f);
                break;
            case 720:
                size = new Size2(720 * 1f, 1280 * 1f);
                break;
            case 1080:
                size = new Size2(1080 * 1f, 1920 * 1f);
                break;
            case 2160:
                // (2160 * 2) / 3 is integer math giving 1440, so the result is 1440 by 2560.
                size = new Size2((2160 * 2) / 3 * 1f, 2560f);
                break;
            case 3840:
                size = new Size2(2160 * 1f, 3840 * 1f);
                break;
            default:
                size = new Size2(720 * 1f, 1280 * 1f);
                break;
        }
        return size;
    }

    /**
     * 按播视频按比例处理后的大小和导出最大分辨率的关系得到导出大小
     *
     * @param exportSize   导出大小
     * @param materialSize 素材大小
     */
    public static Size2 getExportSize(Size2 exportSize, Size2 materialSize,
                                         float scale) {
        FaceRect scaledMatSize = BitmapUtils.fitRectCentered(materialSize.width, materialSize.height, scale);
        // Width over height of the scaled material selects one of four bands split at 9/16, 1 and
        // 16/9. A NaN ratio fails every comparison and ends in the last branch.
        float fitRatio = scaledMatSize.width / scaledMatSize.height;
        if (0 <= fitRatio && fitRatio < 9f / 16) {
            if (materialSize.height < exportSize.height) {
                scaledMatSize = BitmapUtils.fitRectCentered(materialSize.width, materialSize.height, fitRatio);
                return new Size2(scaledMatSize.width, scaledMatSize.height);
            } else {
                // With exportSize 720 by 1280, ratio 0.5 and a material at least 1280 high, the
                // result is 640 by 1280.
                return new Size2(exportSize.height * fitRatio, exportSize.height);
            }
        } else if (9f / 16 <= fitRatio && fitRatio < 1) {
            // 长图
            if (materialSize.width < exportSize.width) {
                scaledMatSize = BitmapUtils.fitRectCentered(materialSize.width, materialSize.height, fitRatio);
                return new Size2(scaledMatSize.width, scaledMatSize.height);
            } else {
                // With ratio 0.75 and a material at least 720 wide, the result is 720 by 960.
                return new Size2(exportSize.width, exportSize.width / fitRatio);
            }
        } else if (1 <= fitRatio && fitRatio < 16f / 9) {
            // 宽图
            if (materialSize.height < exportSize.width) {
                scaledMatSize = BitmapUtils.fitRectCentered(materialSize.width, materialSize.height, fitRatio);
                return new Size2(scaledMatSize.width, scaledMatSize.height);
            } else {
                return new Size2(exportSize.width * fitRatio, exportSize.width);
            }
        } else {
            // 扁图
            if(materialSize.width < exportSize.height) {
                scaledMatSize = BitmapUtils.fitRectCentered(materialSize.width, materialSize.height, fitRatio);
                return new Size2(scaledMatSize.width, scaledMatSize.height);
            } else {
                // Ratio 2 with a material at least 1280 wide gives 1280 by 640.
                return new Size2(exportSize.height, exportSize.height / fitRatio);
            }
        }
    }
}
