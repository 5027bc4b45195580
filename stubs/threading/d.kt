// Guava's ListenableFuture under its shortened name: the real interface.
package threading

typealias d<V> = com.google.common.util.concurrent.ListenableFuture<V>
