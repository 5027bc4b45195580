/*
 * RxJava 3 Predicate subtype whose test may throw any checked Exception.
 */
package app.functional2;

public interface ThrowingPredicate<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
    boolean test(T t) throws Exception;
}
