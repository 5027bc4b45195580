/*
 * A four-digit PIN keypad view that inflates its layout, binds ten digit buttons, a left and a
 * right action button and the dot row, and picks an encryptor and decryptor for entered digits.
 * Digit taps go to one shared click listener created with this view, while enteredCount and
 * pinDigits hold the current entry that clearPin resets. updateRightAction switches the right
 * button between delete and fingerprint based on enteredCount. playWrongPinAnimation fills the
 * dots with the error tint and fades them, with isAnimating marking the run. PinSaver resets the
 * stored attempt counter and persists the PIN according to the device security state.
 */
package com.galnobex.ui.payment.custom_view.pin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.b0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import anim.AnimationEndListener
import anim.DotFadeAnimation
import app.callbacks2.DispatchingListener
import app.ui.click.IndexedClickListener
import app.ui.click.IndexedClickListenerAlt
import app.ui.click.ViewClickListener
import app.databinding.KeypadBinding
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.ui.customview.SecureButton
import com.galnobex.ui.customview.SecureImageButton
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import pin.PinDotView
import pin.KeyPairEncryptionContext
import pin.dotResetAction
import security.CipherHandler
import security.EncryptionGateway
import security.crypto.HexDecryptor
import security.crypto.RsaEncryptor as PersistentPinManager
import security.crypto.HexEncryptor as PinEncryption
import security2.DeviceSecurityChecker
import security2.SecurityState
import security2.SecurityStateManager
import secureprefs.ProtectedPreferences as SecurePreferences
import crypto3.DigitDecryptor
import crypto3.PinDecryptor
import crypto3.AesEncryptor

/** @suppress */
class PinView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /** @suppress */
    var pinListener: PinListener? = null
    /** @suppress */
    var digitListener: DigitListener? = null

    /**
     * Assigned once in init from a non-null binding, so the null checks on it below only satisfy
     * the nullable type.
     */
    val views: KeypadBinding?
    var enteredCount = ZERO
    /**
     * One slot per digit, null when empty; its size matches pinLength and the four dots.
     */
    val pinDigits = arrayOfNulls<String>(4)

    var pinStorage: PinEncryption? = null
    var cryptoProvider: DigitDecryptor? = null

    /**
     * Records what the right button currently does; only updateRightAction writes it.
     */
    var rightActionMode = RightActionMode.FINGERPRINT
    private var hasFingerprintActionValue = true

    /**
     * Read once from the first PinView styleable attribute and false by default; when false,
     * updateRightAction leaves the button untouched while no digit is entered.
     */
    val hasFingerprintSupport: Boolean

   
    /**
     * Setting it re-runs updateRightAction, so the fingerprint icon appears or hides at once.
     */
    var hasFingerprintAction: Boolean
        get() = hasFingerprintActionValue
        set(value) {
            hasFingerprintActionValue = value
            updateRightAction()
        }

    /**
     * Mirrors the last value passed to setIsEnabled.
     */
    private var isKeypadEnabled = false
    val pinLength = 4

    var isLocked = false
    /**
     * Set to true when the wrong-PIN animation starts.
     */
    var isAnimating = false

    companion object {
        const val ZERO = 0
    }

    init {
        // Inflating with this view as the parent attaches the layout's children here, so
        // findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.view_pin_new, this)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
            findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Each requireView throws if its ID is absent, so the binding is either built completely
        // or not at all.
        views = KeypadBinding(
            this,
            requireView<SecureButton>(R.id.btn0),
            requireView<SecureButton>(R.id.btn1),
            requireView<SecureButton>(R.id.btn2),
            requireView<SecureButton>(R.id.btn3),
            requireView<SecureButton>(R.id.btn4),
            requireView<SecureButton>(R.id.btn5),
            requireView<SecureButton>(R.id.btn6),
            requireView<SecureButton>(R.id.btn7),
            requireView<SecureButton>(R.id.btn8),
            requireView<SecureButton>(R.id.btn9),
            requireView<SecureButton>(R.id.btnLeftAction),
            requireView<DotContainer>(R.id.dotContainer),
            requireView<SecureImageButton>(R.id.ibRightAction)
        )

        // If creating either key-pair object throws, both fields are reassigned to AES-based
        // objects built from one shared key. This means the encryptor and decryptor always come
        // from the same source.
        try {
            pinStorage = PersistentPinManager(GalnoBex.getComponent())
            cryptoProvider = KeyPairEncryptionContext(GalnoBex.getComponent())
        } catch (e: Exception) {
            // A new key is made for each PinView instance; the 36-character UUID string minus its
            // 4 dashes leaves 32 hex characters.
            val pinSessionHolder = UUID.randomUUID().toString()
            // Takes all hex characters of a random UUID, with the dashes removed.
            val pinEncryptionKey = pinSessionHolder.replace("-", "")
            pinStorage = AesEncryptor(pinEncryptionKey)
            cryptoProvider = PinDecryptor(pinEncryptionKey)
        }

        // The typed array must be recycled even if reading fails, which is why the finally block
        // is used.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PinView)
        hasFingerprintSupport = try {
            attributes.getBoolean(0, false)
        } finally {
            attributes.recycle()
        }

        // All ten digit buttons share one listener instance, created with this view.
        views?.let { binding ->
            val digitClickListener = IndexedClickListener(this, 9)
            binding.button0.setOnClickListener(digitClickListener)
            binding.button1.setOnClickListener(digitClickListener)
            binding.button2.setOnClickListener(digitClickListener)
            binding.button3.setOnClickListener(digitClickListener)
            binding.button4.setOnClickListener(digitClickListener)
            binding.button5.setOnClickListener(digitClickListener)
            binding.button6.setOnClickListener(digitClickListener)
            binding.button7.setOnClickListener(digitClickListener)
            binding.button8.setOnClickListener(digitClickListener)
            binding.button9.setOnClickListener(digitClickListener)
        }
        views?.let { binding ->
            binding.buttonFingerprint.setOnClickListener(ViewClickListener(this, 16))
            binding.buttonClear.setOnClickListener(IndexedClickListenerAlt(this, 12))
        }
    }

    /** @suppress */
    fun setIsEnabled(enabled: Boolean) {
        // Returns without a binding, and in that case isKeypadEnabled keeps its old value.
        val views = views ?: return
        isKeypadEnabled = enabled
        // Clickability and long-clickability follow the flag for the ten digits and the right
        // button; buttonClear is left as it is.
        views.button0.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button1.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button2.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button3.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button4.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button5.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button6.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button7.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button8.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.button9.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
        views.buttonFingerprint.apply {
            isClickable = isKeypadEnabled
            isLongClickable = isKeypadEnabled
        }
    }

    /** @suppress */
    fun clearPin() {
        // Resets the count first, then empties all pinLength slots and returns every dot to its
        // reset look.
        enteredCount = ZERO
        repeat(pinLength) { index ->
            pinDigits[index] = null
        }
        views?.pinDots?.children?.forEach { child ->
            val imageView = child as? PinDotView
            dotResetAction(imageView)
        }
    }

    /** @suppress */
    fun playWrongPinAnimation() {
        // Marked first; the listener created below is handed this view, and the end of the fade is
        // reported through it.
        isAnimating = true
        val dotContainer = views?.pinDots ?: return
        val listener = PinAnimationListener(this)

        // Every dot is filled and tinted before the fade starts, not just the entered ones.
        dotContainer.children.forEach { child ->
            val dot = child as? PinDotView
            dotFillAction(dot)
        }

        val dotFadeAnimation = DotFadeAnimation(dotContainer)
        // The listener chain is attached before startAnimation so the end callback cannot be
        // missed.
        dotFadeAnimation.animation.setAnimationListener(AnimationEndListener(DispatchingListener(listener, 27)))
        dotContainer.startAnimation(dotFadeAnimation.animation)
    }

    fun updateRightAction() {
        val views = views ?: return

        val actionView = views.buttonFingerprint
        // Any entered digit takes priority. For example, with enteredCount 2 the button shows
        // delete and the mode is DEL. With 0 digits and fingerprint support on, the mode becomes
        // FINGERPRINT and the button shows the fingerprint icon or is hidden, depending on
        // hasFingerprintAction. With no support it keeps its previous look and mode.
        if (enteredCount > ZERO) {
            actionView.visibility = View.VISIBLE
            actionView.setImageResource(R.drawable.ic_pin_del)
            rightActionMode = RightActionMode.DEL
        } else {
            if (hasFingerprintSupport) {
                rightActionMode = RightActionMode.FINGERPRINT
                if (hasFingerprintAction) {
                    actionView.visibility = View.VISIBLE
                    actionView.setImageResource(R.drawable.ic_pin_figerprint)
                } else {
                    actionView.visibility = GONE
                }
            }
        }
    }

    enum class RightActionMode {
        FINGERPRINT, DEL
    }

    /** @suppress */
    object PinSaver {
        /**
         * Shared logic for saving PIN after a successful verification.
         */
        @JvmStatic
        fun savePinAfterVerification(
            securityStateManager: SecurityStateManager,
            encryptedPIN: String,
            pinDecryptor: HexDecryptor,
            newDataEncryptor: EncryptionGateway,
            savePINUseCase: b0_2,
            keyPairCryptoContextProvider: CipherHandler<app.security2.KeyPairCryptoContext>
        ) {
            dp0.a_2.a.b("Processing correct PIN.")

            // The attempt counter is written under an encoded key with an encrypted value of 3, so
            // a correct PIN restores the full count.
            val securePreferences = securityStateManager.securePreferences
            val editor = securePreferences.sharedPreferences.edit()
            editor.putString(
                SecurePreferences.encodeKey("pin_attempts_left"),
                SecurePreferences.encryptValue(securePreferences, 3.toString())
            )
            // apply writes to disk asynchronously, so the save below can start before the counter
            // is persisted.
            editor.apply()
            dp0.a_2.a.b("PIN Attempts reset to 3")

            // In the SECURE state the PIN is saved. SETUP_INSECURE saves it and then moves the
            // state to INSECURE. Any other state skips saving and leaves the state unchanged.
            if (DeviceSecurityChecker.getSecurityState() == SecurityState.SECURE) {
                
                // runBlocking holds the calling thread until savePinCoroutine finishes, so this
                // method returns only after the save completes.
                runBlocking(EmptyCoroutineContext) { 
                    PinPersistenceStrategy.savePinCoroutine(keyPairCryptoContextProvider, savePINUseCase, pinDecryptor, encryptedPIN, newDataEncryptor) 
                }
                dp0.a_2.a.b("Secure state: PIN persisted.")
            } else if (DeviceSecurityChecker.getSecurityState() == SecurityState.SETUP_INSECURE) {
                
                runBlocking(EmptyCoroutineContext) {
                    PinPersistenceStrategy.savePinCoroutine(
                        keyPairCryptoContextProvider,
                        savePINUseCase,
                        pinDecryptor,
                        encryptedPIN,
                        newDataEncryptor
                    )
                }
                // Set only after the save returns; if savePinCoroutine throws, the state stays
                // SETUP_INSECURE.
                securityStateManager.setSecurityState(SecurityState.INSECURE)
            } else {
                dp0.a_2.a.b("'${SecurityState.SETUP_INSECURE} not raised. Do nothing.")
            }
        }
    }

    /** @suppress */
    interface DigitListener {
        /** @suppress */
        fun onDigitPressed()
    }

    /** @suppress */
    interface PinListener {
        /**
         * Has an empty default body, so implementers may leave it out; the other three methods
         * must be implemented.
         */
        fun onFingerprintClicked() {}

        /** @suppress */
        fun onPinCleared()

        /** @suppress */
        fun onPinFailed()

        /** @suppress */
        fun onPinEntered(pinBytes: ByteArray)
    }
}
