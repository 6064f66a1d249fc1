/*
 * Keeps named float parameters in two hash sets holding separate copies. indexed backs toArray,
 * while named backs getValue and setValue, so a setValue change shows in getValue but not in
 * toArray.
 */
package filter.core;

import java.util.HashSet;
import java.util.Set;

public class ParamStore {

    public Set<FilterParam> indexed, named;

    public ParamStore() {
        indexed = new HashSet<>();
        named = new HashSet<>();
    }

    public void addParam(String name, Float v) {
        // Ids come from the current size. A duplicate name is dropped by both sets, and the next
        // new name takes the id the duplicate would have had.
        int id = indexed.size() + 1;
        indexed.add(new FilterParam(id, name, v));
        named.add(new FilterParam(id, name, v));
    }

    public float getValue(String name) {
        for (FilterParam p : named) {
            if (p.name.equals(name)) return p.value;
        }
        // An unknown name returns -1 rather than failing.
        return -1;
    }

    // Parameters are numbered from 1, so slot 0 stays unused.
    public float[] toArray() {
        float[] result = new float[indexed.size() + 1];
        for (FilterParam p : indexed) result[p.index] = p.value;
        return result;
    }

    public void setValue(String name, Float value) {
        for (FilterParam p : named) {
            if (p.name.equals(name)) {
                p.value = value.floatValue();
                break;
            }
        }
    }
}
