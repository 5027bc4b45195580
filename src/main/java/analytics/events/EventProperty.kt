package analytics.events

/**
 * A user property: its name and value (a first/last-time date, a status, a plan...). Getters may
 * build a new value, so each read can give a new date.
 */
interface EventProperty {
    val value: Pair<String, Any?>
}
