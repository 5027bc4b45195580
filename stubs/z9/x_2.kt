// Stand-in for the Facebook SDK's Utility under its shortened name (SDK not on the class path): r is isDataProcessingRestricted, false with no SDK settings to restrict it.
package z9

object x_2 {
    @JvmStatic
    fun r(): Boolean = false
}
