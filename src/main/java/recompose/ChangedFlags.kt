package recompose

/**
 * The changed flags a restarted composable passes on. Compose runtime's own updateChangedFlags is
 * internal to the runtime, so they go on as they are (as restarts did before that helper existed).
 */
fun updateChangedFlags(flags: Int): Int = flags
