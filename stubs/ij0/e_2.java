// Stand-in for RxJava's Consumer under its shortened name: the real io.reactivex.rxjava3.functions.Consumer.
package ij0;

public interface e_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
