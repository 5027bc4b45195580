/*
 * A ResultProvider subtype, and the receiver type of the onSuccess extension.
 */
package app.result

interface ResultSource<L, R> : ResultProvider<L, R>
