// Stand-in for RxJava's ConditionalSubscriber under its shortened name.
package lj0;

public interface a_2<T> extends dj0.j_2<T> {
    boolean tryOnNext(T t);
}
