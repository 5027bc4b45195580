package app.di2;

import com.galnobex.GalnoBex;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Only forces GalnoBex's class initialization. The throwable is neither recorded nor
        // rethrown.
        GalnoBex instance = GalnoBex.instance;
    }
}
