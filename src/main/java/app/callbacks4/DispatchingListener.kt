package app.callbacks4

import android.Manifest
import app.callbacks5.CaptureProcessorPipeline
import app.physicalcard.viewmodel.PhysicalCardPinViewModel
import app.topup2.TopUpWithCardFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment
import concurrent.FutureAdapter
import io.reactivex.rxjava3.functions.Action

/**
 * Runs one of several callbacks, chosen by [kind], on [receiver]. Built from a lambda, it is a
 * row click listener that hands each click on to that lambda.
 */
class DispatchingListener(val receiver: Any?, val kind: Int) :
    MaterialDialog.SingleButtonCallback, Action, FutureAdapter.Resolver<Any?> {

    constructor(onClick: (Int, Any?) -> Unit) : this(onClick, -1)

    @Suppress("UNCHECKED_CAST")
    fun onClick(action: Int, data: Any?) {
        (receiver as (Int, Any?) -> Unit).invoke(action, data)
    }

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (kind) {
            // The top-up amount was confirmed in the dialog, so the confirmation is skipped.
            22 -> (receiver as TopUpWithCardFragment).presenter.topUp(true)
            // Asks again for both contact permissions; the result comes back under request code 2.
            else -> (receiver as ReferralCodeFragment).requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                2
            )
        }
    }

    /** Kind 2: the capture pipeline keeps the completer that finishClose settles. */
    @Suppress("UNCHECKED_CAST")
    override fun getCancellationTag(completer: FutureAdapter.Completer<Any?>): Any {
        val pipeline = receiver as CaptureProcessorPipeline
        synchronized(pipeline.lock) {
            pipeline.closeCompleter = completer as FutureAdapter.Completer<Void>
        }
        return "CaptureProcessorPipeline-close"
    }

    /** Kind 18: once an unblock request ends either way, the card control is usable again. */
    override fun run() {
        val viewModel = receiver as PhysicalCardPinViewModel
        viewModel.isEnabled.value = true
        viewModel.cardItem?.isLoading?.value = false
    }
}
