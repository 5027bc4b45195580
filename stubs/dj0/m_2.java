// Stand-in for RxJava's MaybeObserver under its shortened name: a = onSubscribe.
package dj0;

public interface m_2<T> {
    void a(gj0.b_2 d);

    void onSuccess(T t);

    void onError(Throwable e);

    void onComplete();
}
