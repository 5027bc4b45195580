/*
 * Routes callbacks from many unrelated APIs into one class: Rx consumers and actions, futures,
 * dialog buttons, fragment results, ExoPlayer listeners, a navigation bar, SQLite jobs and Play
 * Services tasks. Each branch casts the untyped target to what it needs. The integer kind picks
 * the branch inside a method, and methods without a switch ignore it. Branches change the target
 * in place, such as an AtomicReference, view models or activities. A target of the wrong type
 * fails with ClassCastException at the cast, not when the object is built.
 */
package app.callbacks2

import activities.ActivityHelper
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.graphics.ColorSpace.Rgb.TransferParameters
import androidx.core.view.accessibility.AccessibilityViewCommand
import app.deeplink2.EventStore
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import concurrent.FutureAdapter
import io.reactivex.rxjava3.functions.Action
import java.util.concurrent.atomic.AtomicReference
import java.util.function.DoubleUnaryOperator
import java.util.function.LongSupplier
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.navigation.NavigationBarView
import com.galnobex.R
import com.galnobex.kyc.pep.ui.PEPActivity
import com.galnobex.loyalty_cards.manage_card.ui.ManageLoyaltyCardActivity
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment
import com.galnobex.mpsdk.api.io.MPSDKError as ErrorCode
import com.galnobex.mpsdk.api.io.ErrorListener
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.veltanex.OrderPhysicalCardActivity
import com.galnobex.security.authentication.ui.BaseAuthFragment
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import com.galnobex.ui.payment.tap_to_pay.view.fragment.QuaneVexAuthViewModel
import app.settings2.NavigationTab
import common.dpToPx
import app.settings2.hide
import app.settings2.show
import dialogs.DialogActions
import forms.FormStepViewModel
import forms.FormViewModel
import java.io.Serializable
import contactpicker.Presenter as ListLoader
import org.parceler.Parcels
import com.galnobex.mpsdk.api.io.ErrorListener as PaymentListener
import app.permission.PermissionRequest
import progress.ProgressViewModel
import screens.ScreenController
import quanevex.ProcessResultJob
import app.quaneVex.auth.QuaneVexAuthFragment
import tasks.DeferredTask
import app.settings2.ViewUtils
import androidx.lifecycle.viewModelScope

class MultiCallback(val target: Any?, val kind: Int) : ij0.e_2<Any?>, FutureAdapter.Resolver<Any?>,
    DoubleUnaryOperator, EventStore.Function<Any?, Any?>, ListenerSet.IterationFinishedEvent<Any>, ListenerSet.Event<Any>,
    AccessibilityViewCommand, Action, SuccessContinuation<Any?, Any?>,
    androidx.fragment.app.e0_2, com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback, ErrorListener,
    NavigationBarView.OnItemSelectedListener {
    override fun accept(e: Any?) {
        // Any kind other than 0 and 1 needs e to be a List, and onResult is always told false.
        when (kind) {
            // setResult throws if the task source was already completed by an earlier call.
            0 -> (target as TaskCompletionSource<Any?>).setResult(e)
            // Kind 1 drops e and always reports UNKNOWN_ERROR, whatever actually failed.
            1 -> (target as PaymentListener).onError(ErrorCode.UNKNOWN_ERROR)
            else -> (target as ListLoader.LoadCallback).onResult(false, e as List<Any?>)
        }
    }

    override fun apply(e: Any?): Any? {
        // datatransport is not on the class path: the target is the store's wall clock.
        val dbHelper = target as LongSupplier
        val database = e as SQLiteDatabase
        // The statements run in this order and each is compiled and executed at once. First every
        // row of log_event_dropped is deleted (no WHERE clause), then the timestamp is written.
        // The method returns null because only these writes matter.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The long is concatenated into the SQL text, so a supplier returning 5000 sets
        // last_metrics_upload_ms=5000 on every row of global_log_event_state.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + dbHelper.asLong).execute()
        return null
    }

    // The completers below are kept by CameraX internals: each target is the holder of one.
    override fun getCancellationTag(completer: FutureAdapter.Completer<Any?>): Any {
        // Every kind overwrites the target reference with the new completer, replacing any
        // completer an earlier call left there.
        when (kind) {
            1 -> {
                val request = target as AtomicReference<FutureAdapter.Completer<Any?>>
                request.set(completer)
                // AtomicReference.toString prints the held value, so kind 1's tag ends with the
                // completer just stored, in brackets. Kind 3 does the same in parentheses.
                return "WaitForRepeatingRequestStart[$request]"
            }
            3 -> {
                val surface = target as AtomicReference<FutureAdapter.Completer<Any?>>
                surface.set(completer)
                return "DeferrableSurface-termination($surface)"
            }
            else -> {
                val processor = target as AtomicReference<FutureAdapter.Completer<Any?>>
                processor.set(completer)
                // Any kind other than 1 and 3 gets this fixed tag, with no reference text in it.
                return "YuvToJpegProcessor-close"
            }
        }
    }

    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, action: com.afollestad.materialdialogs.DialogAction) {
        // Neither the dialog nor the pressed action is read, so the kind alone decides what a
        // click does.
        when (kind) {
            18 -> (target as PermissionRequest).launch()
            // Only an empty Bundle, the fragment and the result key are passed on; no barcode
            // value is added here.
            20 -> b3.a_2.K0(Bundle(), target as ScanBarcodeFragment, "result-key-barcode")
            27 -> {
                val activity = target as SendFundsActivity
                // handleClose runs while the activity is still live, before finish is requested.
                ActivityHelper.handleClose(activity)
                activity.finish()
            }
            else -> DialogActions.onPositive(target as Activity)
        }
    }

    override fun invoke(e: Any, flags: FlagSet) {
        (e as Player.Listener).onEvents(target as Player, Player.Events(flags))
    }

    /**
     * Only kind 8 reacts; every other kind ignores the event.
     */
    override fun invoke(e: Any) {
        when (kind) {
            8 -> {
                // ExoPlayerImpl's listener is internal: the target is the player, whose public
                // media metadata is handed on.
                val listener = target as Player
                (e as Player.Listener).onMediaMetadataChanged(listener.mediaMetadata)
            }
            else -> {}
        }
    }

    /**
     * This is piecewise. At or above factories.d * factories.c it applies ((d - e)^(1/g) - b) / a,
     * and below that (d - f) / c. With g=2, a=1, b=0, c=1, d=1, e=0, f=0, an input of 4 gives 2
     * and an input of 0.5 gives 0.5.
     */
    override fun applyAsDouble(d: Double): Double {
        val factories = target as TransferParameters
        // A value exactly equal to d times c takes the power branch, because the test is >=.
        return if (d >= factories.d * factories.c)
            (Math.pow(d - factories.e, 1.0 / factories.g) - factories.b) / factories.a
        else
            (d - factories.f) / factories.c
    }

    override fun k(bundle: Bundle, resultKey: String) {
        when (kind) {
            // Kind 17 finishes without reading the bundle or the key.
            17 -> (target as PEPActivity).finish()
            19 -> {
                val activity = target as ManageLoyaltyCardActivity
                activity.setResult(Activity.RESULT_OK)
                // RESULT_OK is set before the check, so it stands even if the activity stays open.
                // A missing did-delete-card key reads as false and leaves the activity open.
                if (bundle.getBoolean("did-delete-card", false)) activity.finish()
            }
            22 -> {
                val activity = target as OrderPhysicalCardActivity
                when (resultKey) {
                    "result-key-card" -> {
                        val result: PaymentCardResponse? = Parcels.unwrap(bundle.getParcelable<Parcelable>("key-card"))
                        // If unwrapping gives null, no result is set, but the activity still
                        // finishes. Keys other than result-key-card are ignored.
                        result?.let { activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("key-card", Parcels.wrap(result)) }) }
                        activity.finish()
                    }
                }
            }
            else -> {
                val fragment = target as QuaneVexAuthFragment
                // Every unlisted kind reaches this fragment branch. A true flag starts the
                // collector and skips the auth-result handling entirely; a missing key reads as
                // false.
                if (bundle.getBoolean("Qc7drbZY8GdUEp1k")) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    ba.h_2.w(viewLifecycleOwner).launchWhenStarted(QuaneVexAuthFragment.ObserveCryptoScopeCollector(fragment, null))
                } else {
                    val serializable: Serializable? = bundle.getSerializable("tdiCfExnTvy8u3Pp")
                    // A missing value, or one of another type, becomes null through as? and falls
                    // into the empty else.
                    when (serializable as? BaseAuthFragment.AuthResult) {
                        BaseAuthFragment.AuthResult.AUTHENTICATED -> {
                            val serialNumbers = bundle.getStringArray("1NZi3eDk9Tjtuugi")
                            // Without the string array the authenticated result is dropped;
                            // otherwise the array is copied to a list for ProcessResultJob.
                            if (serialNumbers != null) {
                                val model: QuaneVexAuthViewModel = fragment.getViewModel()
                                val list = serialNumbers.toList()
                                kotlinx.coroutines.g_2.g(model.viewModelScope, null, null, ProcessResultJob(model, list, null), 3)
                            }
                        }
                        // A cancel closes the host activity, not just this fragment.
                        BaseAuthFragment.AuthResult.CANCELED -> fragment.requireActivity().finish()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Unlike accept kind 1, the incoming error is forwarded unchanged.
     */
    override fun onError(error: ErrorCode) {
        (target as PaymentListener).onError(error)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as NavigationActivity
        // The item's order, not its id, gives the tab position. The id is used only for
        // itemSelection and for finding the view in the bar.
        val tab = NavigationTab.fromPosition(item.order)
        activity.selectTab(tab)
        val viewModel = activity.navigationViewModel()
        val order = item.order
        val itemId = item.itemId
        viewModel.onTabSelected(order)
        // previousTab must be read before currentTab is replaced two lines below; in the reverse
        // order, both would hold the new tab.
        viewModel.previousTab = viewModel.currentTab
        viewModel.itemSelection.select(itemId)
        viewModel.currentTab = NavigationTab.fromPosition(order)
        val navigator = viewModel.navigator()
        // The flag is set in memory first, so this branch runs once even when no preferences
        // manager exists to persist it. markTabSeen is still called either way.
        if (navigator != null && order == navigator.positionOf(NavigationTab.SAVE_TAB, viewModel.tabs)
            && viewModel.saveScreenShown == false) {
            viewModel.saveScreenShown = true
            val preferencesManager = viewModel.preferencesManager
            if (preferencesManager != null) {
                val editor: SharedPreferences.Editor = preferencesManager.preferences.edit()
                editor.putBoolean("isSaveScreenShown", true)
                // apply writes asynchronously, so the call returns before the flag reaches disk.
                editor.apply()
            }
            viewModel.navigator()?.markTabSeen(NavigationTab.SAVE_TAB)
        }
        // A null from d() is passed on as false.
        viewModel.updateBadge(order, NavigationTab.SERVICES, viewModel.moreBadgeVisible.d() ?: false, "more_tab_badge")
        viewModel.updateBadge(order, NavigationTab.PROFILE, viewModel.profileBadgeVisible.d() ?: false, "profile_tab_badge")

        val selectedItem = activity.navigationBar().findViewById<View>(item.itemId)
        val container = activity.navigationBar().getChildAt(0) as ViewGroup
        val childCount = container.childCount
        // Indices with no child, no view_dot, or a dot without FrameLayout params are skipped.
        for (i in 0..childCount) {
            val child = container.getChildAt(i)
            val dot = child?.findViewById<View?>(R.id.view_dot)
            val params = (dot?.layoutParams as? FrameLayout.LayoutParams)
            if (params == null) continue
            // Children are matched to the selected item by view id. The selected child's dot is
            // hidden, and every other dot is shown with 12dp top and 17dp right margins written
            // into its existing params.
            if (child!!.id == selectedItem.id)
                dot!!.hide()
            else {
                dot!!.show()
                with(params) {
                    topMargin = dpToPx(12, activity).toInt()
                    rightMargin = dpToPx(17, activity).toInt()
                }
            }
        }
        // Returning true lets NavigationBarView show the item as selected.
        return true
    }

    // The drag handle's expand-or-collapse is private to Material: handed on to its public click.
    override fun perform(v: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        (target as BottomSheetDragHandleView).performClick()

    /**
     * Kinds without a case fall to the last branch and are cast to ProgressViewModel.
     */
    override fun run() {
        when (kind) {
            12 -> (target as r_2).j = true
            15 -> (target as DeferredTask).action.execute()
            16 -> ViewUtils.refresh((target as ScreenController).element)
            // This sets submitted and completed to true and loading to false; the step variant
            // below never sets completed.
            23 -> (target as FormViewModel).run {
                submitted.m(true)
                loading.m(false)
                completed.m(true)
            }
            24 -> (target as FormStepViewModel).run {
                submitted.m(true)
                // When state or its loading is null, only submitted changes.
                state?.loading?.m(false)
            }
            else -> (target as ProgressViewModel).run {
                showProgress.m(false)
                inProgress = false
            }
        }
    }

    /**
     * The result is ignored; Tasks.forResult returns an already-completed task that holds the
     * target.
     */
    override fun then(result: Any?): Task<Any?> =
        // Remote config's container type is not on the class path: the target is passed as it is.
        Tasks.forResult<Any?>(target)
}
