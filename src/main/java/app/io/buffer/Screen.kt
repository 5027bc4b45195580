package app.io.buffer

import app.core.mvp.MvpView

/** The set-PIN step of sign-up and PIN reset, as its presenter drives it. */
interface Screen : MvpView {
    /** True when back was handled by the step itself. */
    fun onBackPressed(): Boolean

    /** The new PIN is confirmed; [encryptedPin] is handed to the flow that hosts the step. */
    fun showError(encryptedPin: String)

    /** The confirmation did not match: the mismatch is shown and entry stays off until [reload]. */
    fun close()

    /** Back to entering the first PIN. */
    fun reload()

    /** Shows the given title and message (string resources) for a PIN that was not taken. */
    fun setSize(primaryText: Int, secondaryText: Int)

    /** Asks for the PIN once more, to confirm it. */
    fun showEmpty()
}
