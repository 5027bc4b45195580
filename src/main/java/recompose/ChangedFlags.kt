package recompose

/** The changed flags a restarted composable passes on: Compose runtime's updateChangedFlags. */
fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
