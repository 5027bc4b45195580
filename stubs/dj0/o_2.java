// Stand-in for RxJava's MaybeSource under its shortened name: a = subscribe.
package dj0;

public interface o_2<T> {
    void a(m_2<? super T> observer);
}
