/*
 * Lets code in package on use country.Country under its own name.
 */
package on

typealias Country = country.Country
