/*
 * The country type under the locale package's name: same type, not a copy.
 */
package locale

typealias Country = country.Country
