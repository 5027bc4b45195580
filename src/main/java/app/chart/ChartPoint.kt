/*
 * Immutable chart sample pairing a numeric value with a timestamp; equality compares both fields.
 */
package app.chart

data class ChartPoint(val value: Double, val timestamp: Long)
