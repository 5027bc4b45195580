/*
 * Lets region-package code name country.Country as region.Country.
 */
package region

typealias Country = country.Country
