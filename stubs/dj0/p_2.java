// Stand-in for RxJava's Observable under its shortened name: extends io.reactivex.rxjava3.core.Observable; f is subscribeActual.
package dj0;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class p_2<T> extends Observable<T> implements q_2<T> {

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        f(Interop.fromRx(observer));
    }

    /** subscribeActual in the shortened form. */
    public abstract void f(r_2<? super T> observer);

    /** debounce. */
    public final p_2<T> d(long timeout, java.util.concurrent.TimeUnit unit) {
        return Interop.observable(debounce(timeout, unit));
    }

    /** observeOn. */
    public final p_2<T> e(io.reactivex.rxjava3.core.Scheduler scheduler) {
        return Interop.observable(observeOn(scheduler));
    }

    /** toFlowable(strategy). */
    public final g_2<T> g(io.reactivex.rxjava3.core.BackpressureStrategy strategy) {
        return Interop.flowable(toFlowable(strategy));
    }

    /** subscribe(Observer). */
    @Override
    public final void c(r_2<? super T> observer) {
        subscribe(Interop.toRx(observer));
    }
}
