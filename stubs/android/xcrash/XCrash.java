/* Stand-in for xCrash (com.iqiyi.xcrash: served, but its native part cannot load on a JVM): the Java crash
 * handler only. An uncaught exception is written as a tombstone file into the log directory (default
 * filesDir/tombstones), then handed to the handler that was there before. */
package xcrash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public final class XCrash {
    private static boolean initialized = false;

    private XCrash() {
    }

    public static synchronized int init(Context context, InitParameters params) {
        if (initialized) return 0;
        initialized = true;
        InitParameters p = params == null ? new InitParameters() : params;
        if (!p.enableJavaCrashHandler) return 0;
        File dir = new File(p.logDir != null ? p.logDir : context.getFilesDir() + "/tombstones");
        String version = p.appVersion != null ? p.appVersion : "unknown";
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            dir.mkdirs();
            File file = new File(dir, "tombstone_" + System.currentTimeMillis() + "_" + version + ".java.xcrash");
            try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                out.println("Crash type: 'java'");
                out.println("App version: '" + version + "'");
                out.println("Thread: '" + thread.getName() + "'");
                e.printStackTrace(out);
            } catch (Exception ignored) {
                // the log directory cannot be written: the crash still goes on to the previous handler
            }
            if (previous != null) previous.uncaughtException(thread, e);
        });
        return 0;
    }

    public static class InitParameters {
        String appVersion = null;
        String logDir = null;
        boolean enableJavaCrashHandler = true;

        public InitParameters setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public InitParameters setLogDir(String dir) {
            this.logDir = dir;
            return this;
        }

        public InitParameters enableJavaCrashHandler() {
            this.enableJavaCrashHandler = true;
            return this;
        }
    }
}
