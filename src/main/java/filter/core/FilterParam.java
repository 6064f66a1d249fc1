/*
 * Holds one named float setting with its position number; equality and hash use only the name, so
 * a hash set keeps one entry per name whatever its index or value.
 */
package filter.core;

public class FilterParam {
    public int index;
    public String name;
    public Float value;

    public FilterParam(int i, String s, Float f) {
        index = i;
        name = s;
        value = f;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof FilterParam)) return false;
        FilterParam that = (FilterParam) o;
        return that.name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
