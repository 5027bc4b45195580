/*
 * Names a no-argument function returning T, so an instance can be called directly to get a value.
 */
package app.fallback

interface ValueProvider<T> : () -> T
