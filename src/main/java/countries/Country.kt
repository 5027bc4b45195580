/*
 * The country enum under the countries package's name.
 */
package countries

typealias Country = country.Country
