/*
 * Lists the two invite origins, Web and User, as plain constants.
 */
package analytics.events

enum class InviteSource {
    Web,
    User,
}
