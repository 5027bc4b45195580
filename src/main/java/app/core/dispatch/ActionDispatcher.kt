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
import io.reactivex.rxjava3.functions.Action
import managecard.LoyaltyCardMenuSheet
import loyaltycard.preview.LoyaltyCardBarcodeViewModel as PreviewLoyaltyCardViewModel
import more.details.ui.MoreDetailsViewModel
import app.home.tabs.HomePagerAdapter

import f0.c0_2
import video.VideoRecorder as d0_2
import f0.f0_2
import f0.g0_2
import f0.x_2


import app.callbacks2.q0_2.ImpressionList as c1_2
import app.callbacks2.h1_2
import app.callbacks2.ReferralLinkCallback as t0_2


import org.everit.json.schema.ObjectSchema
import org.everit.json.schema.SchemaException
import org.everit.json.schema.loader.SchemaLoader
import org.everit.json.schema.loader.SpecificationVersion as w0_2
import org.json.JSONArray
import org.json.JSONObject

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as SqlEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import eventproto.Dismissal
import inappmessaging.MessageCallbacks
import runners.ListenerRunnable

/**
 * Shared implementation of several callback types; [kind] selects the action
 * where one callback type serves more than one caller.
 */
class    ActionDispatcher(
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any>,
    app.deeplink2.EventStore.Function<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    com.google.firebase.inject.Deferred.DeferredHandler<Any?>,
    Action,
    Continuation<Any?, Any?>,
    Toolbar.OnMenuItemClickListener,
    com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback,
    PopupMenu.OnMenuItemClickListener,
    java.util.function.BiConsumer<String, Any?>,
    androidx.camera.core.impl.Config.OptionMatcher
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
        // The recording record is only handed on; it is closed like any recording.
        val encoderSettings = argument as AutoCloseable
        val encoderCallback = c0_2(recorder, completer)
        val audioSource = recorder.audioSource
        val onSourceReady = f0_2(recorder, encoderCallback)
        val executor = recorder.sequentialExecutor
        audioSource.setAudioSourceCallback(executor, onSourceReady)
        recorder.audioEncoder.setEncoderCallback(g0_2(recorder, completer, encoderCallback, encoderSettings), executor)
        return "audioEncodingFuture"
    }

    // everit's loader and JSON value types are internal: the owner is the loader's spec version and
    // the dependency comes as raw JSON. A schema (an object, or from draft 6 on also a boolean) is a
    // schema dependency, an array lists property dependencies; anything else is rejected.
    override fun accept(name: String, builder: Any?)
    {
        val client = owner as w0_2
        val callback = argument as ObjectSchema.Builder
        if (builder is JSONObject || (w0_2.DRAFT_4 != client && builder is Boolean)) {
            callback.schemaDependency(name, SchemaLoader.builder().schemaJson(builder).build().load().build())
        } else if (builder is JSONArray) {
            for (index in 0 until builder.length()) {
                callback.propertyDependency(name, builder.getString(index))
            }
        } else {
            throw SchemaException("dependency of $name must be a schema or an array")
        }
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
    override fun handle(result: com.google.firebase.inject.Provider<Any?>)
    {
        @Suppress("UNCHECKED_CAST")
        val first = owner as com.google.firebase.inject.Deferred.DeferredHandler<Any?>
        @Suppress("UNCHECKED_CAST")
        val second = argument as com.google.firebase.inject.Deferred.DeferredHandler<Any?>
        first.handle(result)
        second.handle(result)
    }

    // Every event only requires a non-null listener.
    override fun invoke(listener: Any)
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
                val display = owner as MessageCallbacks
                val dismissType = argument as Dismissal.Type?
                val controller = display.metricsLogger
                val message = display.message
                // Logging and reporting of the dismiss happen only for a message that is not a test. The
                // listeners below are notified either way.
                if (!message.metadata.isTest) {
                    val installationIdTask = controller.installations.id
                    installationIdTask.addOnSuccessListener(controller.executor, t0_2(controller, message, dismissType))
                    controller.logAnalyticsEvent(message, "fiam_dismiss", false)
                }
                val listeners = controller.listeners
                for (listener in listeners.dismissListeners.values) {
                    // Each listener is notified through the listeners' executor, not on the
                    // calling thread.
                    listeners.executor.execute(ListenerRunnable(21, listener, message, null))
                }
            }

            else -> {
                val storageClient = owner as h1_2
                val impressions = argument as c1_2
                storageClient.c = dj0.k_2.d(impressions)
            }
        }
    }

    // Copies each matched capture-request option, with its priority, into the builder's bundle;
    // every option is taken.
    override fun onOptionMatched(option: androidx.camera.core.impl.Config.Option<*>): Boolean
    {
        val builder = owner as CameraConfigWrapper.Builder
        val config = argument as androidx.camera.core.impl.Config
        @Suppress("UNCHECKED_CAST")
        val objectOption = option as androidx.camera.core.impl.Config.Option<Any?>
        builder.builderConfig.insertOption(objectOption, config.getOptionPriority(objectOption), config.retrieveOption(objectOption))
        return true
    }

    override fun then(task: Task<Any?>): Any?
    {
        val context = owner as Context
        val intent = argument as Intent
        // Only on Android O and later with a result of 402 is the intent passed on and the
        // continuation's task returned. Otherwise the original task is returned unchanged.
        return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
            // Binding to the service is private to Firebase Messaging: its public start, which binds
            // when the start is refused on O and later, stands in.
            com.google.firebase.messaging.FcmBroadcastProcessor(context).startMessagingService(context, intent).continueWith(i.a_2(1), x_2(20))
        } else {
            task
        }
    }
}
