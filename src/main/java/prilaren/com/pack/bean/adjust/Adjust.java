package prilaren.com.pack.bean.adjust;

import java.io.Serializable;

/**
 * A feature layer's colour adjustments ("adjust" in a template's layer list). Its slider fields
 * come with the GL adjust filters that read them (AdjustFilterGroup).
 */
public class Adjust implements Serializable {
}
