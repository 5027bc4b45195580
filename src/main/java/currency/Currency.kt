/*
 * Currency2 under the shorter name Currency, in the same package.
 */
package currency

typealias Currency = Currency2
