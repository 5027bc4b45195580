/*
 * The name on.Currency denotes currency.Currency2 itself, not a separate type.
 */
package on

typealias Currency = currency.Currency2
