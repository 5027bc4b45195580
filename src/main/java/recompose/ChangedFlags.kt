package recompose

/** The changed flags a restarted composable passes on (Compose's updateChangedFlags is internal to the runtime; the flags go on as they are). */
fun updateChangedFlags(flags: Int): Int = flags
