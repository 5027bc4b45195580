/*
 * Makes country.Country available in this package under the name Country.
 */
package geo

typealias Country = country.Country
