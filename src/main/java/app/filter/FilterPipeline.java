package app.filter;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds filter chains over one input bitmap. Each chain is a linked list whose filters feed from
 * the filter before them; lastFilter must be set by the caller before dispose.
 */
public class FilterPipeline {

    public Bitmap inputBitmap;
    public List<GlFilter> filters = new ArrayList<>();
    public List<LinkedList<GlFilter>> chains = new ArrayList<>();
    public LinkedList<GlFilter> currentChain;
    public GlFilter lastFilter;

    public FilterPipeline(Bitmap inputBitmap) {
        this.inputBitmap = inputBitmap;
    }

    /**
     * Starts a new chain and makes it current. The first filter gets no input here, so the caller
     * must wire it.
     */
    public FilterPipeline startChain(GlFilter f) {
        LinkedList<GlFilter> newChain = new LinkedList<>();
        chains.add(newChain);

        newChain.add(f);

        currentChain = newChain;

        return this;
    }

    /**
     * Wires the new filter's slot 0 to the current chain's last filter. This throws if no chain
     * has been started.
     */
    public FilterPipeline appendFilter(GlFilter f) {
        GlFilter last = currentChain.getLast();
        currentChain.add(f);
        f.setInputFilter(0, last, true);
        return this;
    }

    /**
     * Same as appendFilter but wires the previous filter into slot "before" instead of slot 0.
     */
    public FilterPipeline insertFilter(GlFilter f, int before) {
        GlFilter last = currentChain.getLast();
        currentChain.add(f);
        f.setInputFilter(before, last, true);
        return this;
    }

    /**
     * Renders every chain except its final filter, then lastFilter, then releases everything. If
     * lastFilter or currentChain is null, this throws.
     */
    public void dispose() {
        for (LinkedList<GlFilter> fs : chains) {
            for (int i = 0; i < fs.size() - 1; i++) {
                Log.d("FilterPipeline", fs.get(i).getClass().getSimpleName());
                fs.get(i).render();
            }
        }

        Log.d("FilterPipeline", lastFilter.getClass().getSimpleName());
        lastFilter.render();
        inputBitmap = null;
        lastFilter.release();
        lastFilter = null;
        currentChain.clear();
        currentChain = null;

        // clean filters list
        filters.clear();
        for (LinkedList<GlFilter> fs : chains) {
            for (GlFilter f : fs) {
                f.release();
            }
            fs.clear();
        }
        chains.clear();
    }

    /**
     * Starts a chain whose first filter reads the pipeline's input bitmap in slot 0.
     */
    public FilterPipeline startChainWithInput(GlFilter f) {
        LinkedList<GlFilter> newChain = new LinkedList<>();
        chains.add(newChain);

        newChain.add(f);

        f.setInputBitmap(0, inputBitmap, false);

        currentChain = newChain;

        return this;
    }

}
