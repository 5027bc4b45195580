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

    /** subscribe(Observer). */
    @Override
    public final void c(r_2<? super T> observer) {
        subscribe(Interop.toRx(observer));
    }
}
