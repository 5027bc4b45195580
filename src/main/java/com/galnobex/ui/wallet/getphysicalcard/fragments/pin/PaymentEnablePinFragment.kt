/*
 * Collects a payment PIN in two passes: a first pass checks the new PIN against the view's PIN
 * length, and a confirm pass compares the entry with the PIN handed over in the arguments.
 * onCreate builds a cipher pair, encrypts any handed-over PIN to hex in savedPin, zeroes its raw
 * bytes and empties the arguments. PinView entries reach onPinEntered only when the host activity
 * implements PinCallback, which then hears set, matched or mismatched.
 */
package com.galnobex.ui.wallet.getphysicalcard.fragments.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import analytics.events.SharedUtils
import app.ui.PinValidator
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.ui.payment.custom_view.pin.PinView
import androidx.core.content.ContextCompat
import crypto3.AesEncryptor
import crypto3.DigitDecryptor
import crypto3.PinDecryptor
import pin.KeyPairEncryptionContext as KeystoreDecryptor
import pinflow.PinCallback
import pinretry.PinRetryConsumer
import pinscreen.BasePinFragment
import security.crypto.HexEncryptor
import security.crypto.RsaEncryptor
import java.util.Arrays
import java.util.Optional
import java.util.UUID

open class PaymentEnablePinFragment : BasePinFragment<ByteArray>() {

    /**
     * Non-null means the confirm pass; it also switches the analytics screen from set_pin to
     * repeat_pin.
     */
    private var savedPin: String? = null
    private lateinit var pinCipher: HexEncryptor
    /**
     * pinHasher reads what pinCipher writes; the catch in onCreate reassigns both, so they always
     * come from the same branch.
     */
    private lateinit var pinHasher: DigitDecryptor

    @BindView(R.id.pinView)
    lateinit var mPinView: PinView

    @BindView(R.id.pin_header_message)
    lateinit var mMainMessageTextView: TextView

    @BindView(R.id.label_text)
    lateinit var mLabelTextView: TextView

    @BindView(R.id.pin_header)
    lateinit var pinHeader: LinearLayout

    var unbinder: Unbinder? = null
    private var useBlackBackground = false
    private var titleId = 0
    private var messageId = 0

    override fun getAnalyticsScreen() = if (savedPin != null) "repeat_pin" else "set_pin"

    fun getMainMessageTextView(): TextView? = mMainMessageTextView

    fun getLabelTextView(): TextView? = mLabelTextView

    /**
     * In the confirm pass the stored hex is decrypted and compared byte by byte; on a match both
     * arrays are zeroed before onPinMatched.
     */
    fun onPinEntered(pinCallback: PinCallback, pin: ByteArray) {
        val storedPin = savedPin
        if (storedPin != null) {
            val decrypted = pinHasher.decryptHex(storedPin)

            if (Arrays.equals(decrypted, pin)) {
                SharedUtils.clearBytes(decrypted)
                SharedUtils.clearBytes(pin)
                pinCallback.onPinMatched()
            } else {
                pinCallback.onPinMismatched()
            }
        } else {
            PinValidator(mPinView.pinLength).validate(pin)
            pinCallback.onPinSet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            pinCipher = RsaEncryptor(GalnoBex.getPhyreComponent())
            pinHasher = KeystoreDecryptor(GalnoBex.getPhyreComponent())
        } catch (ignored: Exception) {
            // Fall back to a random key when the default ciphers cannot be created
            val paymentDeviceKey = UUID.randomUUID().toString().replace("-", "")
            // Both fallback objects share the same 32-hex-character key, built from a random UUID
            // with its dashes removed.
            pinCipher = AesEncryptor(paymentDeviceKey)
            pinHasher = PinDecryptor(paymentDeviceKey)
        }

        titleId = R.string.enter_pin_message
        messageId = R.string.enter_pin_label

        // When arguments are present, the ids are re-read with a default of 0, which replaces the
        // enter-pin defaults. A bundle holding only entered_pin_extra leaves titleId at 0, so the
        // confirm strings are used. With no bundle at all, the enter-pin strings stay.
        arguments?.apply {
            useBlackBackground = getBoolean("setBlackBckg", false)
            titleId = getInt("titleId", 0)
            messageId = getInt("messageId", 0)

            getByteArray("entered_pin_extra")?.let {
                // The handed-over PIN is kept only in encrypted form, and its raw array is zeroed
                // right after.
                savedPin = pinCipher.encryptToHex(it)
                SharedUtils.clearBytes(it)

                clear()

                if (titleId == 0) {
                    titleId = R.string.confirm_pin_message
                    messageId = R.string.confirm_pin_label
                }
            }

            // This clears the bundle even when no PIN was passed, so nothing read above stays in
            // the arguments.
            clear()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_payment_enable_pin, container, false)
        unbinder = ButterKnife.bind(this, view)

        if (useBlackBackground) {
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey900))
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder?.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = titleId
        val message = messageId

        val mainMessageView = getMainMessageTextView()
        val labelView = getLabelTextView()
        if (mainMessageView != null && title != 0) {
            mainMessageView.setText(title)
        }
        // The label, like the title, is set only for a non-zero id.
        if (labelView != null && message != 0) {
            labelView.setText(message)
        }

        mPinView.pinListener = object : PinView.PinListener {
            override fun onPinEntered(pin: ByteArray) {
                // The host activity must implement PinCallback for any result to be reported.
                if (activity is PinCallback) {
                    this@PaymentEnablePinFragment.onPinEntered(activity as PinCallback, pin)
                } else {
                    // The optional is always empty, so the consumer never runs
                    Optional.ofNullable<Any>(null).ifPresent(PinRetryConsumer(this, pin, 0))
                }
            }

            // Failed and cleared entries are ignored.
            override fun onPinFailed() {}

            override fun onPinCleared() {}
        }
    }
}
