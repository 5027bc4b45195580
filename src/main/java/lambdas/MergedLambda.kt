/*
 * Implements many unrelated callback interfaces in one class, where `target` holds the captured
 * object each callback acts on and `kind` picks the branch in the methods that serve several
 * callers. Every override first casts `target` to the type its work needs. So a `MergedLambda`
 * must only be handed to the interface, and for shared methods the `kind`, that matches its
 * `target`; otherwise the cast throws `ClassCastException`. Methods without a `when (kind)` ignore
 * `kind` entirely. No state is kept beyond the two constructor values.
 */
package lambdas

import analytics.PlaybackEventListener
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import androidx.fragment.app.e0_2
import androidx.lifecycle.n0_2
import app.topup.brivatec2.TopUpBrivatecTutorialViewModel
import colorspace.DoubleTransform
import colorspace.TransferParams
import com.afollestad.materialdialogs.MaterialDialog as d
import com.google.android.exoplayer2.x_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardActivity
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment
import com.galnobex.wallet_dashboard.ui.PelleLioResult
import contactlist.ContactSelectionAdapter
import contacts2.PhoneContact
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import creation.CreateSource
import events.LiveEvents
import app.deeplink2.EventStore
import eventstore.EventStoreTask
import futures.CallbackFuture
import inject.DeferredValue
import inject.ValueProvider
import interop.CaptureRequestControl
import java.util.HashSet
import com.google.android.exoplayer2.util.ListenerSet as ListenerQueue
import media.MediaUpdate
import net.rimoto.intlphoneinput.c_2
import org.apache.commons.lang3.function.FailableCallable
import org.apache.commons.lang3.function.FailableSupplier
import app.physicalcard.viewmodel.PhysicalCardPinViewModel
import pipeline.ProcessorPipeline
import playback.PlaybackSnapshot
import reactive.CompletionAction
import refresh.RefreshViewModel
import results.BundleResults
import screens.ListScreen
import selection.SelectionListener
import synchronization.SyncGuard
import app.topup2.TopUpWithCardFragment
import app.creditcard.TopUpPresenter
import util.ContextUtils
import viewfinder.ViewFinder
import capture.CaptureCompletion

/**
 * Shared callback implementation; [kind] selects which behaviour runs for the captured [target].
 */
class MergedLambda(val target: Any, val kind: Int) :
    CallbackFuture.Resolver<Any?>, DoubleTransform, SyncGuard.CriticalSection<Any?>,
    EventStore.StoreFunction<Any?, Any?>, ListenerQueue.Event<Any?>, DeferredValue.Handler<Any?>,
    Continuation<Any?, Any?>, OnFailureListener, CompletionAction, e0_2, d.SingleButtonCallback,
    c_2.c_3, SelectionListener<Any?>, FailableSupplier<Any?, Throwable> {

    /**
     * Copies the outcome of `task` into the `TaskCompletionSource` in `target`, using the `try`
     * setters so a source that is already complete is left alone instead of throwing. A task that
     * is neither successful nor carries an exception leaves the source untouched. The
     * continuation's own result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else if (task.exception != null) {
            source.trySetException(task.exception!!)
        }
        return null
    }

    /**
     * Toggles the contact's id in the adapter's selected set, so a second click on the same
     * contact deselects it. It then refreshes that contact's row and reports the full selection to
     * the callback, if one is set. Items that are not a `PhoneContact` are ignored.
     */
    override fun onSelectionChanged(item: Any?) {
        val adapter = target as ContactSelectionAdapter
        val contact = item as? PhoneContact
        if (contact != null) {
            val selectedIds = adapter.selectedIds
            if (selectedIds.contains(contact.id)) {
                selectedIds.remove(contact.id)
            } else {
                selectedIds.add(contact.id)
            }
            val items = adapter.items
            adapter.notifyItemChanged(items?.indexOf(contact)!!)
            val callback = adapter.selectionCallback
            callback?.invoke(adapter.selectedItems())
        }
    }

    /**
     * Reads the cursor from its current position to the end and groups rows by column 0. For
     * example, rows (5, "a", "b") and (5, "c", "d") both land in the set under key 5 as two
     * `Metadata` values built from columns 1 and 2.
     */
    override fun apply(input: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val metadataIndex = target as MutableMap<Long, MutableSet<EventStore.Metadata>>
        val value = input as Cursor
        while (value.moveToNext()) {
            val longValue = value.getLong(0)
            // Creates and stores the set on the first row for a key, so later rows with that key
            // reuse it.
            val hashSet = metadataIndex[longValue] ?: HashSet<EventStore.Metadata>().also {
                metadataIndex[longValue] = it
            }
            hashSet.add(EventStore.Metadata(value.getString(1), value.getString(2)))
        }
        return null
    }

    /**
     * Hands the future's completer to whatever will complete it and returns a label string for
     * that future. Kinds 0 and 1 pass it to a runnable on the target's executor, kind 2 stores it
     * on the pipeline, and every other kind stores it on the `CaptureCompletion`.
     */
    override fun attachCompleter(completer: CallbackFuture.Completer<Any?>): String {
        when (kind) {
            0 -> {
                val controller = target as CameraSessionController
                controller.executor.execute(SessionTaskRunnable(controller, completer, 0))
                return "updateSessionConfigAsync"
            }
            1 -> {
                val control = target as CaptureRequestControl
                control.executor.execute(CaptureTaskRunnable(control, completer, 3))
                return "addCaptureRequestOptions"
            }
            2 -> {
                val pipeline = target as ProcessorPipeline
                // The completer is assigned while holding `pipeline.lock`.
                synchronized(pipeline.lock) {
                    pipeline.closeCompleter = completer
                    return "CaptureProcessorPipeline-close"
                }
            }
            else -> {
                (target as CaptureCompletion).completer = completer
                return "CaptureCompleteFuture"
            }
        }
    }

    /**
     * Kind 16 opens the app settings screen and kind 22 asks the presenter to top up. Every other
     * kind requests the contacts permissions.
     */
    override fun onClick(dialog: d, which: com.afollestad.materialdialogs.DialogAction) {
        when (kind) {
            16 -> {
                val fragment = target as ScanBarcodeFragment
                ContextUtils.openAppSettings(fragment.requireContext())
            }
            22 -> {
                val fragment = target as TopUpWithCardFragment
                fragment.getPresenter().topUp(true)
            }
            else -> {
                val fragment = target as ReferralCodeFragment
                // Request code 2 is what comes back with the permission result, so it must stay in
                // step with the code that handles that result.
                fragment.requestPermissions(
                    arrayOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"),
                    2
                )
            }
        }
    }

    override fun execute(): Any? {
        return (target as EventStoreTask).perform()
    }

    /**
     * The continue button's enabled state is refreshed on every call. The phone number is
     * submitted only when `valid` is true.
     */
    override fun g(valid: Boolean) {
        val fragment = target as EnterPhoneFragment
        fragment.getContinueButton().setEnabled(fragment.getPhoneInput().d())
        if (valid) {
            fragment.submitPhoneNumber()
        }
    }

    override fun get(): Any? {
        // Whatever `call()` throws passes straight out, since the supplier is declared with
        // `Throwable`.
        return (target as FailableCallable<*, *>).call()
    }

    /**
     * Publishes the provided component into the proxy's `availableComponent` as soon as the
     * deferred value resolves.
     */
    override fun onResultAvailable(provider: ValueProvider<Any?>) {
        val proxy = target as NativeComponentProxy
        val component = provider.get() as NativeComponent
        proxy.availableComponent.set(component)
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // Kind 7 passes the snapshot's playback state and play-when-ready flag. Kind 8 passes
            // the whole `MediaUpdate`.
            7 -> {
                val playbackInfo = target as PlaybackSnapshot
                (listener as x_2.c_2).c0(playbackInfo.playbackState, playbackInfo.playWhenReady)
            }
            8 -> {
                val update = target as MediaUpdate
                (listener as x_2.c_2).n(update)
            }
            else -> {
                listener as PlaybackEventListener
            }
        }
    }

    /**
     * This is a piecewise inverse. Inputs below `threshold * linearSlope` lie on the linear
     * segment and are divided by the slope. Larger inputs undo the power curve. With gamma 2,
     * offset 0, scale 1, slope 2 and threshold 0.1, the breakpoint is 0.2, so 0.25 maps to 0.5 and
     * 0.1 maps to 0.05.
     */
    override fun applyInverseTransform(d: Double): Double {
        val params = target as TransferParams
        val threshold = params.threshold
        val linearSlope = params.linearSlope
        return if (d >= threshold * linearSlope) {
            (Math.pow(d, 1.0 / params.gamma) - params.offset) / params.scale
        } else {
            d / linearSlope
        }
    }

    override fun k(result: Bundle, requestKey: String) {
        // Each kind listens for a different fragment result. Kinds 17 and the default branch also
        // check `requestKey`, and ignore any other key.
        when (kind) {
            14 -> {
                val activity = target as AddLoyaltyCardActivity
                val card = result.getParcelable<LoyaltyCard>("loyalty-card-created-result-key")
                // The result is set only when a card came back. The activity finishes either way,
                // so without a card the caller gets the default result.
                if (card != null) {
                    val intent = Intent()
                    intent.putExtra("result-extra-key", card)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                activity.finish()
            }
            17 -> {
                val viewFinder = target as ViewFinder
                if (requestKey == "result") {
                    // Only results under the key "result" are forwarded to the view finder.
                    BundleResults.forward(result, viewFinder, "result")
                }
            }
            20 -> {
                val activity = target as NavigationActivity
                val dashboardResult = result.getParcelable<PelleLioResult>("result")
                // Only the `GoToPaymentCards` result switches to the wallet tab. Any other or
                // missing result does nothing.
                if (dashboardResult != null && dashboardResult == PelleLioResult.GoToPaymentCards) {
                    activity.selectWalletTabWithPayments()
                }
            }
            else -> {
                val viewModel = target as TopUpBrivatecTutorialViewModel
                if (requestKey == "result-key") {
                    val pos = result.getInt("result-key-position")
                    // On the last page the close event is sent. Otherwise `pos + 1` goes to
                    // `currentPageLive`. For example, with 3 pages, position 2 closes and position
                    // 0 yields 1.
                    if (pos == viewModel.pageCount - 1) {
                        LiveEvents.send(viewModel.closeEvent)
                    } else {
                        viewModel.currentPageLive.m(pos + 1)
                    }
                }
            }
        }
    }

    /**
     * The error is reported before the emitter is completed, so it is delivered ahead of
     * completion.
     */
    override fun onFailure(e: Exception) {
        val emitter = target as CreateSource.SourceEmitter
        emitter.reportError(e)
        emitter.complete()
    }

    override fun run() {
        // Kinds 13, 15 and 18 each act on their own target type, and every other kind uses the
        // default branch.
        when (kind) {
            13 -> {
                ListScreen.onRefreshFinished(target as ListScreen)
            }
            15 -> {
                (target as RefreshViewModel).mutableRefresh.m(false)
            }
            18 -> {
                val viewModel = target as PhysicalCardPinViewModel
                viewModel.isEnabled.m(true)
                // Skipped when there is no card item or it has no `loading` holder.
                viewModel.cardItem?.loading?.m(false)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as n0_2<Boolean>).j(false)
            }
        }
    }
}
