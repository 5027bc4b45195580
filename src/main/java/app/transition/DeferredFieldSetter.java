/*
 * Runnable that, when run, assigns the stored value to the value field of the target
 * LifecycleCallbacks, on whichever thread runs it.
 */
package app.transition;

public final class DeferredFieldSetter implements Runnable {

    public final ContactlessProfileFactory.LifecycleCallbacks target;

    public final Object value;

    public DeferredFieldSetter(ContactlessProfileFactory.LifecycleCallbacks lifecycleCallbacks, Object obj) {
        this.target = lifecycleCallbacks;
        this.value = obj;
    }

    @Override
    public final void run() {
        ContactlessProfileFactory.LifecycleCallbacks lifecycleCallbacks = this.target;
        lifecycleCallbacks.value = this.value;
    }
}
