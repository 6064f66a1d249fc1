/*
 * Shows frame export progress as "elapsed/total". CaptureFramesTask posts one of these per frame
 * with keys 0, 33, ... 990 and a total of 1000, so the last text shown is 990/1000.
 */
package app.privivia;

public final class ExportProgressTask implements Runnable {
    public final TestExportListener host;
    public final long elapsedMillis;
    public final long totalMillis;

    public ExportProgressTask(TestExportListener host, long elapsedMillis, long totalMillis) {
        this.host = host;
        this.elapsedMillis = elapsedMillis;
        this.totalMillis = totalMillis;
    }

    @Override
    public final void run() {
        TestExportListener host = this.host;
        long elapsedMillis = this.elapsedMillis;
        long totalMillis = this.totalMillis;
        host.activity.binding.tvExportInfo.setText("正在导出图片" + elapsedMillis + "/" + totalMillis);
    }
}
