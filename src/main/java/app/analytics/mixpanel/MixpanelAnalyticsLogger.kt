/*
 * Forwards analytics logs to a Mixpanel client by queuing each operation as a suspend lambda on an
 * unlimited channel, which one background coroutine drains in send order. The public methods only
 * enqueue work and return. The private helpers run inside the queued lambdas and turn event,
 * people and super-property logs into Mixpanel calls. Property maps become JSONObject through a
 * Gson round trip that uses Mixpanel date serializers. When the client is null, each public method
 * returns without queuing anything.
 */
package app.analytics.mixpanel

import analytics.events.EventDate
import analytics3.AnalyticsLog
import analytics3.EventLog
import analytics3.MixpanelAnalyticsIdentity
import analytics3.MixpanelLog
import analytics3.MixpanelPeopleIncrementalLog
import analytics3.MixpanelPeoplePropertyLog
import analytics3.MixpanelPropertyEventLog
import analytics3.MixpanelSuperPropertyLog
import analytics3.MixpanelTimeEventLog
import analytics3.PeopleLog
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.telemetry.LogSink
import app.tracking.createOption as peoplePropertyLog
import app.tracking.createRecord as superPropertyLog
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.galnobex.analytics.data.gson.serializers.MixpanelDateTimeSerializer
import com.galnobex.analytics.data.gson.serializers.MixpanelLocalDateTimeSerializer
import com.galnobex.gson.common.deserializer.ISOLocalDateSerializer
import com.galnobex.gson.common.deserializer.JSONObjectDeserializer
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class MixpanelAnalyticsLogger(
    private val mixpanel: MixpanelAPI?,
    gson: Gson
) : LogSink<AnalyticsLog, MixpanelAnalyticsIdentity> {

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory

    // Holds the pending Mixpanel work in order; the collector started in init runs it.
    private val stateFlow = Channel<(suspend () -> Unit)?>(Channel.UNLIMITED)

    /**
     * Copies the injected Gson and adds date and JSONObject adapters, so the mapJSON round trip
     * writes dates in this fixed pattern without HTML escaping.
     */
    private val gson = gson.newBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .disableHtmlEscaping()
        .registerTypeAdapter(
            EventDate::class.java,
            MixpanelDateTimeSerializer()
        )
        .registerTypeAdapter(
            LocalDateTime::class.java,
            MixpanelLocalDateTimeSerializer()
        )
        .registerTypeAdapter(
            LocalDate::class.java,
            ISOLocalDateSerializer(),
        )
        .registerTypeAdapter(JSONObject::class.java, JSONObjectDeserializer())
        .create()

    init {
        // A single collector invokes each job before taking the next, so jobs never overlap and
        // run in the order they were sent; null entries are skipped.
        CoroutineScope(SupervisorJob()).launch(dispatcher.default) {
            stateFlow.consumeAsFlow().collect { job ->
                job?.invoke()
            }
        }
    }

    override fun writeIdentity(identity: MixpanelAnalyticsIdentity) {
        if (mixpanel != null) {
            runBlocking(dispatcher.default) {
                // Sending to the unlimited channel does not suspend, so runBlocking returns right
                // after storing the job. It does not wait for the job to run.
                stateFlow.send {
                    mixpanel.alias(identity.userId, null)
                    mixpanel.identify(identity.userId)
                    mixpanel.people.identify(identity.userId)

                    // These writeLog calls queue new jobs rather than running now, so the User ID
                    // people and super-property updates run after this job ends, after the flush
                    // below.
                    writeLog(peoplePropertyLog(identity.userId, "User ID", false))
                    writeLog(superPropertyLog(identity.userId, "User ID", false))

                    mixpanel?.flush()
                }
            }
        }
    }

    private fun processEvent(event: EventLog) {
        if (mixpanel == null) {
            return
        }
        // EventLog types other than these two fall through and send nothing.
        when (event) {
            is MixpanelPropertyEventLog -> {
                // An empty property map is tracked by name alone instead of sending an empty
                // JSONObject.
                if (event.properties.isEmpty()) {
                    mixpanel.track(event.name)
                } else {
                    mixpanel.track(event.name, event.properties.mapJSON())
                }
            }

            is MixpanelTimeEventLog -> {
                mixpanel.timeEvent(event.name)
            }
        }
    }

    override fun writeLog(log: AnalyticsLog) {
        if (mixpanel == null) {
            return
        }
        runBlocking(dispatcher.default) {
            stateFlow.send {
                // The casts are independent, so a log that matches several of these types is
                // handled once by each matching branch. A MixpanelLog has its nested events,
                // people properties and super properties handled in that order.
                coroutineScope {
                    (log as? MixpanelLog)?.let {
                        it.events.forEach(::processEvent)
                        it.peopleProperties.forEach(::processUserUpdate)
                        it.superProperties.forEach(::processSuperProperties)
                    }

                    (log as? EventLog)?.let {
                        processEvent(it)
                    }

                    (log as? PeopleLog)?.let {
                        processUserUpdate(it)
                    }

                    (log as? MixpanelSuperPropertyLog)?.let {
                        processSuperProperties(it)
                    }
                }
            }
        }
    }

    /**
     * Serializes the map with the configured adapters, then parses that JSON text back into a
     * JSONObject, so values such as LocalDate reach Mixpanel in the serializers' string form.
     */
    private fun Map<String, Any?>.mapJSON(): JSONObject {

        val json = gson.toJson(this)
        return gson.fromJson(json, JSONObject::class.java)

    }

    private fun processUserUpdate(event: PeopleLog) {
        if (mixpanel == null) {
            return
        }
        val people = mixpanel.people
        when (event) {
            is MixpanelPeoplePropertyLog -> {

                val u = mapOf(
                    Pair(event.name, event.value)
                ).mapJSON()

                // With once set, setOnce leaves a value the profile already holds unchanged, while
                // set overwrites it.
                if (event.once) {
                    people.setOnce(u)
                } else {
                    people.set(u)
                }
            }

            is MixpanelPeopleIncrementalLog -> {
                people.increment(event.name, event.increment)
            }
        }
    }

    private fun processSuperProperties(
        event: MixpanelSuperPropertyLog
    ) {
        if (mixpanel == null) {
            return
        }
        // A one-entry map keyed by the property name is converted, then registered once or always
        // depending on the event's once flag.
        val u = mapOf(
            Pair(event.name, event.value)
        ).mapJSON()
        (if (event.once) mixpanel::registerSuperPropertiesOnce else mixpanel::registerSuperProperties).invoke(u)
    }

    override fun flush() {
        if (mixpanel == null) {
            return
        }
        // Queued behind all earlier jobs, so logs written before this call are applied before the
        // flush.
        runBlocking(dispatcher.default) {
            stateFlow.send {
                mixpanel?.flush()
            }
        }
    }

    @Throws(InterruptedException::class)
    override fun reset() {
        if (mixpanel == null) {
            return
        }
        runBlocking(dispatcher.default) {
            stateFlow.send {
                // Flushes first so pending data is sent under the current identity before reset
                // clears it.
                mixpanel?.flush()
                mixpanel.reset()
            }
        }
    }
}
