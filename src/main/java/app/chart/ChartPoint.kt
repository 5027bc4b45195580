package app.chart

/**
 * Equality and hashing use both fields, so identical points compare equal.
 */
data class CryptoChartPoint(val timestamp: Long, val value: Double)
