package app.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2

/** Tells its screen when the user id has been stored. */
class UserIdViewModel : ViewModel() {
    val userIdEvents = n0_2<Any?>()

    /** Sent on [userIdEvents] once the id is saved. */
    val userIdSavedEvent: Any = UserIdSaved

    object UserIdSaved
}
