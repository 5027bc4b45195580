/*
 * Lets code in package money name currency.Currency2 simply as Currency.
 */
package money

typealias Currency = currency.Currency2
