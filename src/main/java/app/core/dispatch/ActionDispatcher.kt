package app.core.dispatch

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.galnobex.R
import com.galnobex.loyalty_cards.manage_card.preview.PreviewLoyaltyCardFragment
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.network.SessionManager
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.save.SaveFragment

import adapters.HeaderListAdapter
import analytics3.AnalyticsLogger as ActionTracker
import analytics3.DataLayerUtils as EventLogger
import managecard.LoyaltyCardMenuSheet
import loyaltycard.preview.LoyaltyCardBarcodeViewModel as PreviewLoyaltyCardViewModel
import more.details.ui.MoreDetailsViewModel
import app.home.tabs.HomePagerAdapter

import f0.c0_2
import f0.d0_2
import f0.f0_2
import f0.g0_2
import f0.x_2


import app.callbacks2.c1_2
import app.callbacks2.h1_2
import app.callbacks2.t0_2

import app.payload.u_2

import lo0.h0_2
import lo0.j0_2
import lo0.k0_2
import lo0.r_2
import lo0.t_2
import lo0.w0_2
import lo0.y_2

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as SqlEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import yf.q_2

/**
 * Shared implementation of several callback types; [kind] selects the action
 * where one callback type serves more than one caller.
 */
class    ActionDispatcher(
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    ob.a_2.a_3<Any?>,
    app.deeplink2.EventStore.Function<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    ng.a_2.a_3,
    ij0.a_2,
    Continuation<Any?, Any?>,
    Toolbar.OnMenuItemClickListener,
    com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback,
    PopupMenu.OnMenuItemClickListener,
    t_2
{

    // Loads events for the given context up to the configured limit, fills the rest from other
    // priorities, then attaches each event's metadata: the store's query steps are internal, so
    // its public loadBatch does them.
    override fun apply(value: Any?): Any?
    {
        val eventStore = owner as SqlEventStore
        val transportContext = argument as TransportContext
        return eventStore.loadBatch(transportContext)
    }

    // CallbackToFutureAdapter uses the returned string only as a debug label for the future.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any?
    {
        val recorder = owner as d0_2
        val encoderSettings = argument as d0_2.e_2
        val encoderCallback = c0_2(recorder, completer)
        val audioSource = recorder.A
        val onSourceReady = f0_2(recorder, encoderCallback)
        val executor = recorder.c
        audioSource.a.execute(e0.c_2(1, audioSource, executor, onSourceReady))
        recorder.D.i(g0_2(recorder, completer, encoderCallback, encoderSettings), executor)
        return "audioEncodingFuture"
    }

    override fun c(name: String?, builder: y_2)
    {
        val client = owner as k0_2
        val callback = argument as u_2.a_2
        val handler = j0_2(client, callback, name)
        val request: y_2.b_2 = if (w0_2.DRAFT_4 == builder.b.a.d) {
            builder.b_2(lo0.s_2::class.java, handler)
        } else {
            builder.c_2(handler)
        }
        request.c(r_2::class.java, h0_2(callback, name))
        request.b()
    }

    // Records the sign-out with both trackers first, then ends the session as a user-driven
    // logout.
    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, action: com.afollestad.materialdialogs.DialogAction)
    {
        val activity = owner as MoreDetailsActivity
        val viewModel = argument as MoreDetailsViewModel
        ActionTracker.logEvent(activity, R.string.tm_event_profile, R.string.tm_action_sign_out, null)
        EventLogger.pushEvent2(activity, R.string.tm_event_profile, R.string.tm_action_sign_out, null)
        viewModel.sessionManager.logout(SessionManager.LogoutEvent.USER_DRIVEN)
    }

    override fun execute(): Any?
    {
        // The uploader keeps its event store private: the owner is that store.
        val eventStore = owner as EventStore
        @Suppress("UNCHECKED_CAST")
        val events = argument as Iterable<PersistedEvent>
        eventStore.recordSuccess(events)
        return null
    }

    // The same result goes to both listeners, first before second.
    override fun i(result: ng.b_2?)
    {
        val first = owner as ng.a_2.a_3
        val second = argument as ng.a_2.a_3
        first.i(result)
        second.i(result)
    }

    // Every event only requires a non-null listener.
    override fun invoke(listener: Any?)
    {
        // Every kind only casts. A null listener or one of another type makes the cast throw.
        when (kind) {
            4 -> listener as sb.b_2
            5 -> listener as sb.b_2
            6 -> listener as sb.b_2
            else -> listener as sb.b_2
        }
    }

    // kind picks the handler. 12 is the preview card menu, 14 the activation code, 15 a header
    // list row, and any other kind the save menu.
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {

        12 -> {
            val fragment = owner as PreviewLoyaltyCardFragment
            val viewModel = argument as PreviewLoyaltyCardViewModel
            // Only btnMenu opens the sheet, but the click is reported as handled for any item.
            if (item.itemId == R.id.btnMenu) {
                val menuSheet = LoyaltyCardMenuSheet()
                menuSheet.onEditClick = viewModel::onEditClick
                menuSheet.onDeleteClick = viewModel::onDeleteClick
                menuSheet.show(fragment.childFragmentManager, null)
            }
            true
        }

        14 -> {
            val fragment = owner as EnterActivationCodeFragment
            val code = argument as String
            val binding = fragment._binding
            if (binding != null) {
                val secondInput = binding.confirmPinField
                // Both inputs and the error state are reset first, so earlier characters never mix
                // with the new code.
                secondInput.setText("")
                val firstInput = binding.pinField
                firstInput.setText("")
                fragment.setErrorState(false)
                binding.dividerView.setBackgroundColor(fragment.primaryColor)
                // The first three characters go to the first input, the next three to the second.
                var filled = 0
                // Example: "123456789" puts "123" in the first input and "456" in the second, and
                // the rest is dropped. A shorter code leaves the second input partly empty.
                for (position in 0 until code.length) {
                    val character = code[position]
                    if (filled < 3) {
                        firstInput.text?.append(character)
                    } else {
                        secondInput.text?.append(character)
                    }
                    if (++filled == 6) {
                        break
                    }
                }
            }
            false
        }

        15 -> {
            val holder = owner as HeaderListAdapter.ViewHolder
            val adapter = argument as HeaderListAdapter
            // -1 means the holder has no adapter position, so the click is ignored.
            if (holder.adapterPosition != -1) {
                // The first adapter position is taken by the header.
                val position = holder.adapterPosition - 1
                // Example: adapter position 3 maps to items[2]. The header at position 0 gives -1
                // and is ignored.
                if (position >= 0) {
                    val items = adapter.items
                    if (position < items.size) {
                        adapter.listener.onItemClick(items[position])
                    }
                }
            }
            true
        }

        else -> (argument as SaveFragment).onToolbarMenuItemSelected(owner as HomePagerAdapter, item)
    }

    override fun run()
    {
        when (kind) {

            9 -> {
                val display = owner as ig.r_2
                val dismissType = argument as q_2.a_2
                val controller = display.f
                val message = display.h
                // Logging and reporting of the dismiss happen only when message.b.c is false. The
                // listeners below are notified either way.
                if (!message.b.c) {
                    val installationIdTask = controller.c.id
                    installationIdTask.addOnSuccessListener(controller.g, t0_2(controller, message, dismissType))
                    controller.c(message, "fiam_dismiss", false)
                }
                val listeners = controller.f
                for (listener in listeners.c.values as Collection<ig.k_2.b_2>) {
                    // Each listener is notified through the listeners.a executor, not on the
                    // calling thread.
                    listeners.a.execute(o.t_2(listener, message, 21))
                }
            }

            else -> {
                val storageClient = owner as h1_2
                val impressions = argument as c1_2
                storageClient.c = dj0.k_2.d(impressions)
            }
        }
    }

    override fun then(task: Task<Any?>): Any?
    {
        val context = owner as Context
        val intent = argument as Intent
        // Only on Android O and later with a result of 402 is the intent passed on and the
        // continuation's task returned. Otherwise the original task is returned unchanged.
        return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
            com.google.firebase.messaging.j_2.a(context, intent).continueWith(i.a_2(1), x_2(20))
        } else {
            task
        }
    }
}
