/*
 * Runs one small posted task on the object b, choosing the branch by the integer a and casting b
 * to the type that branch expects. A run handles exactly one branch, so a and b must be paired to
 * match, or the cast throws ClassCastException. The branches touch camera surfaces and encoders,
 * background work, views, database tables and activity flow, and share no state beyond what b
 * itself holds. Any value of a without its own branch, including 3, falls through to the final
 * branch, which runs b through commons-lang Functions.run.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.melon.com.database.core.DBHelper
import android.melon.com.database.entity.news.NewsEntity
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.camera.core.impl.DeferrableSurface
import androidx.recyclerview.widget.RecyclerView

import app.callbacks5.CameraLogger as Logger

import com.github.mikephil.charting.charts.BarChart
import com.google.android.exoplayer2.ui.f_2
import com.j256.ormlite.table.TableUtils
import com.galnobex.mpsdk.api.io.NfcTapListener
import com.galnobex.ui.expenses.ExpensesChartsViewPagerAdapter
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment.ActivityIntentGetter
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment.IntentDataGetter
import com.galnobex.ui.splash.SplashActivity

import component.Component

import concurrent.FutureAdapter

import app.databinding.OnboardingBinding

import encoder.VideoEncoder

import java.sql.SQLException
import java.util.Optional

import kotlin.jvm.internal.Ref

import logging.AppLogger as ErrorLogger

import org.apache.commons.lang3.Functions

import androidx.camera.core.processing.SurfaceProcessorNode

import app.qrpayment.QrScannerController

import scheduler.Debouncer

import workers.WorkerPool

/**
 * Runs one of several small tasks on [b], chosen by [a].
 */
class i_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    override fun run() {
         when (a) {
             0 -> {
                 // The reporter's posted check is internal: handed on to its public report.
                 (b as FullyDrawnReporter).fullyDrawnReported()
             }
             1 -> {
                 // Completes the adapter's future with a null value: the branch carries no data,
                 // only the signal that the step has finished.
                 val obj = b as FutureAdapter.Completer<Any?>
                 obj.set(null)

             }

             2 -> {
                 val obj = b as androidx.camera.core.g_2.h_2
                 obj.c()
             }

             4 -> {
                 val obj = b as DeferrableSurface
                 // The use count is lowered before the surface is closed, and each run lowers it
                 // by exactly one, so the count falls once for every task posted here.
                 obj.decrementUseCount();
                 obj.close();
             }

             5 -> {
                 // The node's output field is internal: the target is the output itself.
                 val output = b as SurfaceProcessorNode.Out?
                 if (output != null) {
                     for (edge in output.values) {
                         edge.close()
                     }
                 }
             }

             6 -> {
                 val obj = b as VideoEncoder
                 // Runs only while the encoder is marked as stopping. It clears stopFuture and
                 // calls onStopped, then resets the flag last, so a second run of the same task
                 // finds isStopping false and does nothing.
                 if (obj.isStopping) {
                     Logger.debug(obj.tag);
                     obj.stopFuture = null;
                     obj.onStopped();
                     obj.isStopping = false;
                 }
             }

             7 -> {
                 WorkerPool.killAllWorkers(b as WorkerPool)
             }
             8 -> {
                 val obj = b as View
                 // getSystemService returns a plain Object, hence the cast to InputMethodManager;
                 // the view's own context is used, so the view needs to be attached for the input
                 // method to take it.
                 val inputMethodManager = obj.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                 //shows the softInput
                 inputMethodManager.showSoftInput(obj, 0);
             }

             9 -> {
                 val obj = b as androidx.recyclerview.selection.j_2<*>
                 // The flag f lets each object acquire at most once. The shared count rises under
                 // the wrapper's lock, and acquire runs only on the rise from 0 to 1: two objects
                 // sharing one wrapper take the count to 1 and then 2, and only the first calls
                 // acquire.
                 if (!obj.f) {
                     obj.f = true;
                     val resourceWrapper = obj.e
                     synchronized(resourceWrapper) { if (++resourceWrapper.refCount == 1) resourceWrapper.acquire() }
                 }
             }

             10 -> {
                 // The command handler's posted stop.
                 (b as androidx.work.impl.background.systemalarm.c_2).d()
             }

             11 -> {
                 val obj = b as com.google.android.exoplayer2.source.m_2
                 obj.U = true;
             }
             12 -> {
                 val obj = b as Component
                 obj.refresh()
             }

             13 -> {
                 val obj = b as f_2
                 val frame = obj.f;
                 val group = obj.g;
                 // Sums the width that frame needs and moves overflow into group. The available
                 // width is obj.a's width minus its left and right padding. Worked example:
                 // totalWidth 300, obj.i 50, three leading frame children of 100 each give 350;
                 // showing extraView (40) makes 390; taking the first child out leaves 290, which
                 // fits, so only that one child moves.
                 if (frame != null && group != null) {
                     val totalWidth = obj.a.width - obj.a.paddingLeft - obj.a.paddingRight;
                     // Moves every group child except the last back into frame. Each pass takes
                     // the second-to-last view and puts it at index 0, so the moved views keep
                     // their original order.
                     while (group.childCount > 1) {
                         val view = group.getChildAt(group.childCount - 2);
                         group.removeViewAt(group.childCount - 2);
                         frame.addView(view, 0);
                     }
                     val extraView = obj.k
                     extraView?.visibility = View.GONE
                     var requiredWidth = f_2.d(obj.i);
                     // The last child of frame is left out of the sum and is never moved.
                     for (i in 0 until frame.childCount - 1) {
                         requiredWidth += f_2.d(frame.getChildAt(i));
                     }
                     if (requiredWidth > totalWidth) {
                         if (extraView != null) {
                             extraView.visibility = View.VISIBLE
                             requiredWidth += f_2.d(extraView)
                         }
                         val removedChildren = ArrayList<View>();
                         for (i in 0 until frame.childCount - 1) {
                             val child = frame.getChildAt(i);
                             requiredWidth -= f_2.d(child);
                             removedChildren.add(child);
                             if (requiredWidth <= totalWidth) {
                                 break;
                             }
                         }
                         // The removed views are inserted into group just before its last child,
                         // in the same order they had in frame.
                         if (!removedChildren.isEmpty()) {
                             frame.removeViews(0, removedChildren.size);
                             for (i in removedChildren.indices) {
                                 group.addView(removedChildren[i], group.childCount - 1);
                             }
                         }
                     } else if (obj.h != null && obj.h!!.visibility == View.VISIBLE) {
                         // This branch runs only when everything fits and h is visible. q is
                         // cancelled and r started only when r is not already running, so repeated
                         // runs do not restart it.
                         if (!obj.r.isStarted) {
                             obj.q.cancel();
                             obj.r.start()
                         }
                     }
                 }
             }
             //fcm services
             14 -> {
                 // firebase-messaging's bind request is internal: the target is its task source.
                 val obj = b as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                 // trySetResult returns false instead of throwing when the task is already
                 // complete, so a late or repeated run is harmless.
                 obj.trySetResult(null);

             }
             15 -> {
                 // CaptureManager keeps its activity private: the target is the activity.
                 val obj = b as Activity
                 obj.finish();
             }
             16 -> {
                 val obj = b as Debouncer.Trigger
                 // The pending flag is cleared before flush runs, so during the flush no trigger
                 // is marked as waiting.
                 obj.outer.pending = false;
                 obj.outer.flush();
             }
             /**
              * dismisses the dialog if it is visible
              */
             17 -> {
                 val obj = b as androidx.fragment.app.DialogFragment
                 if (obj.isVisible) {
                     // dismissAllowingStateLoss does not throw if the fragment's state has already
                     // been saved, unlike dismiss.
                     obj.dismissAllowingStateLoss();
                 }
             }
             /**
              * Deletes news
              */
             18 -> {
                 val obj = b as DBHelper
                 try {
                     // clearTable deletes every row but keeps the table. A SQLException is only
                     // logged and not rethrown, so the task ends quietly on failure.
                     TableUtils.clearTable(obj.connectionSource, NewsEntity::class.java)

                 } catch (e: SQLException) {
                     ErrorLogger.log(e)
                 }

             }

             19 -> {
                 val obj = b as NfcTapListener;
                 obj.onFailure();
             }
             20 -> {
                 ExpensesChartsViewPagerAdapter.animateChart(b as BarChart)
             }

             21 -> {
                 val obj = b as EnterActivationCodeFragment
                 // A null context means the fragment is detached, and requireContext and
                 // requireActivity would throw then, so the whole branch is skipped.
                 if (obj.context != null) {
                     obj.backDialog?.cancel();
                     val context = obj.requireContext();
                     // If the first getter yields null, Optional.map turns the result empty, the
                     // second getter is not called, and data ends up null.
                     val data = Optional.ofNullable(obj.requireActivity())
                         .map { ActivityIntentGetter.invoke(it) }
                         .map { IntentDataGetter.invoke(it!!) }
                         .orElse(null);
                     context.startActivity(SplashActivity.createIntent(context, null, data))
                     // The splash activity is started before this activity's task is finished and
                     // removed.
                     obj.requireActivity().finishAndRemoveTask();
                 }
             }
             22 -> {
                 val obj = b as Ref.ObjectRef<*>
                 // The ref's element may be null, in which case nothing is dismissed.
                 val s = obj.element as com.kennyc.bottomsheet.BottomSheet?
                 s?.dismiss();
             }
             23 -> {
                 val obj = b as OnboardingBinding
                 // Find First Completely Visible Item Position
                 val firstVisibleItemPosition: Int = obj.itemsList.horizontalLayoutManager.findFirstCompletelyVisibleItemPosition();
                 // NO_POSITION comes back when no item is fully visible, and the indicator is then
                 // left as it was.
                 if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                     obj.pageIndicator.setSelection(firstVisibleItemPosition)
                 }

             }

             24 -> {
                 val obj = b as QrScannerController;
                 // The activity ends as cancelled, and its result intent carries the scan action
                 // with the TIMEOUT extra set to true.
                 val resultIntent = Intent("com.google.zxing.client.android.SCAN");
                 resultIntent.putExtra("TIMEOUT", true);
                 obj.activity.setResult(Activity.RESULT_CANCELED, resultIntent);
                 obj.activity.finish();
             }
             else -> Functions.run(b as Functions.FailableRunnable<Throwable>)
         }
    }

}
