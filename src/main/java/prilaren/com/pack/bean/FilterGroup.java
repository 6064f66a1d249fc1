package prilaren.com.pack.bean;

import java.util.List;

/**
 * One group of LUT filters in config/filters.json.
 */
public class FilterGroup {
    public List<Filter> filters;
}
