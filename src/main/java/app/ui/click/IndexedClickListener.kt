/*
 * Dispatches one View.OnClickListener class across many screens: the constructor stores an untyped
 * target and an integer index, and onClick picks a branch by index, casts the target to the type
 * that branch expects and calls into it. The index and target must match, since a wrong pairing
 * throws in every branch that uses a hard cast. Most branches close a screen through its
 * activity's onBackPressed, and a few hand the click on to another view's listener. Index 9 holds
 * the PIN keypad logic and keeps its progress in fields of the PinView, so successive taps build
 * on one another.
 */
package app.ui.click

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import ui.contracts.ViewCallbacks
import com.google.android.material.search.SearchView
import com.galnobex.R
import com.galnobex.credits.details.ui.CreditDetailsFragment
import com.galnobex.marketing_consents.ui.MarketingConsentsFragment
import com.galnobex.payment_cards.veltanex.confirmation.ui.OrderPhysicalCardConfirmationFragment
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.blocked.view.BlockedActivity
import com.galnobex.ui.payment.custom_view.pin.PinView
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendToRecipientFragment
import com.galnobex.ui.payment.profileverification.neededdocuments.NeededDocumentsFragment
import com.galnobex.ui.payment.scancardnfc.view.ScanNfcActivity
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesFragment
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixFragment
import com.galnobex.vignettes.buy.duration.ui.VignettesSelectDurationFragment
import com.galnobex.vignettes.buy.select_type.ui.VignettesSelectTypeFragment
import pin.PinDotResetter
import pin.PinDotView
import app.ui.contract.PaymentPresenter
import kotlinx.coroutines.launch
import app.core.actionscreen.UserInfoFragment
import app.chatapp.BankTransferAccountAdapter
import sourceoffunds.SourceOfFundsFragment
import app.zaldevio.codes.EnterWukiCodesFragment
import app.ui.result.ResultView
import app.occupation.selection.OnSaveClickCoroutine
import app.ui.verification.PhotoView2 as NeededDocumentsPresenter
import androidx.lifecycle.viewModelScope

// Shared click listener; the index selects which screen's handler runs for the target.
class IndexedClickListener(target: Any?, index: Int) : View.OnClickListener {

    /**
     * Held as Any? and cast inside each branch; a null target makes the hard-cast branches throw,
     * while branch 1 uses a safe cast and simply does nothing.
     */
    val target: Any? = target
    /**
     * Fixed at construction, so one listener instance always runs the same branch; the caller must
     * pair it with a target of the matching type.
     */
    val index: Int = index

    /**
     * v is the tapped view; only branches 0, 1 and 9 read it, 0 and 1 to avoid re-clicking the
     * same view and 9 to map the button id to a digit.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // ExoPlayer's settings row handler is private: handed on to the row's own click
                // listener (position 0 opens the speed list, 1 the audio tracks, others dismiss),
                // unless the tapped view is the row, whose listener is this one.
                (target as androidx.recyclerview.widget.RecyclerView.ViewHolder).itemView.takeIf { it !== v }?.performClick()
            }
            // ExoPlayer's overflow show/hide handler is private to its package-private layout
            // manager: handed on to the target view's own click listener, never to the tapped
            // button's, which is this one.
            1 -> (target as? View)?.takeIf { it !== v }?.performClick()
            // Material's clear-button handler is private: the same public calls.
            2 -> (target as SearchView).apply { clearText(); if (isAutoShowKeyboard) requestFocusAndShowKeyboard() }
            // activity is nullable here, so a detached fragment turns this into a no-op, unlike
            // the requireActivity calls in branches 5, 6, 18 and 19, which throw.
            3 -> {
                val fragment = target as CreditDetailsFragment
                fragment.activity?.onBackPressed()
            }
            // launch returns at once, so the save coroutine runs on the view model's scope and the
            // back press does not wait for it; the cast to LandingActivity throws if the fragment
            // is hosted elsewhere or detached.
            4 -> {
                val fragment = target as MarketingConsentsFragment
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { OnSaveClickCoroutine(viewModel)() }
                (fragment.activity as LandingActivity).onBackPressed()
            }
            5 -> {
                val fragment = target as OrderPhysicalCardConfirmationFragment
                fragment.requireActivity().onBackPressed()
            }
            6 -> {
                val fragment = target as SourceOfFundsFragment
                fragment.requireActivity().onBackPressed()
            }
            // A result other than 0 (PERMISSION_GRANTED) requests the camera permission with
            // request code 11, whose answer goes to the activity's onRequestPermissionsResult;
            // when granted, the presenter is cast to ResultView and openSettings is called.
            7 -> {
                val activity = target as AddCreditCardActivity
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf("android.permission.CAMERA"), 11)
                } else {
                    (activity.presenter as ResultView).openSettings()
                }
            }
            // The presenter is cast to ViewCallbacks and its onStop is called;
            // IndexedClickListenerAlt index 11 calls onStart on the same screen's presenter.
            8 -> {
                val activity = target as BlockedActivity
                (activity.presenter as ViewCallbacks).onStop()
            }
            9 -> {
                val pinView = target as PinView
                // Taps are ignored while the view animates.
                if (!pinView.isAnimating) {
                    val dots = pinView.views
                    // Without its bound views there are no dots to fill, so the tap is dropped.
                    if (dots == null) return
                    val container = dots.pinDots
                    // Each child goes through PinDotResetter; a child that is not a PinDotView is
                    // passed as null.
                    if (pinView.isLocked) {
                        pinView.isLocked = false
                        for (i in 0 until container.childCount) {
                            PinDotResetter.invoke(container.getChildAt(i) as? PinDotView)
                        }
                    }
                    // Any other id, or a null view, gives null, so nothing is recorded, although
                    // an unlock above has already run.
                    val digit = when (v?.id) {
                        R.id.btn0 -> '0'
                        R.id.btn1 -> '1'
                        R.id.btn2 -> '2'
                        R.id.btn3 -> '3'
                        R.id.btn4 -> '4'
                        R.id.btn5 -> '5'
                        R.id.btn6 -> '6'
                        R.id.btn7 -> '7'
                        R.id.btn8 -> '8'
                        R.id.btn9 -> '9'
                        else -> null
                    }
                    if (digit != null) {
                        // The guard keeps enteredCount inside the four slots of pinDigits and the
                        // dot row; at 4 a further digit is ignored.
                        if (pinView.enteredCount < 4) {
                            (container.getChildAt(pinView.enteredCount) as? PinDotView)?.apply {
                                // The tint is cleared so the filled drawable shows its own colors.
                                setImageResource(R.drawable.pin_dot_filled)
                                androidx.core.widget.ImageViewCompat.setImageTintList(this, null)
                            }
                            // Each digit is kept only as hex ciphertext of its char code, for
                            // example '7' is byte 55 before encryption; pinStorage must be set or
                            // the !! throws.
                            val cipher = pinView.pinStorage!!.encryptToHex(byteArrayOf(digit.code.toByte()))
                            pinView.pinDigits[pinView.enteredCount] = cipher
                            // Example: after taps 1, 2 and 3 the count is 3 and slots 0 to 2 hold
                            // ciphertext; the fourth tap fills slot 3 and raises it to 4, which
                            // triggers the block below.
                            pinView.enteredCount++
                            if (pinView.enteredCount == 4) {
                                // All four digits present: deliver the derived PIN, otherwise start over.
                                if (pinView.pinDigits.none { it == null }) {
                                    // cryptoProvider must be non-null; it turns the four
                                    // ciphertexts into the key handed to the listener.
                                    val key = pinView.cryptoProvider!!.decryptDigits(pinView.pinDigits)
                                    // Handler() binds to the current thread's looper: delivery is
                                    // immediate with fingerprint support and otherwise waits 300
                                    // ms, and the count is reset before the callback runs.
                                    Handler().postDelayed(
                                        { pinView.pinListener?.onPinEntered(key) },
                                        if (pinView.hasFingerprintSupport) 0L else 300L
                                    )
                                    // The entry is complete: its dots stay filled (locked) until the next tap starts a new one.
                                    pinView.enteredCount = 0
                                    pinView.isLocked = true
                                } else {
                                    // A missing slot discards the entry through clearPin instead
                                    // of delivering it.
                                    pinView.clearPin()
                                }
                            }
                            // Runs after each recorded digit, including the completing one, so the
                            // right-hand action follows the new count.
                            pinView.updateRightAction()
                        }
                        // Fires only on the first digit of an entry; a completed entry resets the
                        // count to 0, so the completing tap does not fire it.
                        if (pinView.enteredCount == 1) {
                            pinView.digitListener?.onDigitPressed()
                        }
                    }
                }
            }
            10 -> {
                // A fresh Any() is passed as the item, so the listener gets no actual account.
                val adapter = target as BankTransferAccountAdapter
                adapter.listener.onItemLongClicked(Any())
            }
            11 -> {
                val fragment = target as SendToRecipientFragment
                fragment.activity?.onBackPressed()
            }
            12 -> {
                // The presenter is cast to PhotoView2, imported under the NeededDocumentsPresenter
                // alias.
                val fragment = target as NeededDocumentsFragment
                (fragment.presenter as NeededDocumentsPresenter).showPreview()
            }
            13 -> {
                val activity = target as ScanNfcActivity
                activity.onBackPressed()
            }
            14 -> {
                // This only switches progress on; nothing in this listener turns it off.
                val activity = target as QuaneVexActivity
                (activity.presenter as PaymentPresenter).showProgress(true)
            }
            15 -> {
                val fragment = target as UserInfoFragment
                // With no secondaryListener set the click does nothing; IndexedClickListenerAlt
                // index 15 calls primaryListener instead.
                fragment.secondaryListener?.onButtonClick()
            }
            16 -> {
                val fragment = target as DisplayUtilityInvoicesFragment
                fragment.activity?.onBackPressed()
            }
            17 -> {
                val fragment = target as MyVelreNixFragment
                fragment.activity?.onBackPressed()
            }
            18 -> {
                val fragment = target as VignettesSelectDurationFragment
                fragment.requireActivity().onBackPressed()
            }
            19 -> {
                val fragment = target as VignettesSelectTypeFragment
                fragment.requireActivity().onBackPressed()
            }
            20 -> {
                val fragment = target as EnterWukiCodesFragment
                fragment.activity?.onBackPressed()
            }
            else -> {
                // Every index outside 0 to 20 lands here, so a mistyped index reaches this cast.
                // Intercom's article screen (internal to the SDK) keeps its click handlers private: handed on to its toolbar's back action.
                (target as androidx.fragment.app.Fragment).activity?.onBackPressed()
            }
        }
    }
}
