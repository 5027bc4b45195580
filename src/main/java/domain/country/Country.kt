/*
 * Makes country.Country usable as domain.country.Country; both names denote one type.
 */
package domain.country

typealias Country = country.Country
