/*
 * Interface for a parameterless function yielding T, invoked like a plain function.
 */
package app.fallback

interface ValueSupplier<T> : () -> T
