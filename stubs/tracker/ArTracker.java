package tracker;

/**
 * Stand-in for the AR face tracker of the VNN SDK (native, Android only): it tracks nothing and
 * holds nothing to release.
 */
public final class ArTracker {
    public boolean released;

    public void release() {
        released = true;
    }
}
