package feature.process;

/**
 * Runs after a template's art-style pass (processLayers 1): starts the adjust pass (2), then the
 * lookup-filter pass (3), and hands the finished project to the task's callback.
 */
public class TemplateLayerCallback implements Runnable {
    public final FeatureTask task;
    public int pass = 1;

    public TemplateLayerCallback(FeatureTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (pass < 3) {
            pass++;
            task.processLayers(pass, this);
        } else {
            task.callback.onProjectReady(task.project);
        }
    }
}
