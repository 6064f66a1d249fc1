/*
 * Mutable holder for one filter option: type, name, image, flags for whether intensity and scaling
 * apply, and percent and maxPercent, which both start at 1.0.
 */
package prilaren.com.pack.bean;

public class ExposureFilter {
    public String type;
    public String image;
    public String name;

    public boolean intensityable;
    public boolean scaleable;
    public float maxPercent = 1.0f;
    public float percent = 1.0f;

    public ExposureFilter(){

    }

    /**
     * Copies every field from filter, which must be non-null. The strings are shared by reference,
     * not duplicated.
     */
    public ExposureFilter(ExposureFilter filter){
        this(filter.type, filter.name, filter.image, filter.intensityable,
                filter.scaleable, filter.maxPercent, filter.percent);
    }

    /**
     * The parameters take name before image, unlike the field order, so positional callers must
     * keep that order.
     */
    public ExposureFilter(String type, String name, String image, boolean intensityable, boolean scaleable, float maxPercent, float percent) {
        this.type = type;
        this.name = name;
        this.image = image;
        this.intensityable = intensityable;
        this.scaleable = scaleable;
        this.maxPercent = maxPercent;
        this.percent = percent;
    }
}
