package app.lock.domain

import ui.UserInteractionListener

/** Restarts the lock countdown; every user interaction does so. */
interface Lockable : UserInteractionListener {
    fun lock()

    override fun onUserInteraction() = lock()
}
