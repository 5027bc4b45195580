/*
 * Holds a process-wide AndroidComponentsHolder instance that is set only when Android classes and
 * a main Looper can be reached at class-load time. The static initializer probes for the Looper
 * through reflection and, if it finds one, builds AndroidComponentsImpl through its public
 * no-argument constructor. Any failure leaves instance null, so readers must handle null.
 */
package app.eventbus;

import app.compat2.DateTimeConverter;
import app.logging.Logger;
import app.logging.impl.DefaultLogger;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class AndroidComponentsHolder {

    public final DateTimeConverter callbackExecutor;
    public final Logger logger;

    public AndroidComponentsHolder(DefaultLogger logger, DateTimeConverter callbackExecutor) {
        this.logger = logger;
        this.callbackExecutor = callbackExecutor;
    }

    public static final AndroidComponentsHolder instance;

    // Android components exist only when a main Looper can be obtained.
    private static boolean areAndroidComponentsAvailable() {
        try {
            // Reflection keeps this class loadable on a plain JVM: a missing Looper class becomes
            // a ClassNotFoundException here rather than a linkage error.
            Class<?> looperClass = Class.forName("android.os.Looper");
            // getMainLooper is static, so the receiver is null; an exception thrown inside it
            // arrives wrapped in InvocationTargetException and also yields false.
            Object mainLooper = looperClass.getDeclaredMethod("getMainLooper").invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | IllegalAccessException
                | InvocationTargetException ignored) {
        }
        return false;
    }

    static {
        AndroidComponentsHolder instance1;
        if (areAndroidComponentsAvailable()) {
            try {
                // Catching Throwable means even errors from the constructor leave instance null
                // instead of failing class initialization.
                instance1 = AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable ignored) {
                instance1 = null;
            }
        } else {
            instance1 = null;
        }
        instance = instance1;
    }
}
