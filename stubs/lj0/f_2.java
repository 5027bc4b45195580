// Stand-in for RxJava's QueueSubscription under its shortened name: f = requestFusion.
package lj0;

public interface f_2<T> extends wo0.c_2 {
    int f(int mode);

    boolean offer(T value);

    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
