// Stand-in for RxJava's ObservableSource under its shortened name: c = subscribe.
package dj0;

public interface q_2<T> {
    void c(r_2<? super T> observer);
}
