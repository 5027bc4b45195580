/*
 * Timer task that, when run, sets the static GalnoBex.debugEnabled flag to true.
 */
package app.di2;

import com.galnobex.GalnoBex;

import hooks.ShutdownHook;

import java.util.TimerTask;

public final class ResetFlagTask extends TimerTask {
    @Override
    public void run() {
        GalnoBex.debugEnabled = true;
        ShutdownHook hook = GalnoBex.shutdownHook;
        if (hook != null) {
            hook.getClass();
        }
    }
}
