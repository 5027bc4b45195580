/*
 * The wallet's currency enum under the currencies package's name.
 */
package currencies

typealias Currency2 = currency.Currency2
