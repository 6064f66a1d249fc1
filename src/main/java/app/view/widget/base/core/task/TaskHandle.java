package app.view.widget.base.core.task;

/**
 * A running piece of work that its screen cancels when it closes.
 */
public interface TaskHandle {
    void cancel();
}
