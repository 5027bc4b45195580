/*
 * The currency type under the locale package's name: same type, not a copy.
 */
package locale

typealias Currency2 = currency.Currency2
