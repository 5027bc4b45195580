// Stand-in for RxJava's SingleSource under its shortened name: a = subscribe.
package dj0;

public interface x_2<T> {
    void a(v_2<? super T> observer);
}
