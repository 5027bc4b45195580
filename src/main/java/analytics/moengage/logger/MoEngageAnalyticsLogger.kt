/*
 * Forwards analytics logs, identities and logout to the MoEngage SDK. Log writes and logout are
 * wrapped as suspend lambdas and sent into an unbounded channel. One coroutine, started at
 * construction, drains that channel in send order through LambdaFlowCollector, so those SDK calls
 * run one after another. Identity goes straight to the SDK on the caller's thread. Event property
 * values are converted to plain SDK values, with dates turned into java.util.Date at UTC.
 */
package analytics.moengage.logger

import analytics.moengage.event.DateFieldValue
import analytics.moengage.event.EventProperty
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import analytics3.MoEngageIdentity
import analytics3.MoEngageLog
import app.analytics.AnalyticsTracker
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.telemetry.LogSink
import app.viewmodel.dispatcherContext
import com.moengage.core.MoECoreHelper
import com.moengage.core.analytics.MoEAnalyticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.time.ZoneOffset
import java.util.Date

class MoEngageAnalyticsLogger(
    val config: AnalyticsTracker,
) : LogSink<MoEngageLog, MoEngageIdentity> {

    val dispatcher: DispatcherFactory = DefaultDispatcherFactory

    // Pending SDK calls in order; the collector started in init runs them one at a time.
    private val logState = Channel<(suspend () -> Unit)?>(Channel.UNLIMITED)

    init {
        // A SupervisorJob with no parent keeps this collector independent of any caller's scope.
        CoroutineScope(SupervisorJob()).launch(dispatcher.dispatcherContext) {
            logState.consumeAsFlow().collect(collector = LambdaFlowCollector)
        }
    }

    override fun writeIdentity(
        identity: MoEngageIdentity,
    ) {
        val uniqueId = identity.userId
        // This call is not queued, so it can take effect before earlier logs that are still
        // waiting in the channel.
        MoEAnalyticsHelper.setUniqueId(config.context, uniqueId)
    }

    override fun writeLog(
        log: MoEngageLog,
    ) {
        // With unlimited capacity, send returns as soon as the lambda is queued, so the caller
        // blocks only briefly and does not wait for the SDK call to run.
        runBlocking(context = dispatcher.dispatcherContext) {
            logState.send {
                logInternal(log)
            }
        }
    }

    override fun flush() {
        // Nothing to flush.
    }

    /**
     * Logout goes through the same queue, so it runs in the collector after any calls it has
     * already picked up.
     */
    override fun reset() {
        runBlocking(context = dispatcher.dispatcherContext) {
            logState.send {
                MoECoreHelper.logoutUser(config.context)
            }
        }
    }

    /**
     * Sends one log: an event with its properties, each log of a group, or a user attribute.
     */
    suspend fun logInternal(log: MoEngageLog) {
        // coroutineScope returns only after every child the continuation launches has finished, so
        // the collector starts the next queued call only afterwards.
        coroutineScope { LogInternalContinuation(log, this@MoEngageAnalyticsLogger).invoke(this) }
    }

    fun toLoggableValue(value: EventProperty): Any? = value.toLoggableValue()
}

private fun EventProperty.toLoggableValue(): Any? = when (this) {
    is FieldEntry -> when (val value = value) {
        is FieldValue.IntValue -> value.value
        is FieldValue.LongValue -> value.value
        is FieldValue.BooleanValue -> value.value
        is FieldValue.DoubleValue -> value.value
        is FieldValue.MoEngageStringValue -> value.value
        is FieldValue.DateTimeValue -> Date(value.value.toInstant(ZoneOffset.UTC).toEpochMilli())
        is FieldValue.DateValue -> Date(value.value.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        null -> null
    }

    is DateFieldValue.Timestamp -> value
    is DateFieldValue.Millis -> value
    is DateFieldValue.Epoch -> value
    is DateFieldValue.Raw -> value
    is DateFieldValue.Empty -> null
    is DateFieldValue.Unset -> null
}
