/*
 * Runs the two-entry PIN setup. The first entry is checked by weakness and, if accepted, kept as a
 * copy. The second entry either matches it, in which case it is sent to the view hex-encrypted, or
 * clears it and has the view reload after a delay. Every entry buffer, and the stored copy once it
 * is used, is zero-filled. flush clears an error shown for a weak first entry, and onDestroy drops
 * a pending reload.
 */
package setpinpresenter

import android.os.Handler
import android.os.Looper
import app.core.mvp.BasePresenter
import app.io.buffer.Screen
import com.galnobex.R
import crypto3.DigitDecryptor
import pin.ui.PinKey
import security.crypto.HexEncryptor
import setpincontract.PinPresenter
import validation.IdenticalDigitsRule
import validation.OrderRule
import validation.PinValidationRule

/**
 * Sets a new PIN: the first entry must not be weak (one digit repeated, three digits in a row), the
 * second must match it; the confirmed PIN goes to the view encrypted with [encryptor].
 */
class SetPinPresenter(
    view: Screen,
    private val encryptor: HexEncryptor,
    private val pinDecryptor: DigitDecryptor,
) : BasePresenter<Screen>(view), PinPresenter {
    private var firstPin: ByteArray? = null
    private var errorShown = false
    private val handler = Handler(Looper.getMainLooper())

    override fun isReady(): Boolean = firstPin != null

    override fun reset() {
        firstPin?.fill(0)
        firstPin = null
        errorShown = false
        attachedView?.reload()
    }

    override fun writeBytes(pin: ByteArray) {
        val first = firstPin
        when {
            first == null -> when (val weakness = weakness(pin)) {
                null -> {
                    // A copy is needed because the caller's buffer is zero-filled at the end of
                    // this call.
                    firstPin = pin.copyOf()
                    attachedView?.showEmpty()
                }
                else -> {
                    // The first entry stays unset, so the next entry is treated as a first one
                    // again.
                    errorShown = true
                    attachedView?.setSize(weakness.first, weakness.second)
                }
            }
            first.contentEquals(pin) -> {
                // Encryption happens before the buffer is wiped below.
                val encrypted = encryptor.encryptToHex(pin)
                first.fill(0)
                firstPin = null
                attachedView?.showError(encrypted)
            }
            else -> {
                first.fill(0)
                firstPin = null
                attachedView?.close()
                // The pending reload is kept on the handler so onDestroy can remove it.
                handler.postDelayed({ attachedView?.reload() }, MISMATCH_SHOWN_MS)
            }
        }
        // Wipes the caller's buffer on every branch.
        pin.fill(0)
    }

    override fun flush() {
        if (errorShown) {
            errorShown = false
            // After a weak first entry firstPin is still null, so the prompt reloads.
            if (firstPin == null) attachedView?.reload() else attachedView?.showEmpty()
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Title and message of why the PIN is weak, or null. */
    private fun weakness(pin: ByteArray): Pair<Int, Int>? {
        // Each byte is read as a character code, so the digit 4 arrives as '4' (52) and becomes
        // NUM_KEY_4; the second element of each pair is always null.
        val keys = pin.map { PinKey.valueOf("NUM_KEY_${it.toInt().toChar()}") to null }
        return when {
            // Repeated digits are checked first, so a PIN failing both rules gets the
            // identical-digits message.
            IdenticalDigitsRule("").validatePin(keys) is PinValidationRule.PinValidationResult.Error ->
                R.string.weak_pin_identical_digits_title to R.string.weak_pin_identical_digits_content
            OrderRule(3, "").validatePin(keys) is PinValidationRule.PinValidationResult.Error ->
                R.string.weak_pin_identical_digits_title to R.string.weak_pin_digits_in_numerical_order_content
            else -> null
        }
    }

    private companion object {
        const val MISMATCH_SHOWN_MS = 1500L
    }
}
