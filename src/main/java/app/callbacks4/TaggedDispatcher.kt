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
import com.google.android.exoplayer2.source.l_2
import com.google.android.exoplayer2.x_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.c0_2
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
import contacts.ContactPicker
import contactpicker.PaymentView
import contentcompat.ContentPayload
import contentcompat.ViewContentHelper
import curves.CurveFunction
import curves.PowerCurve
import curves.PowerFunction
import dialogs.dialogValues
import dispatch.DispatchJob
import dispatch.MetricsUploader
import eventdata.DataListener
import app.deeplink2.EventStore
import eventstore.EventStoreCleaner
import filewatch.FileWatcher
import results.sendResult
import app.functional2.ThrowingRunnable
import concurrent.FutureAdapter
import tap.lazy.LazyHolders
import inputcontent.InputContentRequest
import inputcontent.OnCommitContentListener
import java.sql.SQLException
import java.util.concurrent.atomic.AtomicReference
import job.JobResult
import app.fragment2.BitmapFileSaver
import app.fragment2.CaptureResultCallback
import mathutil.DbUtil
import paginglogging.LogHolder
import results.CallbackResult
import app.jalnoren.JalnoRenFragment
import singles.ConsumerSingleObserver
import deferred.DeferredSingle
import app.activity2.SourceOfFundsViewModel
import statestore.SaveStateHolder
import transactiondetail.HideTransactionDialogConfigurer
import transactionhistory.TransactionHistoryAdapter
import uithread.UiSchedulers
import analytics.verification.FundsOriginVerificationFinishedEvent

/**
 * Shared callback implementation: [tag] selects which behaviour runs for the captured [target].
 */
class TaggedDispatcher(val target: Any, val tag: Int) :
    FutureAdapter.CameraCallback, CacheStore.CacheListener, CurveFunction, OnCommitContentListener,
    ContactPicker.ContactPickerListener, EventStore.EventStoreListener, FileWatcher.Listener,
    l_2.a_2, DataListener, e0_2, Continuation<Any?, Any?>, OnSuccessListener<Any?>,
    IDBOperation, BitmapCallback, d.SingleButtonCallback,
    Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, ThrowingRunnable,
    PaymentProgressView.RetryCallback {


    override fun describeState(state: CameraState): String {
        // The tag picks the cast for target, so a mismatched target throws ClassCastException. The
        // returned string only labels the branch that ran.
        return when(tag) {
            0 -> {
                val t = target as CameraPipeline.CameraHolder
                t.cameraControl.torchControl.enableTorch(state, true)
                "TorchOn"
            }
            2 -> {
                val t = target as AtomicReference<CameraState>
                t.set(state)
                "Data closed"
            }
            else -> {
                val t = target as androidx.camera.view.e_2
                t.k.set(state)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun commitContent(p0: InputContentRequest, p1: Int, p2: Bundle?): Boolean {
        (target as View).let { view ->
            fun hasFlag(flags: Int, toMatch: Int): Boolean {
                // True when any bit of toMatch is set in flags; for example flags 3 and toMatch 1
                // give true, flags 2 and toMatch 1 give false.
                return (flags and toMatch) != 0
            }

            var extras = p2
            // Flag 1: the input method grants read permission on the content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && hasFlag(p1, 1)) {
                try {
                    p0.content.requestPermission()
                } catch (e: Exception) {
                    // If the permission request throws, the content is rejected outright and
                    // nothing is forwarded to the view.
                    return false
                }
                val info = p0.content.inputContentInfo as InputContentInfo
                // The caller's bundle is copied rather than mutated, so adding the content-info
                // entry never changes the bundle passed in.
                extras = if (extras == null) Bundle() else Bundle(extras)
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
            }

            val content = p0.content
            val data = ClipData(content.description, ClipData.Item(content.contentUri))
            val builder: ContentPayload.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ContentPayload.Api31Builder(data, 2)
            } else {
                ContentPayload.CompatBuilder(data, 2)
            }
            builder.setLinkUri(content.linkUri)
            builder.setExtras(extras)

            // Returns true only when the helper hands nothing back, so partly or wholly unhandled
            // content reports false to the input method.
            return null == ViewContentHelper.performReceiveContent(view, builder.build())
        }
    }

    override fun invoke(p1: Any?) {
        when(tag) {
            12 -> {
                val jobResult = target as List<Nothing>
                (p1 as x_2.c_2).N(jobResult)
            }
            else -> {
                // Nothing to deliver to this listener.
            }
        }
    }

    override fun onRefresh() {
        (target as TransactionHistoryAdapter).let { transactionHistoryAdapter ->
            transactionHistoryAdapter.pagingAdapter.differ.run {
                val logger = LogHolder.logger
                // The log call is skipped when no logger is set or when level 3 is not loggable.
                if (logger != null && logger.isLoggable(3)) {
                    logger.log(3, "Refresh signal received")
                }
                // With no receiver, the refresh is logged but not performed.
                this.receiver?.refresh()
            }
        }
    }

    override fun evaluateCurve(value: Double): Double {
        return when(tag){
            // The inner curve's output is clamped to the range from min to max.
            5 -> {
                (target as PowerCurve).let { powerCurve ->
                    DbUtil.clamp(
                        powerCurve.curve.evaluateCurve(value), powerCurve.min, powerCurve.max
                    )
                }
            }
            else -> {
                (target as PowerFunction).let { powerFunction ->
                    if (value >= powerFunction.threshold) {
                        // At or above the threshold the power branch runs; with scale 1, offset 0,
                        // gamma 2 and bias 0, an input of 3 gives 9. A negative base with a
                        // non-integer gamma yields NaN.
                        Math.pow(
                            (powerFunction.powerScale * value + powerFunction.powerOffset),
                            powerFunction.gamma) + powerFunction.powerBias
                    } else {
                        // Below the threshold the curve is linear; with scale 2 and bias 1, an
                        // input of 0.5 gives 2.
                        powerFunction.linearScale * value + powerFunction.linearBias
                    }
                }
            }
        }
    }

    override fun saveState(p0: Bundle) {
        (target as SaveStateHolder).let { containerHolder ->
            containerHolder.delegate.saveState(p0)
        }
    }

    override fun k(bundle: Bundle, requestKey: String) {
        when(tag){
            19-> {
                (target as BankTransferSourceOfFundsFragment).let { frag ->
                    val sourcesOfFunds = (bundle.getParcelableArray("sources-of-funds") as? Array<SourceOfFunds>)
                        .orEmpty()
                        .firstOrNull()
                    // Only the first source of funds is used; with a missing or empty array, no
                    // analytics event and no result are sent.
                    sourcesOfFunds?.let { selectedSourceOfFunds ->
                        AnalyticsLogger.logEvent(FundsOriginVerificationFinishedEvent(selectedSourceOfFunds))
                        sendResult(
                            Bundle().also{ data -> data.putParcelable("selected-source", selectedSourceOfFunds)},
                            frag, "bank-tranfer-source-of-funds")
                    }
                }
            }
            21 -> {
                (target as SourceOfFundsViewModel).let { vm ->
                    vm.selectedSources = (bundle.getParcelableArray("sources-of-funds") as? Array<SourceOfFunds>)
                        .orEmpty()
                        .toList()
                    // A missing or wrongly typed array becomes an empty list before the items are
                    // refreshed.
                    vm.refreshItems()
                }
            }
            else -> {
                (target as ScanBarcodeActivity).let { activity ->
                    val barcode = bundle.getParcelable<LoyaltyCardBarcode>("result-barcode-key")
                    // RESULT_OK is set even when the bundle holds no barcode, in which case the
                    // extra is null.
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("result-extra-key", barcode)
                    })
                    activity.finish()
                }
            }
        }
    }

    override fun execute(): Any? {
        return when(tag) {
            // Only tag 8 returns a value of its own, the result of the cleanup.
            8 -> (target as EventStoreCleaner).cleanUp()
            9 -> {
                (target as MetricsUploader).metricsStore.reset()
                null
            }
            else -> {
                (target as DispatchJob).let { job ->
                    val queued = job.store.all()
                    // Each queued ticket is dispatched in store order, and the method always
                    // returns null.
                    queued.forEach { ticket ->
                        job.scheduler.dispatch(ticket, 1)
                    }
                }
                null
            }
        }
    }

    override fun apply(t: Any?): Any? {
        return (target as EventStore).let { store ->
            (t as Cursor).let { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val payload = cursor.getString(1)
                    // Every row from the cursor's current position onward is marked as having
                    // reached max retries. Column 0 is the id and column 1 is the payload.
                    store.handleEvent(id, CallbackResult.Status.MAX_RETRIES_REACHED, payload)
                }
            }
            null
        }
    }

    override fun run() {
        (target as ActivationCodePresenter).let { presenter ->
            presenter.activationAborted = true
            // The flags are set before the view is touched, and the presenter reference is cleared
            // last.
            presenter.activationInProgress = false
            presenter.view?.setInputEnabled(false)
            presenter.view?.showLoading()
            presenter.presenter = null
        }
    }

    override fun execute(dbHelper: DBHelper): Any? {
        return (target as String).let { id ->
            var user: UserEntity? = null
            try {
                // This returns null when there is no row for the id or when the query throws
                // SQLException.
                user = (dbHelper.getDao(UserEntity::class.java) as UserDao).queryForId(id)
            } catch (e: SQLException) { }
            user
        }
    }

    override fun then(p0: Task<Any?>): Any? {
        when(tag) {
            16 -> {
                // Tag 16 returns true or false from the task outcome alone; whether the file
                // delete succeeds does not change the result.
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
                        // The try variants leave a source that is already complete unchanged
                        // instead of throwing.
                        completionSource.trySetResult(p0.result)
                    } else {
                        val exception = p0.exception
                        // A failed task with no exception leaves the completion source pending.
                        if (null != exception) {
                            completionSource.trySetException(exception)
                        }
                    }
                }
            }
        }

        // Every tag other than 16 returns null.
        return null
    }

    override fun onSuccess(p0: Any?) {
        (target as FirebaseMessaging).let { messageFirebaseMessaging ->
            (p0 as c0_2).let { subscriber ->
                val autoInit = messageFirebaseMessaging.g
                val isEnabled =
                    synchronized(autoInit) {
                        autoInit.a()
                        autoInit.c ?: messageFirebaseMessaging.a.g()
                    }

                if (isEnabled && subscriber.h.a() != null) {
                    // The syncing flag is read under the subscriber's lock, and a new sync is only
                    // started when none is running.
                    val syncing = synchronized(subscriber) {
                        subscriber.g
                    }
                    if (!syncing) {
                        subscriber.e(0L)
                    }
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as TransactionDetailsActivity).let { transactionDetailsActivity ->
            when (item.itemId) {
                R.id.action_hide_transaction -> {
                    transactionDetailsActivity.viewModel.let { vm ->
                        vm.dialogEvent.value = dialogValues(HideTransactionDialogConfigurer(vm))
                    }
                }
            }
        }

        // Every menu item is reported as consumed, including ids that are not handled here.
        return true
    }

    override fun onClick(p0: d, p1: com.afollestad.materialdialogs.DialogAction) {
        when(tag) {
            // Tag 24 sends an empty result bundle, and any other tag finishes the activity.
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

    override fun onRetry() {
        (target as JalnoRenFragment).let { jalnoRenFragment ->
            (jalnoRenFragment.presenter as PaymentView).setOnCompleteListener(null)
        }
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        (target as CaptureLoyaltyCardFragment).let { captureFragment ->
            val single = DeferredSingle(BitmapFileSaver(bitmap, captureFragment))
                .subscribeOn(LazyHolders.secondLazy)
                .observeOn(UiSchedulers.mainThread())
            // The save runs on LazyHolders.secondLazy and its result is delivered on the main
            // thread. A null bitmap is passed through as it is.
            val observer = ConsumerSingleObserver(SwitchConsumer(CaptureResultCallback(captureFragment), 3))
            single.subscribe(observer)
            // The observer is tracked in the fragment's disposables so that it is disposed along
            // with them.
            captureFragment.disposables.add(observer)
        }
    }

}
