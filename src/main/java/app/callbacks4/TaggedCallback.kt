/*
 * Adapts one wrapped object to many callback interfaces: each method casts target to the type that
 * behaviour needs and acts on it. Only getCancellationTag, invoke, k, run and then read kind,
 * using it to pick among several behaviours behind one signature; every other method ignores it.
 * The class holds no state besides the two constructor values, so nothing is shared between calls.
 * A method whose cast does not match the target throws ClassCastException, so an instance only
 * works through the interface matching the target it was built with.
 */
package app.callbacks4

import android.app.Activity
import concurrent.FutureAdapter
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
import app.registration.details.PersonalDetailsViewModel
import app.registration.steps.RegistrationStep
import solvezo.SolveZoTransactionEnricher
import capture.FrameCounter
import android.graphics.ColorSpace.Rgb.TransferParameters as CurveParams
import java.util.function.DoubleUnaryOperator as DoubleFunction
import androidx.camera.core.impl.LiveDataObservable
import com.google.common.util.concurrent.ListenableFuture
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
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
import io.reactivex.rxjava3.functions.Action
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Deferred.DeferredHandler as Subscriber
import dialogs.dialogValues
import executors.ExecutorProvider
import fragment.state.DaldaLixDialogFragment
import fragments.ViewFinder
import com.google.android.exoplayer2.video.VideoSize as FrameSize
import com.google.android.exoplayer2.util.Util as MediaUtil
import navigation.NavResultSource
import android.database.sqlite.SQLiteOpenHelper as SchemaHelper
import persistence.SqliteStore
import results.ResultValue
import com.google.android.exoplayer2.extractor.FlacStreamMetadata as StreamInfo
import transactiondetail.HideTransactionDialogConfigurer

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class TaggedCallback(
    val target: Any,
    val kind: Int
) : FutureAdapter.Resolver<Any?>, DoubleFunction,
    SqliteStore.Producer, ListenerSet.Event<Any>,
    Deferred<Any?>, Continuation<Any?, Any?>,
    androidx.fragment.app.e0_2, Action, Toolbar.OnMenuItemClickListener,
    NavigationBarView.OnItemReselectedListener, SwipeRefreshLayout.OnRefreshListener,
    CheckboxTextView.CheckedChangeListener, com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    /**
     * Maps a time in microseconds to a sample index, e.g. 500_000 at 48_000 Hz gives 24_000.
     * Multiplying before dividing keeps sub-second precision, and the result is clamped to
     * 0..totalSamples - 1.
     */
    // ExoPlayer's seek-timestamp converter is protected in BinarySearchSeeker: a plain method here.
    fun convertTimestamp(timestamp: Long): Long {
        // The cast is unchecked until run time, so a target of another type fails here before any
        // arithmetic.
        val parsedInfo = target as StreamInfo
        return MediaUtil.constrainValue(
            timestamp * parsedInfo.sampleRate / 1_000_000L,
            0L,
            parsedInfo.totalSamples - 1L
        )
    }

    override fun getCancellationTag(handle: FutureAdapter.Completer<Any?>): Any {
        // The returned string is only a tag for the completer, while the real work is wiring the
        // handle to the target.
        when (kind) {
            0 -> {
                // camera-camera2's capture pipeline is internal: the target is its result waiter's
                // completer holder.
                (target as java.util.concurrent.atomic.AtomicReference<FutureAdapter.Completer<Any?>>).set(handle); return "waitFor3AResult"
            }
            // The completer is not finished here: DispatchTask receives the session and handle and
            // is posted to the main thread, so completion happens later on that thread. The tag
            // embeds the uptime at the moment of the call, so two fetches of the same session get
            // different tags.
            3 -> {
                val session = target as LiveDataObservable<*>
                ExecutorProvider.mainThreadExecutor().execute(
                    DispatchTask(
                        session,
                        handle,
                        8
                    )
                ); return "$session [fetch@${SystemClock.uptimeMillis()}]"
            }
            else -> {
                // CameraX's propagate helper is internal: r's outcome is handed on to the completer,
                // and cancelling the completer's future leaves r running.
                val r = target as ListenableFuture<Any?>
                // The listener runs on the thread that completes r. A normal value is set on the
                // handle, and an ExecutionException is unwrapped to its cause. If r was cancelled,
                // get throws a CancellationException whose cause is null, so that exception itself
                // is set.
                r.addListener({ runCatching { r.get() }.fold({ handle.set(it) }, { handle.setException(it.cause ?: it) }) }, ExecutorProvider.directExecutor())
                return "nonCancellationPropagating[$r]"
            }
        }
    }

    override fun onRefresh() {
        // The presenter is read from the activity at each refresh rather than held, so a swipe
        // always uses the activity's current presenter.
        val presenter = (target as InviteFriendsReferralCodeActivity).presenter
        presenter.contactRepository.fetch(ContactsLoadCallback(presenter), false)
    }

    override fun onCheckedChanged(checked: Boolean) {
        with(target as RewardDetailsActivity) {
            // The primary button's enabled state follows the checkbox directly: checking enables
            // it and unchecking disables it again.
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

    override fun whenAvailable(s: Subscriber<Any?>) {
        // firebase-components' optional provider is internal: handed on to its public
        // whenAvailable, which keeps the handler while the provider is still empty.
        val holder = target as Deferred<Any?>
        // The handler is not wrapped, so it receives the provider from the target itself.
        holder.whenAvailable(s)
    }

    override fun openDatabase(): Any? {
        // Opening a writable database may create or upgrade the schema through the helper's
        // callbacks on first use, so this call can be slow and can throw if the database cannot be
        // opened.
        return (target as SchemaHelper).writableDatabase
    }

    fun h(capture: Any?) {
        val packet = target as FrameCounter
        // Below API 26 the counters are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each counter is zeroed under its own acquisition of the lock, so another thread
            // holding the lock between the two blocks can see pendingCount at zero while
            // droppedCount still has its old value.
            synchronized(packet.lock) {
                packet.pendingCount = 0
            }
            synchronized(packet.lock) {
                packet.droppedCount = 0
            }
        }
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // ListenerSet calls this once for each registered listener. Kind 8 delivers the target
            // as metadata, and any other kind delivers it as a new video size.
            8 -> (listener as Player.Listener).onMetadata(target as Metadata)
            else -> (listener as Player.Listener).onVideoSizeChanged(target as FrameSize)
        }
    }

    override fun applyAsDouble(a1: Double): Double {
        val eq = target as CurveParams
        // Inputs at or above the threshold d follow the power segment and smaller inputs follow
        // the linear segment of slope c. For example, with a = 1, b = 0 and g = 2, an input of 0.5
        // at or above d gives 0.25.
        return if (a1 >= eq.d) Math.pow(eq.a * a1 + eq.b, eq.g) else a1 * eq.c
    }

    override fun k(bundle: Bundle, requestKey: String) {
        when (kind) {
            16 -> {
                val fragment = target as DaldaLixDialogFragment
                // Results under any other request key are ignored and the dialog stays open.
                if (requestKey == "generic-state-request-key") {
                    // The bundle is copied first, so later changes to the caller's bundle do not
                    // reach the stored result.
                    ViewFinder.putResult(
                        Bundle(bundle),
                        fragment,
                        "reqKeyContainer"
                    )
                    // Dismissing while allowing state loss lets this run even after the host has
                    // saved its instance state.
                    fragment.dismissAllowingStateLoss()
                }
                return
            }
            17 -> (target as NavResultSource<*>).hasResultFor(bundle, requestKey)
            else -> with(target as CreditsActivity) {
                // A missing key or a null value leaves the activity's result untouched.
                val application: LorviLioApplication? = bundle.getParcelable("bit-credit-result-key")
                if (application != null) {
                    val intent = Intent().apply {
                        putExtra(
                            "bit-credit-result-extra",
                            application
                        )
                    }
                    // The result is set only when the bundle carries a
                    // LorviLioApplication.
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the hide action opens the dialog, and the configurer is given the view model so it
        // can act on it.
        if (item.itemId == R.id.action_hide_transaction) {
            val viewModel = (target as TransactionDetailsActivity).viewModel
            viewModel.showDialog.m(
                dialogValues(
                    HideTransactionDialogConfigurer(
                        viewModel
                    )
                )
            )
        }
        // Returning true marks every menu item as handled, including those that do nothing here.
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        with(target as NavigationActivity) {
            (getPresenter() as NavigationPresenter).let {
                // The item's order, not its id, tells the presenter which tab was tapped again.
                val order = item.order
                item.itemId
                it.onTabTapped(order)
                // The scroll is skipped when the presenter has no view attached.
                it.view?.scrollToTop()
            }
        }
    }

    override fun run() {
        when (kind) {
            18 -> {
                val enricher = target as SolveZoTransactionEnricher
                // JVM monitors are reentrant, so taking the same lock again inside does not block.
                // observeConnection runs while the lock is held, and the field is assigned under
                // it.
                synchronized(enricher.lock) {
                    val flowable = enricher.observeConnection()
                    synchronized(enricher.lock) {
                        enricher.connectedFlowable = flowable
                    }
                }
            }
            // Kind 20 fires the splash screen's primary button event.
            20 -> AndroidUtils.setUnitValue((target as FreePaidSplashViewModel).primaryButtonEvent)
            21 -> with(target as PhysicalCardPinViewModel) {
                // Kind 21 re-enables input and clears the card item's loading flag, and that flag
                // step is skipped when cardItem or its flag is null.
                isEnabled.m(true)
                cardItem?.isLoading?.m(false)
            }
            else -> with(target as PersonalDetailsViewModel) {
                // The success step is emitted before the dismiss event, so observers see the
                // message step first.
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
                // A failure is forwarded with its own exception. A task that neither succeeded nor
                // holds an exception, such as a cancelled one, leaves the source incomplete.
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
