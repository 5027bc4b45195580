/*
 * Generic one-method interface; get returns a T and takes no arguments.
 */
package app.supply;

public interface Supplier2<T> {
    T get();
}
