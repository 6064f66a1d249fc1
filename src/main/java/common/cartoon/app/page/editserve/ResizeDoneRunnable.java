package common.cartoon.app.page.editserve;

/**
 * Runs the template switch once the render view has its new size.
 */
public final class ResizeDoneRunnable implements Runnable {
    public final Runnable next;

    public ResizeDoneRunnable(Runnable next) {
        this.next = next;
    }

    @Override
    public final void run() {
        next.run();
    }
}
