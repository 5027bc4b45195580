/*
 * Bundles many unrelated callbacks into one class: each instance captures a target object and an
 * integer tag, and a framework or library calls back through whichever listener interface it was
 * registered as. Most methods cast the target to the one type they need, and the methods that
 * serve several behaviours branch on the tag. The tag and target must be chosen together, because
 * a target of the wrong type fails with a ClassCastException only when the callback fires. Tags
 * that no branch names fall into each method's else branch, and instances share no state beyond
 * what their targets hold.
 */
package app.callbacks4

import analytics.events.AnalyticsLogger
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.execution.IDBOperation
import android.melon.com.database.dao.UserDao
import android.melon.com.database.entity.UserEntity
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.e0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cache.CacheStore
import com.afollestad.materialdialogs.MaterialDialog as d
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.otaliastudios.cameraview.BitmapCallback
import com.galnobex.R
import com.galnobex.bank_transfer.source_of_funds.select.ui.BankTransferSourceOfFundsFragment
import com.galnobex.kyc.domain.model.SourceOfFunds
import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeActivity
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter
import com.galnobex.ui.payment.custom_view.PaymentProgressView
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import app.reactive2.SwitchConsumer
import contactpicker.PaymentView
import androidx.core.view.ContentInfoCompat as ContentPayload
import androidx.core.view.ViewCompat as ViewContentHelper
import java.util.function.DoubleUnaryOperator as CurveFunction
import android.graphics.ColorSpace.Rgb as PowerCurve
import android.graphics.ColorSpace.Rgb.TransferParameters as PowerFunction
import dialogs.dialogValues
import dispatch.DispatchJob
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import androidx.savedstate.SavedStateRegistry
import app.deeplink2.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore as EventStoreCleaner
import results.sendResult
import app.functional2.ThrowingRunnable
import concurrent.FutureAdapter
import tap.lazy.LazyHolders
import androidx.core.view.inputmethod.InputContentInfoCompat as InputContentRequest
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
import java.sql.SQLException
import java.util.concurrent.atomic.AtomicReference
import job.JobResult
import app.fragment2.BitmapFileSaver
import app.fragment2.CaptureResultCallback
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import app.jalnoren.JalnoRenFragment
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver
import deferred.DeferredSingle
import app.activity2.SourceOfFundsViewModel
import androidx.appcompat.app.AppCompatActivity as SaveStateHolder
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import transactiondetail.HideTransactionDialogConfigurer
import transactionhistory.TransactionHistoryAdapter
import uithread.UiSchedulers
import analytics.verification.FundsOriginVerificationFinishedEvent

/**
 * Shared callback implementation: [tag] selects which behaviour runs for the captured [target].
 */
class TaggedDispatcher(val target: Any, val tag: Int) :
    FutureAdapter.Resolver<Any?>, CacheStore.CacheListener, CurveFunction, OnCommitContentListener,
    EventStore.EventStoreListener,
    ListenerSet.Event<Any>, SavedStateRegistry.SavedStateProvider, e0_2, Continuation<Any?, Any?>, OnSuccessListener<Any?>,
    IDBOperation<Any?>, BitmapCallback, d.SingleButtonCallback,
    Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, ThrowingRunnable,
    PaymentProgressView.RetryCallback {


    /**
     * Receives the completer of a callback-to-future bridge and returns a label for it. Tag 0
     * completes the completer itself once the torch future settles. Tag 2 and every other tag only
     * park the completer in the target's AtomicReference, so whoever holds that reference
     * completes it later.
     */
    override fun getCancellationTag(state: FutureAdapter.Completer<Any?>): Any {
        return when(tag) {
            0 -> {
                // The camera's torch control is internal to camera-camera2: the torch goes on through the
                // public CameraControl, whose future settles the completer.
                val future = (target as CameraControl).enableTorch(true)
                // The listener runs only after the torch future has finished, so get() returns at
                // once: a normal result completes the completer with null, and any thrown failure
                // is passed on through setException. The direct executor runs the listener on
                // whichever thread settles the future.
                future.addListener({ runCatching { future.get() }.fold({ state.set(null) }, { state.setException(it) }) }, CameraXExecutors.directExecutor())
                "TorchOn"
            }
            2 -> {
                // A completer stored here replaces any earlier one still held in the same
                // reference.
                val t = target as AtomicReference<FutureAdapter.Completer<Any?>>
                t.set(state)
                "Data closed"
            }
            else -> {
                // camera-view's TextureView implementation is internal: the target is its
                // next-frame completer's holder.
                val t = target as AtomicReference<FutureAdapter.Completer<Any?>>
                t.set(state)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Wraps committed input-method content as a ContentInfoCompat and hands it to the view's
     * receive-content pipeline. performReceiveContent returns whatever part no receiver consumed,
     * so the method reports true only when all of it was taken.
     */
    override fun onCommitContent(p0: InputContentRequest, p1: Int, p2: Bundle?): Boolean {
        (target as View).let { view ->
            fun hasFlag(flags: Int, toMatch: Int): Boolean {
                // Any overlapping bit counts as a match: flags 3 tested against 1 gives 3 and 1 =
                // 1, which is true.
                return (flags and toMatch) != 0
            }

            var extras = p2
            // Flag 1: the input method grants read permission on the content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && hasFlag(p1, 1)) {
                // If the permission request throws, false tells the input method that the content
                // was not accepted, and nothing is passed to the view.
                try {
                    p0.requestPermission()
                } catch (e: Exception) {
                    return false
                }
                val info = p0.unwrap() as InputContentInfo
                // The incoming extras are copied rather than changed in place, and a null bundle
                // becomes a new empty one.
                extras = if (extras == null) Bundle() else Bundle(extras)
                // Receivers can read the platform InputContentInfo back from the extras under this
                // key.
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
            }

            val content = p0
            // The clip carries the content's description and a single item holding its content
            // URI.
            val data = ClipData(content.description, ClipData.Item(content.contentUri))
            // ContentInfoCompat's builder picks its platform builder itself.
            val builder: ContentPayload.Builder = ContentPayload.Builder(data, 2)
            builder.setLinkUri(content.linkUri)
            builder.setExtras(extras)

            return null == ViewContentHelper.performReceiveContent(view, builder.build())
        }
    }

    /**
     * Runs as a ListenerSet event for each registered listener. Only tag 12 does anything, passing
     * the captured cue list to the listener's onCues.
     */
    override fun invoke(p1: Any) {
        when(tag) {
            12 -> {
                val jobResult = target as List<Cue>
                (p1 as Player.Listener).onCues(jobResult)
            }
            else -> {
                // Nothing to deliver to this listener.
            }
        }
    }

    /**
     * The swipe-to-refresh gesture asks the history adapter to reload its data.
     */
    override fun onRefresh() {
        (target as TransactionHistoryAdapter).let { transactionHistoryAdapter ->
            // Paging's differ and its logger are internal: the public refresh logs and performs it.
            transactionHistoryAdapter.refresh()
        }
    }

    /**
     * Applies a transfer curve to one value. Tag 5 uses the Rgb colour space's eotf. Any other tag
     * uses the piecewise parameters: (a·x + b)^g + e when x ≥ d, otherwise c·x + f. With
     * sRGB-style parameters (a = 1/1.055, b = 0.055/1.055, g = 2.4, c = 1/12.92, d = 0.04045, e =
     * f = 0), x = 0.5 gives 0.5261^2.4 ≈ 0.214, and x = 0.02 gives about 0.00155.
     */
    override fun applyAsDouble(value: Double): Double {
        return when(tag){
            5 -> {
                // Rgb's unclamped curve is internal: its public eotf is the clamped one.
                (target as PowerCurve).let { powerCurve ->
                    powerCurve.eotf.applyAsDouble(value)
                }
            }
            else -> {
                (target as PowerFunction).let { powerFunction ->
                    if (value >= powerFunction.d) {
                        Math.pow(
                            (powerFunction.a * value + powerFunction.b),
                            powerFunction.g) + powerFunction.e
                    } else {
                        powerFunction.c * value + powerFunction.f
                    }
                }
            }
        }
    }

    /**
     * Acts as a SavedStateRegistry provider: each time the registry saves, a fresh bundle is
     * filled by the AppCompat delegate and returned for the registry to keep under this provider's
     * key.
     */
    override fun saveState(): Bundle {
        val p0 = Bundle()
        (target as SaveStateHolder).let { containerHolder ->
            containerHolder.delegate.onSaveInstanceState(p0)
        }
        return p0
    }

    /**
     * Handles a fragment result bundle and ignores the request key.
     */
    override fun k(bundle: Bundle, requestKey: String) {
        when(tag){
            19-> {
                (target as BankTransferSourceOfFundsFragment).let { frag ->
                    val sourcesOfFunds = (bundle.getParcelableArray("sources-of-funds") as? Array<SourceOfFunds>)
                        .orEmpty()
                        .firstOrNull()
                    sourcesOfFunds?.let { selectedSourceOfFunds ->
                        AnalyticsLogger.logEvent(FundsOriginVerificationFinishedEvent(selectedSourceOfFunds))
                        // Only the first source is forwarded, under "selected-source", with the
                        // fragment and its request key.
                        sendResult(
                            Bundle().also{ data -> data.putParcelable("selected-source", selectedSourceOfFunds)},
                            frag, "bank-tranfer-source-of-funds")
                    }
                }
            }
            // toSet also drops any duplicate sources.
            21 -> {
                (target as SourceOfFundsViewModel).let { vm ->
                    vm.selectedSources = (bundle.getParcelableArray("sources-of-funds") as? Array<SourceOfFunds>)
                        .orEmpty()
                        .toSet()
                    // A missing or wrongly typed array becomes an empty set before the items are
                    // refreshed.
                    vm.refreshItems()
                }
            }
            else -> {
                (target as ScanBarcodeActivity).let { activity ->
                    val barcode = bundle.getParcelable<LoyaltyCardBarcode>("result-barcode-key")
                    // The result is OK even if no barcode was found under the key, in which case
                    // the extra holds null. Finishing the activity afterwards delivers the result
                    // to the caller.
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("result-extra-key", barcode)
                    })
                    activity.finish()
                }
            }
        }
    }

    /**
     * Tag 8 returns whatever cleanUp returns. Tag 9 and every other tag return null.
     */
    override fun execute(): Any? {
        return when(tag) {
            8 -> (target as EventStoreCleaner).cleanUp()
            9 -> {
                // The uploader keeps its health-metrics store private: the target is that store.
                (target as ClientHealthMetricsStore).resetClientMetrics()
                null
            }
            else -> {
                (target as DispatchJob).let { job ->
                    val queued = job.store.all()
                    queued.forEach { ticket ->
                        job.scheduler.dispatch(ticket, 1)
                    }
                }
                null
            }
        }
    }

    /**
     * Walks the cursor from its current position and records one dropped log event per row, each
     * with reason MAX_RETRIES_REACHED. Column 0 gives the id and column 1 the payload, and an
     * empty cursor records nothing.
     */
    override fun apply(t: Any?): Any? {
        return (target as ClientHealthMetricsStore).let { store ->
            (t as Cursor).let { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val payload = cursor.getString(1)
                    store.recordLogEventDropped(id.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, payload)
                }
            }
            null
        }
    }

    /**
     * Aborts activation: the flags change first, then the view, if present, disables input and
     * hides loading, and finally the pending request is dropped. A null view skips only the view
     * calls.
     */
    override fun run() {
        (target as ActivationCodePresenter).let { presenter ->
            presenter.activationAborted = true
            presenter.activationInProgress = false
            presenter.view?.setInputEnabled(false)
            presenter.view?.hideLoading()
            presenter.pendingRequest = null
        }
    }

    /**
     * Looks up a user by the target id. The result is null both when no row matches and when the
     * query throws SQLException.
     */
    override fun execute(dbHelper: DBHelper): Any? {
        return (target as String).let { id ->
            var user: UserEntity? = null
            try {
                user = (dbHelper.getDao(UserEntity::class.java) as UserDao).queryForId(id)
            } catch (e: SQLException) { }
            user
        }
    }

    /**
     * Tag 16 reports whether the task succeeded: on success it marks the job result done and
     * deletes the result's file before returning true. Any other tag copies the task's outcome
     * into the target completion source and returns null.
     */
    override fun then(p0: Task<Any?>): Any? {
        when(tag) {
            16 -> {
                return if (p0.isSuccessful) {
                    val result = p0.result as JobResult
                    result.markDone()
                    val file = result.file()
                    if (file.delete()) {
                        file.path
                    } else {
                        file.path
                    }
                    true
                } else {
                    p0.exception
                    false
                }
            }
            else -> {
                (target as TaskCompletionSource<Any?>).let { completionSource ->
                    if (p0.isSuccessful) {
                        // trySet calls return false instead of throwing when the source is already
                        // complete, so a second completion is harmless.
                        completionSource.trySetResult(p0.result)
                    } else {
                        val exception = p0.exception
                        // A failed task with a null exception leaves the completion source unset.
                        if (null != exception) {
                            completionSource.trySetException(exception)
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Runs the subscriber handed in as the success value, but only while auto-init is enabled at
     * that moment.
     */
    override fun onSuccess(p0: Any?) {
        (target as FirebaseMessaging).let { messageFirebaseMessaging ->
            // The topics subscriber is internal to firebase-messaging: the argument is its sync
            // start, run only while auto-init is enabled.
            (p0 as Runnable).let { subscriber ->
                if (messageFirebaseMessaging.isAutoInitEnabled) {
                    subscriber.run()
                }
            }
        }
    }

    /**
     * Only the hide-transaction item opens the confirmation dialog, by posting to the view model's
     * showDialog. The method returns true for every item, so all clicks count as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as TransactionDetailsActivity).let { transactionDetailsActivity ->
            when (item.itemId) {
                R.id.action_hide_transaction -> {
                    transactionDetailsActivity.viewModel.let { vm ->
                        vm.showDialog.value = dialogValues(HideTransactionDialogConfigurer(vm))
                    }
                }
            }
        }

        return true
    }

    /**
     * The pressed dialog action is ignored. Tag 24 sends an empty result under
     * "result-key-barcode", and any other tag closes the send-funds screen.
     */
    override fun onClick(p0: d, p1: com.afollestad.materialdialogs.DialogAction) {
        when(tag) {
            24 -> {
                (target as ScanBarcodeFragment).let { frag ->
                    sendResult(Bundle(), frag, "result-key-barcode")
                }
            }
            else -> {
                (target as SendFundsActivity).let { sendFundsActivity ->
                    sendFundsActivity.finish()
                }
            }
        }
    }

    /**
     * Retrying detaches the payment view's completion listener.
     */
    override fun onRetry() {
        (target as JalnoRenFragment).let { jalnoRenFragment ->
            (jalnoRenFragment.get_array() as PaymentView).setOnCompleteListener(null)
        }
    }

    /**
     * The bitmap, which may be null, is saved on the io scheduler, and the outcome is delivered on
     * the main thread.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        (target as CaptureLoyaltyCardFragment).let { captureFragment ->
            val single = DeferredSingle(BitmapFileSaver(bitmap, captureFragment))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(UiSchedulers.mainThread())
            // Errors go to Functions.ON_ERROR_MISSING, which reports them to
            // RxJavaPlugins.onError. Completing without a value runs the empty action.
            val observer = MaybeCallbackObserver(SwitchConsumer(CaptureResultCallback(captureFragment), 3), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            single.subscribe(observer)
            // The observer is added to the fragment's disposables, so disposing them stops
            // delivery to the fragment.
            captureFragment.disposables.add(observer)
        }
    }

}
