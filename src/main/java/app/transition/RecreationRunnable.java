/*
 * Runnable that recreates its receiver by reflection through ContactlessProfileFactory. It prefers
 * extendedRecreate, which also takes the reason string, and falls back to basicRecreate. The only
 * exception that escapes is a plain RuntimeException whose message starts with "Unable to stop";
 * every other throwable is swallowed.
 */
package app.transition;

import java.lang.reflect.Method;

public final class RecreationRunnable implements Runnable {

    public final Object receiver;

    public final Object args;

    public RecreationRunnable(Object object, Object obj) {
        this.receiver = object;
        this.args = obj;
    }

    @Override
    public final void run() {
        try {
            Method method = ContactlessProfileFactory.extendedRecreate;
            Object obj = this.args;
            Object obj2 = this.receiver;
            // If both methods are null, the fallback throws NullPointerException. That class is
            // not RuntimeException itself, so the handler below swallows it.
            if (method != null) {
                method.invoke(obj2, obj, Boolean.FALSE, "AppCompat recreation");
            } else {
                ContactlessProfileFactory.basicRecreate.invoke(obj2, obj, Boolean.FALSE);
            }
        } catch (RuntimeException e) {
            // Only a plain "Unable to stop" failure is passed on; anything else is ignored
            if (e.getClass() == RuntimeException.class && e.getMessage() != null
                    && e.getMessage().startsWith("Unable to stop")) {
                throw e;
            }
        } catch (Throwable ignored) {
        }
    }
}
