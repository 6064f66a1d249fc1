/*
 * Uncaught-exception handler that passes the error to the configured crash sink and then ends the
 * process. The sink must be a CrashReporter, since it is cast before report is called. report
 * returns after its delay, after which the process exits with status 0 and is killed by its own
 * pid.
 */
package app.crash.handler;

import app.crash.CrashReporter;
import config.crypto.CryptoConfig;

public final class DefaultCrashHandler implements Thread.UncaughtExceptionHandler {
    public static final DefaultCrashHandler INSTANCE = new DefaultCrashHandler();

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        //在关闭之前进行异常处理操作
        CrashSink sink = CryptoConfig.crashListener;
        if (sink != null) ((CrashReporter) sink).report(error);
        System.exit(0); // 调用系统退出，中断程序
        // 退出程序杀死后台进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
