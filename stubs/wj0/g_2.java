// Stand-in for RxJava's SubscriptionHelper under its shortened name: the same rules for holding a subscription in an AtomicReference.
package wj0;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds only these helpers, built on wo0.c_2, whereas RxJava's SubscriptionHelper, built on
 * Subscription, also offers set, replace and isCancelled.
 */
public enum g_2 implements wo0.c_2 {
    CANCELLED;

    @Override
    public void l(long n) {
    }

    @Override
    public void cancel() {
    }

    /** validate(current, next): true when current is null and next is not. */
    public static boolean p(wo0.c_2 current, wo0.c_2 next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.cancel();
            RxJavaPlugins.onError(new ProtocolViolationException("Subscription already set!"));
            return false;
        }
        return true;
    }

    /** validate(n): true for a positive request. */
    public static boolean o(long n) {
        if (n <= 0) {
            RxJavaPlugins.onError(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }

    /** setOnce(field, s). */
    public static boolean n(AtomicReference<wo0.c_2> field, wo0.c_2 s) {
        if (s == null) {
            throw new NullPointerException("s is null");
        }
        if (!field.compareAndSet(null, s)) {
            s.cancel();
            if (field.get() != CANCELLED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Subscription already set!"));
            }
            return false;
        }
        return true;
    }

    /** cancel(field). */
    public static boolean f(AtomicReference<wo0.c_2> field) {
        wo0.c_2 current = field.get();
        if (current != CANCELLED) {
            current = field.getAndSet(CANCELLED);
            if (current != CANCELLED) {
                if (current != null) {
                    current.cancel();
                }
                return true;
            }
        }
        return false;
    }

    /** deferredSetOnce(field, requested, s): requests what was asked before s arrived. */
    public static boolean j(AtomicReference<wo0.c_2> field, AtomicLong requested, wo0.c_2 s) {
        if (n(field, s)) {
            long r = requested.getAndSet(0L);
            if (r != 0L) {
                s.l(r);
            }
            return true;
        }
        return false;
    }

    /** deferredRequest(field, requested, n). */
    public static void i(AtomicReference<wo0.c_2> field, AtomicLong requested, long n) {
        wo0.c_2 s = field.get();
        if (s != null) {
            s.l(n);
        } else if (o(n)) {
            BackpressureHelper.add(requested, n);
            s = field.get();
            if (s != null) {
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    s.l(r);
                }
            }
        }
    }
}
