// Stand-in for RxJava's FlowableOnSubscribe under its shortened name: g receives FlowableCreate's emitter.
package dj0;

public interface i_2<T> {
    void g(oj0.h_2.b_2<T> emitter) throws Throwable;
}
