// Stand-in for RxJava's CompletableObserver under its shortened name: a = onSubscribe.
package dj0;

public interface d {
    void a(gj0.b_2 d);

    void onComplete();

    void onError(Throwable e);
}
