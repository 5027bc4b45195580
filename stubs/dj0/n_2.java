// Stand-in for RxJava's MaybeOnSubscribe under its shortened name: a receives MaybeCreate's emitter.
package dj0;

public interface n_2<T> {
    void a(pj0.c_2.a_2<T> emitter) throws Throwable;
}
