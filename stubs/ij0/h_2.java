// Stand-in for RxJava's Predicate under its shortened name: the real io.reactivex.rxjava3.functions.Predicate.
package ij0;

public interface h_2<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
}
