/*
 * Gives the P-to-R function type its own interface name; implementations are called directly with
 * invoke syntax.
 */
package app.fallback

interface ResponseTransformer<P, R> : (P) -> R
