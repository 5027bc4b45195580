package n2

/**
 * One bucket of float values: b holds size values, all 0 at first.
 */
class AnalyticsEventArgs(size: Int, @JvmField val a: Int) {
    @JvmField
    val b: Any = Array(size) { 0f }
}
