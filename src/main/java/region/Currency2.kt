/*
 * Lets region-package code name currency.Currency2 as region.Currency2.
 */
package region

typealias Currency2 = currency.Currency2
