// Stand-in for RxJava's SingleObserver under its shortened name: a = onSubscribe.
package dj0;

public interface v_2<T> {
    void a(gj0.b_2 d);

    void onSuccess(T t);

    void onError(Throwable e);
}
