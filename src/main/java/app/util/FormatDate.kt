/*
 * Builds a new DateTimeFormatter from the pattern on each call; fields the date lacks make format
 * throw.
 */
package app.util

import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

fun formatDate(pattern: String, date: TemporalAccessor): String = DateTimeFormatter.ofPattern(pattern).format(date)
fun TemporalAccessor.formatDate(pattern: String): String = formatDate(pattern, this)
