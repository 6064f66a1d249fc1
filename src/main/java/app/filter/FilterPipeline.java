/*
 * Wires filters into chains and tears them down. startChain or startChainWithInput opens a new
 * chain and makes it current. appendFilter and insertFilter then add to that current chain, each
 * feeding the chain's previous last filter into an input slot of the new one. dispose renders
 * every filter except the last of each chain, then renders lastFilter, which callers must assign
 * beforehand. It finally releases all filters and clears the lists.
 */
package app.filter;

import android.graphics.Bitmap;
import android.util.Log;

import app.calvalor.task.BitmapUtils;
import app.gl.filter.BaseFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FilterPipeline {

    public Bitmap inputBitmap;
    public List<BaseFilter> filters = new ArrayList<>();
    public List<LinkedList<BaseFilter>> chains = new ArrayList<>();
    public LinkedList<BaseFilter> currentChain;
    public BaseFilter lastFilter;

    public FilterPipeline(Bitmap inputBitmap) {
        this.inputBitmap = inputBitmap;
    }

    public FilterPipeline startChain(BaseFilter f) {
        LinkedList<BaseFilter> newChain = new LinkedList<>();
        chains.add(newChain);

        newChain.add(f);

        currentChain = newChain;

        return this;
    }

    public FilterPipeline appendFilter(BaseFilter f) {
        // Requires a prior startChain call; the chain is never empty here because starting one
        // always adds its first filter.
        BaseFilter last = currentChain.getLast();
        currentChain.add(f);
        f.setInput(0, last);
        return this;
    }

    public FilterPipeline insertFilter(BaseFilter f, int before) {
        BaseFilter last = currentChain.getLast();
        currentChain.add(f);
        // Same as appendFilter except the previous filter goes into slot before; for example,
        // insertFilter(f, 1) makes it input 1 of f.
        f.setInput(before, last);
        return this;
    }

    public void dispose() {
        for (LinkedList<BaseFilter> fs : chains) {
            // Stops at size - 1, so in a chain of three only indices 0 and 1 render here.
            for (int i = 0; i < fs.size() - 1; i++) {
                Log.d("FilterPipeline", fs.get(i).getClass().getSimpleName());
                fs.get(i).render(false);
            }
        }

        Log.d("FilterPipeline", lastFilter.getClass().getSimpleName());
        lastFilter.render(false);
        inputBitmap = null;
        lastFilter.release(-1);
        lastFilter = null;
        // The current chain is emptied before the loop below, so its filters are released here.
        for (BaseFilter f : currentChain) {
            f.release(-1);
        }
        currentChain.clear();
        currentChain = null;

        // clean filters list
        filters.clear();
        for (LinkedList<BaseFilter> fs : chains) {
            for (BaseFilter f : fs) {
                f.release(-1);
            }
            fs.clear();
        }
        chains.clear();
    }

    public FilterPipeline startChainWithInput(BaseFilter f) {
        LinkedList<BaseFilter> newChain = new LinkedList<>();
        chains.add(newChain);

        newChain.add(f);

        // As a texture, so that the input bitmap is not recycled.
        f.setInput(0, BitmapUtils.createGlTexture(inputBitmap, false));

        currentChain = newChain;

        return this;
    }

}
