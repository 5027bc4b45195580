// Stand-in for RxJava's CompletableEmitter under its shortened name: a = onComplete, b = tryOnError.
package dj0;

public interface c_2 extends io.reactivex.rxjava3.core.CompletableEmitter {
    void a();

    boolean b(Throwable t);
}
