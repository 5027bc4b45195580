package login

import app.core.mvp.Presenter

/** What the sign-in screen asks of its presenter. */
interface SignInPresenterContract : Presenter {
    /** The four entered digits, already encrypted by the PIN pad. */
    fun handlePinEntered(bytes: ByteArray)

    /** The PIN pad could not take the entry; it is cleared and counted as a failure. */
    fun handleWrongPin()

    fun back()
}
