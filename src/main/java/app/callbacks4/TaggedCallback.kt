package app.callbacks4

import adapters.FutureBridge
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.freemium.splash.FreePaidSplashViewModel
import app.livedata.AndroidUtils
import app.notification.router.PaymentHomePresenter as NavigationPresenter
import app.physicalcard.viewmodel.PhysicalCardPinViewModel
import app.referral.ContactsLoadCallback
import app.referral.PromoCodePresenter
import app.registration.details.PersonalDetailsViewModel
import app.registration.steps.RegistrationStep
import solvezo.SolveZoTransactionEnricher
import capture.FrameCounter
import colorspace.CurveParams
import colorspace.DoubleFunction
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.navigation.NavigationBarView
import com.galnobex.R
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.ui.customview.CheckboxTextView
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity
import com.galnobex.ui.save.rewards.details.RewardDetailsActivity
import concurrency.Action
import deferred.Deferred
import deferred.DeferredHolder
import deferred.EmptyDeferred
import dialogs.dialogValues
import executors.ExecutorProvider
import extractor.FrameReader
import fragment.state.DaldaLixDialogFragment
import fragments.ViewFinder
import futures.ChainedFuture
import futures.util.FutureUtils
import media.EventQueue
import media.FrameSize
import media.MediaUtil
import navigation.NavResultSource
import persistence.SchemaHelper
import persistence.SqliteStore
import results.ResultValue
import seeking.BinarySeeker
import seeking.StreamInfo
import tasks.Subscriber
import transactiondetail.HideTransactionDialogConfigurer

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class TaggedCallback(
    val target: Any,
    val kind: Int
) : FutureBridge.Binder, CallbackHost.Listener, androidx.camera.core.g_2.h_2.c_2, DoubleFunction,
    SqliteStore.Producer, com.google.android.exoplayer2.m_2.e_2, EventQueue.Action,
    BinarySeeker.TimestampConverter, FrameReader.Callback, Deferred, Continuation<Any?, Any?>,
    androidx.fragment.app.e0_2, Action, Toolbar.OnMenuItemClickListener,
    NavigationBarView.OnItemReselectedListener, SwipeRefreshLayout.OnRefreshListener,
    CheckboxTextView.OnCheckedChangeListener, com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    /**
     * Maps a time in microseconds to a sample index, e.g. 500_000 at 48_000 Hz gives 24_000.
     * Multiplying before dividing keeps sub-second precision, and the result is clamped to
     * 0..totalSamples - 1.
     */
    override fun convertTimestamp(timestamp: Long): Long {
        val parsedInfo = target as StreamInfo
        return MediaUtil.clamp(
            timestamp * parsedInfo.sampleRate / 1_000_000L,
            0L,
            parsedInfo.totalSamples - 1L
        )
    }

    override fun dispatchResult(handle: FutureBridge.Handle): String {
        when (kind) {
            0 -> {
                (target as CapturePipeline.ResultWaiter).handle = handle; return "waitFor3AResult"
            }
            3 -> {
                val session = target as androidx.camera.core.impl.y0_2
                // The fetch is posted to the main thread. The returned string only labels the
                // handle and includes the uptime at dispatch.
                ExecutorProvider.mainThreadExecutor().execute(
                    DispatchTask(
                        session,
                        handle,
                        8
                    )
                ); return "$session [fetch@${SystemClock.uptimeMillis()}]"
            }
            else -> {
                val r = target as ChainedFuture
                FutureUtils.propagate(false, r, handle, ExecutorProvider.directExecutor())
                return "nonCancellationPropagating[$r]"
            }
        }
    }

    override fun onRefresh() {
        val presenter = (target as InviteFriendsReferralCodeActivity).getPresenter() as PromoCodePresenter
        presenter.contactsTask.start(ContactsLoadCallback(presenter), false)
    }

    override fun onCheckedChanged(checked: Boolean) {
        with(target as RewardDetailsActivity) {
            binding.primaryButton.setEnabled(checked)
        }
    }

    /**
     * Any dialog button runs the stored function, whichever DialogAction is given.
     */
    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, action: com.afollestad.materialdialogs.DialogAction) {
        @Suppress("UNCHECKED_CAST")
        (target as () -> Any?).invoke()
    }

    override fun dispatchEvent(s: Subscriber) {
        val holder = target as DeferredHolder
        // The EmptyDeferred check, the pending add and the dispatch all run under the holder's
        // monitor, so they all see the same delegate.
        synchronized(holder) {
            // While the delegate is still EmptyDeferred, the subscriber is also kept in pending.
            if (holder.delegate is EmptyDeferred) holder.pending.add(s)
            holder.delegate.dispatchEvent(s)
        }
    }

    override fun openDatabase(): Any? {
        return (target as SchemaHelper).writableDatabase
    }

    override fun h(capture: androidx.camera.core.g_2.g_3) {
        val packet = target as FrameCounter
        // The counters are reset only on API 26 and above. Each field is written under
        // packet.lock.
        if (Build.VERSION.SDK_INT >= 26) {
            synchronized(packet.lock) {
                packet.pendingCount = 0
            }
            synchronized(packet.lock) {
                packet.droppedCount = 0
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            8 -> (listener as com.google.android.exoplayer2.x_2.c_2).f(target as Metadata)
            else -> (listener as com.google.android.exoplayer2.x_2.c_2).a(target as FrameSize)
        }
    }

    override fun evaluate(a1: Double): Double {
        val eq = target as CurveParams
        // The curve is linear below threshold and a power curve from threshold up. For example,
        // with scale 1, offset 0 and gamma 2, an input of 0.5 at or above threshold gives 0.25.
        return if (a1 >= eq.threshold) Math.pow(eq.scale * a1 + eq.offset, eq.gamma) else a1 * eq.linearSlope
    }

    override fun k(bundle: Bundle, requestKey: String) {
        when (kind) {
            16 -> {
                val fragment = target as DaldaLixDialogFragment
                if (requestKey == "generic-state-request-key") {
                    // A copy of the bundle is passed on, so later changes to the incoming bundle
                    // do not reach the stored result.
                    ViewFinder.putResult(
                        Bundle(bundle),
                        fragment,
                        "reqKeyContainer"
                    )
                    // This dismisses even if the host state is already saved, where a plain
                    // dismiss would throw.
                    fragment.dismissAllowingStateLoss()
                }
                return
            }
            // The returned value is not used here.
            17 -> (target as NavResultSource).hasResultFor(bundle, requestKey)
            else -> with(target as CreditsActivity) {
                val application: LorviLioApplication? = bundle.getParcelable("bit-credit-result-key")
                if (application != null) {
                    val intent = Intent().apply {
                        putExtra(
                            "bit-credit-result-extra",
                            application
                        )
                    }
                    // -1 is Activity.RESULT_OK. The result is set only when the bundle carries a
                    // LorviLioApplication.
                    setResult(-1, intent)
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_hide_transaction) {
            val viewModel = (target as TransactionDetailsActivity).viewModel
            viewModel.hideDialogEvent.m(
                dialogValues(
                    HideTransactionDialogConfigurer(
                        viewModel
                    )
                )
            )
        }
        // Every item is reported as handled, including items other than hide-transaction.
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        with(target as NavigationActivity) {
            (getPresenter() as NavigationPresenter).let {
                val order = item.order
                item.itemId
                // A reselected tab is passed on by its menu order, not by its id, and then its
                // view is scrolled to the top.
                it.onTabTapped(order)
                it.view?.scrollToTop()
            }
        }
    }

    override fun run() {
        when (kind) {
            18 -> {
                val enricher = target as SolveZoTransactionEnricher
                synchronized(enricher.lock) {
                    val flowable = enricher.observeConnection()
                    synchronized(enricher.lock) {
                        enricher.connectedFlowable = flowable
                    }
                }
            }
            20 -> AndroidUtils.setUnitValue((target as FreePaidSplashViewModel).primaryButtonEvent)
            21 -> with(target as PhysicalCardPinViewModel) {
                isEnabled.m(true)
                cardItem?.isLoading?.m(false)
            }
            else -> with(target as PersonalDetailsViewModel) {
                emitStep(RegistrationStep.SuccessMessage)
                AndroidUtils.setUnitValue(dismissEvent)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as TaskCompletionSource<Any?>
                // If a failed task has no exception, source is left unset, and this branch always
                // returns null.
                if (task.isSuccessful) {
                    source.setResult(task.result)
                } else if (task.exception != null) {
                    source.setException(task.exception!!)
                }
                return null
            }
            else -> return (target as Task<*>).result as ResultValue
        }
    }
}
