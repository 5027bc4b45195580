package app.transport.api

/** Told once an event has been scheduled: null on success, else the failure. */
fun interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
