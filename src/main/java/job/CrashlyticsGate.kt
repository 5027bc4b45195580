package job

/** Whether the crash-reporting gate is switched on; off unless set. */
object CrashlyticsGate {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
