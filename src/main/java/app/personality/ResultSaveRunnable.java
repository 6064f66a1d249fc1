/*
 * Finishes result generation. It adds the composed image path to the intent that already carries
 * the project, opens the result screen and finishes the upload activity so that Back does not
 * return to it.
 */
package app.personality;

public class ResultSaveRunnable implements Runnable {
    public final ResultGenerateRunnable host;
    public final String resultPath;

    public ResultSaveRunnable(ResultGenerateRunnable resultGenerateRunnable, String resultPath) {
        this.host = resultGenerateRunnable;
        this.resultPath = resultPath;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.host.intent.putExtra("resultImagePath", this.resultPath);
        ResultGenerateRunnable resultGenerateRunnable = this.host;
        resultGenerateRunnable.activity.startActivity(resultGenerateRunnable.intent);
        this.host.activity.finish();
    }
}
