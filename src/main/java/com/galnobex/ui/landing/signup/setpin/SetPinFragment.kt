/*
 * Runs the PIN-entry screen for sign-up and for PIN reset, sending entered digits to a
 * SetPinPresenter and offering the Screen callbacks that change titles, animations and input
 * state. createPresenter chooses an encryptor and decryptor pair, which fills pinDecryptor before
 * showError hands it to the parent's ErrorCallbacks. setUpViews finds those callbacks on the
 * grandparent or parent, adapts the title when hosted by ResetPinFragment and connects the PinView
 * listeners to the presenter. The binding exists from onCreateView to onDestroyView, and the
 * methods that touch views do nothing while it is null.
 */
package com.galnobex.ui.landing.signup.setpin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import landing.BaseMvpFragment
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.ui.landing.resetpin.view.ResetPinFragment
import ui.navigation.FragmentCallbacks as SignUpFragmentListener
import com.galnobex.ui.payment.custom_view.pin.PinView
import crypto3.AesEncryptor
import crypto3.DigitDecryptor
import crypto3.PinDecryptor
import app.databinding.FragmentSetPinBinding
import security.crypto.RsaEncryptor
import app.core.mvp.Presenter
import pin.KeyPairEncryptionContext as KeyPairPinDecryptor
import pin.PinDotResetter
import pin.PinDotView
import screens.ErrorCallbacks
import setpincontract.PinPresenter
import app.io.buffer.Screen
import setpinpresenter.SetPinPresenter
import java.util.UUID

class SetPinFragment : BaseMvpFragment(), Screen {
    private var binding: FragmentSetPinBinding? = null
    private var signUpListener: SignUpFragmentListener? = null
    private var pinCallback: ErrorCallbacks? = null
    /**
     * Title restored by reload(); setUpViews switches it to the new-PIN text under
     * ResetPinFragment.
     */
    private var titleResId: Int = R.string.set_phyre_pin
    /**
     * Assigned inside createPresenter as a side effect of choosing the encryptor; reading it
     * before then throws.
     */
    private lateinit var pinDecryptor: DigitDecryptor

    /**
     * Kotlin evaluates arguments left to right, so the try or catch block assigns pinDecryptor
     * before it is read as the third argument. RsaEncryptor and KeyPairPinDecryptor both use the
     * app's encryption context. If either constructor throws, AesEncryptor and PinDecryptor share
     * a single random key, a dash-free UUID of 32 hex characters.
     */
    override fun createPresenter(context: Context, arguments: android.os.Bundle?): Presenter =
        SetPinPresenter(
            this,
            try {
                RsaEncryptor(GalnoBex.encryptionContext()).also {
                    pinDecryptor = KeyPairPinDecryptor(GalnoBex.encryptionContext())
                }
            } catch (e: Exception) {
                // Fall back to a random local key when the key-pair encryption cannot be set up
                val key = UUID.randomUUID().toString().replace("-", "")
                AesEncryptor(key).also {
                    pinDecryptor = PinDecryptor(key)
                }
            },
            pinDecryptor
        )

    /**
     * Input is disabled before the error and the current decryptor go to the parent callbacks; if
     * no callbacks were found, only the disabling happens.
     */
    override fun showError(error: String) {
        binding?.pinView?.setIsEnabled(false)
        pinCallback?.showErrorMessage(pinDecryptor, error)
    }

    /**
     * Shows the PIN-mismatch message with the wrong-PIN animation and leaves input disabled until
     * reload() enables it again.
     */
    override fun close() {
        val vBinding = binding ?: return
        val errorTitle = getString(R.string.pins_not_match_error_message)
        vBinding.tvPrimary.text = errorTitle
        val errorSubtitle = getString(R.string.please_try_again)
        vBinding.tvSecondaryTitle.text = errorSubtitle
        vBinding.pinView.playWrongPinAnimation()
        vBinding.pinView.setIsEnabled(false)
    }

    /**
     * Restores the entry state: the title comes from titleResId, so a reset flow keeps its new-PIN
     * title; the subtitle becomes visible and input is enabled.
     */
    override fun reload() {
        val vBinding = binding ?: return
        val title = getString(titleResId)
        vBinding.tvPrimary.text = title
        val subtitle = getString(R.string.set_pin_screen_subtitle)
        vBinding.tvSecondaryTitle.text = subtitle
        vBinding.tvSecondaryTitle.visibility = View.VISIBLE
        vBinding.pinView.setIsEnabled(true)
    }

    /**
     * Unlike close(), this uses caller-supplied string resources and animates without disabling
     * input; the subtitle is made visible again in case showEmpty hid it.
     */
    override fun setSize(primaryText: Int, secondaryText: Int) {
        val vBinding = binding ?: return
        vBinding.tvPrimary.text = getString(primaryText)
        val subtitle = getString(secondaryText)
        vBinding.tvSecondaryTitle.text = subtitle
        vBinding.tvSecondaryTitle.visibility = View.VISIBLE
        vBinding.pinView.playWrongPinAnimation()
    }

    /**
     * Back is consumed only when the presenter reports isReady, in which case the presenter
     * resets; otherwise false leaves the back press unhandled here.
     */
    override fun onBackPressed(): Boolean {
        return if ((presenter as PinPresenter).isReady()) {
            (presenter as PinPresenter).reset()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        val rootView = inflater.inflate(
            R.layout.fragment_set_pin,
            container,
            false
        )
        val pinViewView = b3.a_2.O<PinView>(R.id.pinView, rootView)
        val tvPrimaryTitleView = b3.a_2.O<TextView>(R.id.tvPrimary, rootView)
        val tvSecondaryTitleView = b3.a_2.O<TextView>(R.id.tvSecondaryTitle, rootView)

        // A missing pin view, primary title or secondary title stops inflation with the resource
        // name of the first one absent, in that order.
        if (pinViewView == null || tvPrimaryTitleView == null || tvSecondaryTitleView == null) {
            throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                   when {
                       pinViewView == null -> R.id.pinView
                       tvPrimaryTitleView == null -> R.id.tvPrimary
                       else -> R.id.tvSecondaryTitle
                   }
               )}"
            )
        }


        binding = FragmentSetPinBinding(
            rootView as ConstraintLayout,
            pinViewView,
            tvPrimaryTitleView,
            tvSecondaryTitleView
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getLayoutId() = R.layout.fragment_set_pin

    override fun setUpViews() {
        // Callbacks come from the grandparent when it implements ErrorCallbacks, otherwise from
        // the parent, otherwise they stay null.
        val parentCallback =
            parentFragment?.parentFragment as? ErrorCallbacks ?: (parentFragment as? ErrorCallbacks)
        pinCallback = parentCallback
        // The sign-up listener is optional here, so this screen also works under hosts that are
        // not part of sign-up.
        if (parentFragment?.parentFragment is SignUpFragmentListener) {
            signUpListener = (parentFragment?.parentFragment as SignUpFragmentListener).also {
                it.showFragment(this)
            }
        }
        pinCallback?.onClose()
        // Only a ResetPinFragment parent changes the title, and storing titleResId keeps later
        // reload() calls showing it.
        when (parentFragment) {
            is ResetPinFragment -> {
                titleResId = R.string.set_new_pin
                binding?.tvPrimary?.text = getString(R.string.set_new_pin)
            }
        }
        binding?.pinView?.pinListener = object : PinView.PinListener {
            // Each completed PIN goes to the presenter as bytes. Then every child of the dot row
            // is passed to PinDotResetter.instance, with children that are not PinDotView passed
            // as null.
            override fun onPinEntered(byteArray: ByteArray) {
                (presenter as PinPresenter).writeBytes(byteArray)

                binding?.pinView?.views?.pinDots?.let { pinDots ->
                    repeat(pinDots.childCount) {
                        pinDots
                            .getChildAt(it)
                            .let { it as? PinDotView } // pinDotView
                            .run(PinDotResetter.instance)
                    }
                }
            }

            override fun onPinCleared() {
            }

            override fun onPinFailed() {
            }
        }

        binding?.pinView?.digitListener = object : PinView.DigitListener {
            // Every digit press asks the presenter to flush, before the PIN is complete.
            override fun onDigitPressed() {
                (presenter as PinPresenter).flush()
            }
        }
    }

    /**
     * Switches to the confirm step; INVISIBLE hides the subtitle while keeping its layout space,
     * so the title does not shift.
     */
    override fun showEmpty() {
        val vBinding = binding ?: return
        vBinding.tvPrimary.text = getString(R.string.confirm_pin)
        vBinding.tvSecondaryTitle.visibility = View.INVISIBLE
    }
}
