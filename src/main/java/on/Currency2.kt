/*
 * on.Currency2, on.Currency and currency.Currency2 are all one type.
 */
package on

typealias Currency2 = currency.Currency2
