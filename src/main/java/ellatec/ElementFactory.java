/*
 * Contract for creating a TlvElement whose decoded value has type T.
 */
package ellatec;

public interface ElementFactory<T> {
    TlvElement<T> create();
}
