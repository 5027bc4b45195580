/*
 * Lets package functional name app.either2.Either directly.
 */
package functional

typealias Either<A, B> = app.either2.Either<A, B>
