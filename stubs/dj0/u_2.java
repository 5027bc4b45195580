// Stand-in for RxJava's SingleEmitter under its shortened name: a = onSuccess, b = tryOnError.
package dj0;

public interface u_2<T> extends io.reactivex.rxjava3.core.SingleEmitter<T> {
    void a(T value);

    boolean b(Throwable t);
}
