// Stand-in for RxJava's BiFunction under its shortened name: the real io.reactivex.rxjava3.functions.BiFunction.
package ij0;

public interface b_2<T1, T2, R> extends io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {
}
