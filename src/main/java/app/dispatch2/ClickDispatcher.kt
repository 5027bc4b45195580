/*
 * Packs many unrelated callbacks into one class that carries two untyped arguments and a number.
 * Each override casts arg1 and arg2 to the types its own callback needs. An instance therefore
 * only works through the interface that matches what it was built with, and through any other a
 * cast throws ClassCastException. Only run() reads what, choosing between two cache writes, a
 * user-id save and a generic consumer call. The callbacks share nothing beyond the three fields
 * set once in the constructor.
 */
package app.dispatch2

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.contacts.list.ContactListAdapter
import app.contacts.picker.ContactPickerBottomSheet
import contacts2.PhoneContact
import app.databinding.WebViewBinding as ActivityWebViewBinding
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import app.topup2.TopUpWithCardFragment
import app.creditcard.CreditCardRemovalListener
import app.settings2.EventTracker as Analytics
import app.settings2.AppPreferences as PreferenceStore
import app.user.UserIdViewModel
import cache.EntryStore
import cache.ResponseCache
import cache.model.CachedResponse
import cache.model.EntryList
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.galnobex.R
import com.galnobex.mpsdk.api.io.SavedCreditCard
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.webview.WebViewActivity
import io.reactivex.Maybe
import io.reactivex.functions.Action
import java.util.Date
import java.util.Objects
import org.everit.json.schema.ObjectSchema
import org.everit.json.schema.loader.SchemaLoader
import org.everit.json.schema.loader.SpecificationVersion
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableSupplier

class ClickDispatcher : ContactListAdapter.OnItemClickListener, Action, Continuation<Any?, Any?>,
    CriticalSection<Any?>, com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback, Toolbar.OnMenuItemClickListener,
    Functions.FailableRunnable<Throwable>, FailableSupplier<Any?, Throwable>, java.util.function.BiConsumer<String, Any?> {
    /**
     * Read only by run(): 1 and 2 write caches, 4 saves a user id, and any other value, 3 or 0
     * included, takes the consumer branch.
     */
    val what: Int
    val arg1: Any?
    val arg2: Any?

    constructor(
        arg1: Any?,
        arg2: Any?,
        what: Int
    ) {
        this.what = what
        this.arg1 = arg1
        this.arg2 = arg2
    }

    override fun onItemClick(item: Any?) {
        val fragment = this.arg1 as ContactPickerBottomSheet
        // arg2 is a Ref holder rather than the sheet itself, so the sheet is looked up when the
        // delayed task runs, not when this listener was built.
        val bottomSheet = this.arg2 as Ref.ObjectRef<*>
        SendMoneyActivity.openWithContact(fragment, item as PhoneContact)
        // The dismissal is posted 500 ms later on a Handler tied to the calling thread's looper,
        // so the sheet stays up while the send-money screen opens; a null or non-DialogFragment
        // element makes it a no-op.
        Handler().postDelayed({ (bottomSheet.element as? DialogFragment)?.dismiss() }, 500L)
    }

    // everit's loader and JSON value types are internal: arg1 is the loader's spec version, node the raw JSON.
    override fun accept(name: String, node: Any?) {
        val version = this.arg1 as SpecificationVersion
        val builder = this.arg2 as ObjectSchema.Builder
        // A key equal to the version's id keyword is skipped when its value is not a JSON object,
        // such as a plain string id; with an object value it is loaded like any other property,
        // and every other key is loaded.
        if (name != version.idKeyword() || node is JSONObject) {
            val schema = SchemaLoader.builder().schemaJson(node).build().load().build()
            Objects.requireNonNull(schema, "schema cannot be null")
            builder.addPropertySchema(name, schema)
            // ORed into the builder, so once any property has a default the flag stays true, and a
            // later property without one never resets it.
            builder.oneOrMoreDefaultProperty = builder.oneOrMoreDefaultProperty or (schema.defaultValue != null)
        }
    }

    /**
     * Shows a loading message and logs the event before removal by card token. The result arrives
     * through CreditCardRemovalListener.
     */
    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, button: com.afollestad.materialdialogs.DialogAction) {
        val fragment = this.arg1 as TopUpWithCardFragment
        val item = this.arg2
        val presenter = fragment.getPresenter()
        // A wrong arg2 type throws here, before the loading message or the analytics event.
        val card = item as SavedCreditCard
        fragment.showLoadingMessage(R.string.remove_credit_card_loading_message)
        Analytics.logEvent("delete_credit_card")
        presenter.serviceLocator.cardModule.removeCard(card.cardToken, CreditCardRemovalListener(presenter))
    }

    /**
     * Runs inside the synchronization guard's critical section and returns the event batch the
     * store holds for the target transport context.
     */
    override fun execute(): Any? {
        // The uploader keeps its event store private: arg1 is that store.
        val eventStore = this.arg1 as EventStore
        val target = this.arg2 as TransportContext
        return eventStore.loadBatch(target)
    }

    /**
     * Applies the function held in arg1 to arg2 through Failable.apply and returns its result.
     */
    @Throws(Throwable::class)
    override fun get(): Any? {
        @Suppress("UNCHECKED_CAST")
        return Failable.apply(this.arg1 as FailableFunction<Any?, Any?, Throwable>, this.arg2)
    }

    /**
     * Does nothing unless the web view currently has a URL, yet still returns true, so every menu
     * click, unknown ids included, counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val binding = this.arg1 as ActivityWebViewBinding
        val activity = this.arg2 as WebViewActivity
        val webView = binding.webView
        val pageUrl = webView.url
        val url: Uri? = if (pageUrl != null) Uri.parse(pageUrl) else null
        if (url != null) {
            when (item.itemId) {
                R.id.action_copy_link -> {
                    val clipboardManager = activity.clipboardManager
                    val label = webView.title ?: "Url"
                    clipboardManager.copyText(label, url.toString())
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.link_copied),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                R.id.action_open_in_browser -> {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, url))
                    // After handing the URL to an external viewer, the web view screen closes.
                    activity.finish()
                }

                R.id.action_refresh -> webView.reload()

                R.id.action_share -> {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, url.toString())
                    val title = webView.title
                    if (title != null) {
                        intent.putExtra(Intent.EXTRA_TITLE, title)
                    }
                    activity.startActivity(Intent.createChooser(intent, null))
                }

                else -> {}
            }
        }
        return true
    }

    @Throws(Throwable::class)
    override fun run() {
        when (what) {
            // A null arg2 is assigned as is, since the cast is to a nullable type.
            1 -> (this.arg1 as ResponseCache).cachedResponse = this.arg2 as CachedResponse?

            2 -> {
                val store = this.arg1 as EntryStore
                val entries = this.arg2 as EntryList
                store.cachedEntries = Maybe.just(entries)
            }

            4 -> {
                val userId = this.arg1 as String
                val viewModel = this.arg2 as UserIdViewModel
                com.sylatix.mpsdk.implementation.y_2.h(
                    PreferenceStore().preferences,
                    "user_id_key",
                    userId
                )
                // This runs only after the user id call above returns, so the saved event follows
                // the write.
                viewModel.userIdEvents.m(viewModel.userIdSavedEvent)
            }

            else -> {
                // Hands arg2 to the consumer held in arg1; whatever it throws leaves run(), which
                // is declared to throw Throwable.
                @Suppress("UNCHECKED_CAST")
                Functions.accept(this.arg1 as Functions.FailableConsumer<Any?, Throwable>, this.arg2)
            }
        }
    }

    /**
     * Records how a remote-config fetch ended and returns the same task, so the chain continues
     * with it unchanged. Success writes status -1 and fetchTime in milliseconds, which requires a
     * non-null fetchTime. A throttled fetch writes 2, any other exception writes 1, and a failed
     * task without an exception writes nothing.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = this.arg1 as com.google.firebase.remoteconfig.internal.b_2
        val fetchTime = this.arg2 as Date?
        if (task.isSuccessful) {
            val metadata = fetchHandler.h
            // Each of the three writes synchronizes on the same object, so they never interleave
            // with one another.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime!!.time).apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val metadata = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }
}
