// Stand-in for RxJava's DisposableHelper under its shortened name: the same rules for holding a disposable in an AtomicReference.
package jj0;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

public enum c_2 implements gj0.b_2 {
    DISPOSED;

    @Override
    public void dispose() {
    }

    /** dispose(field). */
    public static boolean f(AtomicReference<gj0.b_2> field) {
        gj0.b_2 current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /** setOnce(field, d). */
    public static boolean j(AtomicReference<gj0.b_2> field, gj0.b_2 d) {
        if (d == null) {
            throw new NullPointerException("d is null");
        }
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /** validate(current, next). */
    public static boolean o(gj0.b_2 current, gj0.b_2 next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            return false;
        }
        return true;
    }
}
