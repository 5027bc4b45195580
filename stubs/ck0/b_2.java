// Stand-in for RxJava's PublishSubject under its shortened name: an Observable stand-in that hands on to io.reactivex.rxjava3.subjects.PublishSubject (b = onNext).
package ck0;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Every subscription and event, in either the RxJava or the short-named form, goes to one wrapped
 * PublishSubject.
 */
public final class b_2<T> extends dj0.p_2<T> implements Observer<T>, dj0.r_2<T> {
    final PublishSubject<T> real = PublishSubject.create();

    @Override
    public void f(dj0.r_2<? super T> observer) {
        real.subscribe(dj0.Interop.<T>toRx(observer));
    }

    @Override
    public void onSubscribe(Disposable d) {
        real.onSubscribe(d);
    }

    @Override
    public void a(gj0.b_2 d) {
        real.onSubscribe(dj0.Interop.toRx(d));
    }

    @Override
    public void onNext(T t) {
        real.onNext(t);
    }

    @Override
    public void b(T t) {
        real.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        real.onError(e);
    }

    @Override
    public void onComplete() {
        real.onComplete();
    }
}
