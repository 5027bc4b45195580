/*
 * Lets code in package money name currency.Currency2 without importing it.
 */
package money

typealias Currency2 = currency.Currency2
