package ui

/** Told each time the user touches or types in the activity. */
fun interface UserInteractionListener {
    fun onUserInteraction()
}
