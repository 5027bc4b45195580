/*
 * Reads event-deprecation parameters from the app settings into an in-memory set of deprecated
 * event names and a list of events with deprecated parameters. It also removes events in that set
 * from a batch. loadDeprecatedEvents has to run first to fill the set, and filterEvents does
 * nothing while enabled is false. Both methods return early when ShieldedObjects reports them
 * ignored, and both hand Throwables to ShieldedObjects.reportCrash.
 */
package analytics2

import app.appsettings.AppSettingsManager
import app.appsettings.SettingsParser
import app.crash.ShieldedObjects
import app.progress.AppContext
import app.userdata.AppEvent
import java.util.ArrayList
import java.util.HashSet
import org.json.JSONObject

internal object DeprecatedEventFilter {

    /**
     * Read only by filterEvents; while false, every batch passes through unchanged.
     */
    @JvmField
    var enabled = false

    /**
     * Filled only by loadDeprecatedEvents and read by filterEvents to decide removals.
     */
    private val deprecatedEventNames: MutableSet<String> = HashSet()
    /**
     * Events that are not wholly deprecated, each with the names of its deprecated parameters;
     * cleared and rebuilt on each load that parses.
     */
    private val deprecatedEvents: MutableList<DeprecatedEvent> = ArrayList()


    /**
     * Calls serialize on this object's monitor, so two loads never interleave their updates.
     */
    @Synchronized
    internal fun loadDeprecatedEvents() {
        if (ShieldedObjects.isIgnored(this)) {
            return
        }

        try {
            val applicationId = AppContext.getApplicationId()
            val settings = AppSettingsManager.queryAppSettings(applicationId, false) ?: return

            val result = settings.eventDeprecationParameters ?: return
            if (result.isEmpty()) {
                return
            }

            // The parse comes before the clear, so malformed JSON throws into the silent catch and
            // the earlier list stays as it was.
            val parametersJson = JSONObject(result)
            deprecatedEvents.clear()

            // Each top-level key is an event name. For example,
            // {"purchase":{"is_deprecated_event":true}} adds "purchase" to the name set, and
            // {"login":{"deprecated_param":["x"]}} adds DeprecatedEvent("login", ["x"]).
            for (key in parametersJson.keys()) {
                // A value that is not a JSON object throws a JSONException here, which ends the
                // load and keeps the entries added so far.
                val jsonObject = parametersJson.getJSONObject(key) ?: continue
                if (jsonObject.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(key)
                } else {
                    // optJSONArray gives null when the key is absent, and the event then keeps its
                    // empty parameter list.
                    val paramsJSON = jsonObject.optJSONArray("deprecated_param")
                    val deprecatedParams: MutableList<String> = ArrayList()
                    val transformEvent = DeprecatedEvent(key, deprecatedParams)
                    if (paramsJSON != null) {
                        transformEvent.deprecatedParams = SettingsParser.jsonArrayToList(paramsJSON)
                    }
                    deprecatedEvents.add(transformEvent)
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Exceptions are swallowed by the catch above; only other Throwables, such as Errors,
            // reach this report.
            ShieldedObjects.reportCrash(this, e)
        }
    }

    @JvmStatic
    internal fun filterEvents(events: ArrayList<AppEvent>) {
        if (ShieldedObjects.isIgnored(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            // Removes through the iterator, which mutates the caller's list in place without a
            // ConcurrentModificationException.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEventNames.contains(event.eventName)) {
                    iter.remove()
                }
            }
        } catch (e: Throwable) {
            ShieldedObjects.reportCrash(DeprecatedEventFilter::class.java, e)
        }
    }

    /**
     * deprecatedParams is a var so the loader can replace the initial empty list with the parsed
     * one.
     */
    internal class DeprecatedEvent(
        val eventName: String,
        var deprecatedParams: List<String>
    )
}
