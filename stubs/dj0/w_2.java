// Stand-in for RxJava's SingleOnSubscribe under its shortened name.
package dj0;

public interface w_2<T> {
    void subscribe(u_2<T> emitter) throws Throwable;
}
