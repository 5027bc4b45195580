/*
 * Makes currency.Currency2 reachable from the currencyunits package.
 */
package currencyunits

typealias Currency2 = currency.Currency2
