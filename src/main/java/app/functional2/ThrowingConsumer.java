/*
 * RxJava 3 Consumer subtype whose accept may throw any checked Exception.
 */
package app.functional2;

public interface ThrowingConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
    @Override
    void accept(T value) throws Exception;
}
