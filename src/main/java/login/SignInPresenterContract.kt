package login

import app.core.mvp.Presenter

/** What the sign-in screen asks of its presenter. */
interface SignInPresenterContract : Presenter {
    /** The four entered digits, already encrypted by the PIN pad. */
    fun handlePinEntered(bytes: ByteArray)

    /** The PIN pad's left key ("forgot PIN" on the sign-in screen). */
    fun handleWrongPin()

    fun back()
}
