package util;

/** Stand-in for a library logger (R8-renamed); logError() writes a plain error line to Logcat. */
public final class Logger {
    private Logger() {
    }

    public static void logError() {
        android.util.Log.e("Logger", "error");
    }
}
