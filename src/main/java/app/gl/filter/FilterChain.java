/*
 * Builds filter graphs as lists of linked filters. Each append wires the new filter's input to the
 * current list's last filter through setInput, which makes that filter render into its framebuffer
 * and feed the new one. A fresh list can start from any filter, so graphs can branch and merge.
 */
package app.gl.filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

//由链构成的一串滤镜
public class FilterChain {

    public List<LinkedList<BaseFilter>> chains = new ArrayList<>();
    public LinkedList<BaseFilter> currentChain;
    public List<BaseFilter> endFilters = new ArrayList<>();
    public HashSet<BaseFilter> filterSet = new HashSet<>();
    public BaseFilter lastFilter;
    public int filterCount;

    /**
     * Starts a new list with head and makes it current; this must come before addFilter or
     * addFilterAt, which read the current list's tail.
     */
    public FilterChain startChain(BaseFilter head) {
        LinkedList<BaseFilter> chain = new LinkedList<>();
        chains.add(chain);
        chain.add(head);
        currentChain = chain;
        return this;
    }

    public FilterChain addFilter(BaseFilter filter) {
        BaseFilter tail = currentChain.getLast();
        currentChain.add(filter);
        filter.setInput(0, tail);
        return this;
    }

    /**
     * Like addFilter, but links the tail to input index at; at 1 feeds a two-input filter's second
     * sampler.
     */
    public FilterChain addFilterAt(BaseFilter filter, int at) {
        BaseFilter tail = currentChain.getLast();
        currentChain.add(filter);
        filter.setInput(at, tail);
        return this;
    }

    /**
     * Starts a new current list with filter and records it as an end filter; nothing is linked to
     * it here.
     */
    public FilterChain addEndFilter(BaseFilter filter) {
        LinkedList<BaseFilter> chain = new LinkedList<>();
        chains.add(chain);
        chain.add(filter);
        endFilters.add(filter);
        currentChain = chain;
        return this;
    }
}
