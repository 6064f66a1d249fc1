package floatview;

/** Shows a received analytics line in the debug overlay's message box. */
public final class UpdateTextTask implements Runnable {
    public final FloatViewManager manager;
    public final String text;

    public UpdateTextTask(FloatViewManager manager, String text) {
        this.manager = manager;
        this.text = text;
    }

    @Override
    public void run() {
        manager.messageView.setText(text);
    }
}
