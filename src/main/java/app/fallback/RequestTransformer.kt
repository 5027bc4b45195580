/*
 * Names the function type from P to R as its own interface, so instances are invoked like plain
 * functions.
 */
package app.fallback

interface RequestTransformer<P, R> : (P) -> R
