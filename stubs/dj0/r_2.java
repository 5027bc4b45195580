// Stand-in for RxJava's Observer under its shortened name: a = onSubscribe, b = onNext.
package dj0;

public interface r_2<T> {
    void a(gj0.b_2 d);

    void b(T t);

    void onError(Throwable e);

    void onComplete();
}
