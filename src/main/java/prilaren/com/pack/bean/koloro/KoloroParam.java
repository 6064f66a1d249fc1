package prilaren.com.pack.bean.koloro;

/**
 * A group's Koloro colour adjustment, read from the cartoon config: one progress per adjustment,
 * and for each whether its pass may be skipped.
 */
public class KoloroParam {
    public int brightness;
    public int exposure;
    public int contrast;
    public int highlights;
    public int shadows;
    public int ambience;
    public int temperature;
    public int tint;
    public int structure;
    public int sharpen;
    public int vibrance;
    public int saturation;
    public int fade;
    public boolean brightnessNotNeedDraw;
    public boolean exposureNotNeedDraw;
    public boolean contrastNotNeedDraw;
    public boolean highlightsNotNeedDraw;
    public boolean ambienceNotNeedDraw;
    public boolean temperatureNotNeedDraw;
    public boolean structureNotNeedDraw;
    public boolean sharpenNotNeedDraw;
    public boolean vibranceNotNeedDraw;
    public boolean saturationNotNeedDraw;
    public boolean fadeNotNeedDraw;
}
