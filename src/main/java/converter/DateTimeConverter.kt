/*
 * The date-time converter under the converter package's name.
 */
package converter

typealias DateTimeConverter = app.compat2.DateTimeConverter
