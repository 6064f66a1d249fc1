/*
 * Mutable record of one filter option, built the same way as ExposureFilter: type, name, image,
 * intensity and scaling flags, and percent and maxPercent, which both start at 1.0.
 */
package prilaren.com.pack.filterset;

public class WatercolorFilter {
    public String type;
    public String image;
    public String name;

    public boolean intensityable;
    public boolean scaleable;
    public float maxPercent = 1.0f;
    public float percent = 1.0f;

    public WatercolorFilter(){

    }

    /**
     * Field-by-field copy of filter. Passing null throws a NullPointerException.
     */
    public WatercolorFilter(WatercolorFilter filter){
        this(filter.type, filter.name, filter.image, filter.intensityable,
                filter.scaleable, filter.maxPercent, filter.percent);
    }

    /**
     * Name comes before image here too, so swapping those two string arguments compiles but stores
     * them in the wrong fields.
     */
    public WatercolorFilter(String type, String name, String image, boolean intensityable, boolean scaleable, float maxPercent, float percent) {
        this.type = type;
        this.name = name;
        this.image = image;
        this.intensityable = intensityable;
        this.scaleable = scaleable;
        this.maxPercent = maxPercent;
        this.percent = percent;
    }
}
