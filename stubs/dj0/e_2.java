// Stand-in for RxJava's CompletableOnSubscribe under its shortened name.
package dj0;

public interface e_2 {
    void subscribe(c_2 emitter) throws Throwable;
}
