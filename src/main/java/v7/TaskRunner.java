package v7;

/** Background tasks of the face-mix works list; a task tells its Callback when it has finished. */
public class TaskRunner {
    public interface Callback {
        void onFinish();
    }
}
