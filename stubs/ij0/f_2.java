// Stand-in for RxJava's Function under its shortened name: the real io.reactivex.rxjava3.functions.Function.
package ij0;

public interface f_2<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
