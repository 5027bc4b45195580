// Stand-in for Reactive Streams' Subscriber under its shortened name: c = onSubscribe, b = onNext.
package wo0;

public interface b_2<T> {
    void c(c_2 s);

    void b(T t);

    void onError(Throwable t);

    void onComplete();
}
