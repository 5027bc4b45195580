/*
 * Gives each Status2 object its name as text; any new status needs a branch here.
 */
package analytics4

val Status2.name: String
    get() = when (this) {
        Status2.Finished -> "Finished"
        Status2.Abandoned -> "Abandoned"
        Status2.Initiated -> "Initiated"
        Status2.Opened -> "Opened"
        Status2.Skipped -> "Skipped"
        Status2.Started -> "Started"
    }
