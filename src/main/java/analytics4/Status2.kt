/*
 * Closed set of six statuses, each a singleton object without data.
 */
package analytics4

sealed class Status2 {
    object Finished : Status2()
    object Abandoned : Status2()
    object Initiated : Status2()
    object Opened : Status2()
    object Skipped : Status2()
    object Started : Status2()
}
