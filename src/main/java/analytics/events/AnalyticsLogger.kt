package analytics.events

import analytics.moengage.event.FieldEntry as PropertyValue
import analytics3.AnalyticsEvent as TelemetryRecord
import analytics3.FieldDefinition as PropertyRecord
import androidx.datastore.preferences.protobuf.n_2
import app.form.field.createNamed as reportEntry
import app.telemetry.LogSink
import app.telemetry.sendLog as log
import app.tracking.buildUnnamed as eventRecord
import app.tracking.buildWithInitialState
import app.tracking.createOption as propertyRecord
import app.tracking.createRecord as propertyValueRecord

object AnalyticsLogger {
    /**
     * Lets a caller record a date under any name without a dedicated class; each read of value
     * makes a new date.
     */
    class NamedProperty(val eventName: String) : EventProperty {
        override val value: Pair<String, EventDate> get() {
            val date = EventDate()
            return Pair(eventName, date)
        }
    }

    /**
     * Must be assigned before any log method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsLogger: LogSink<TelemetryRecord, n_2>

    /**
     * Records a value of 1.0 under the name.
     */
    @JvmStatic
    fun logIncrement(name: String) {
        logValue(name, 1.0)
    }

    @JvmStatic
    fun logValue(
        name: String,
        value: Double,
    ) {
        analyticsLogger.log {
            add(buildWithInitialState(LogValueEventAction(name, value)))
        }
    }

    /**
     * Writes two records with the same name: a report entry and an event record.
     */
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) {
        val name = event.eventName
        analyticsLogger.writeLog(reportEntry(name, EventLogAction(event)))
        analyticsLogger.writeLog(eventRecord(name, TrackEventAction(event)))
    }

    /**
     * Each property yields two records. An empty list writes nothing.
     */
    @JvmStatic
    fun logProperties(
        properties: List<EventProperty>,
        isFirstTime: Boolean,
    ) {
        analyticsLogger.log {
            properties.forEach {
                val value = it.value
                add(PropertyRecord(value.first, PropertyValue(toPropertyValue(value.second))))
                // The property is read again so this record gets its own date.
                val nextValue = it.value
                add(propertyRecord(nextValue.second, nextValue.first, isFirstTime))
            }
        }
    }

    /**
     * Same as logProperties with a one-item list.
     */
    @JvmStatic
    fun logProperty(
        property: EventProperty,
        isFirstTime: Boolean,
    ) {
        logProperties(listOf(property), isFirstTime)
    }

    /**
     * Writes the value record first, then the two records from logProperty; value is read three
     * times, so each record has its own date.
     */
    @JvmStatic
    fun logPropertyAll(
        property: EventProperty,
        isFirstTime: Boolean,
    ) {
        logPropertyValue(property, isFirstTime)
        logProperty(property, isFirstTime)
    }

    /**
     * Writes one record for the whole list, where logProperties writes two per property.
     */
    @JvmStatic
    fun logPropertyBatch(
        properties: List<EventProperty>,
        isFirstTime: Boolean,
    ) {
        analyticsLogger.log {
            add(
                buildWithInitialState(
                    TrackEventsAction(
                        events = properties,
                        isFirstTime = isFirstTime,
                    ),
                ),
            )
        }
    }

    @JvmStatic
    fun logPropertyValue(
        property: EventProperty,
        isFirstTime: Boolean,
    ) {
        // The date is read before entering the log block.
        val (name, date) = property.value
        analyticsLogger.log {
            add(propertyValueRecord(date, name, isFirstTime))
        }
    }

    /**
     * Takes its date from the log's now() inside the block and needs no EventProperty.
     */
    @JvmStatic
    fun logTimestamped(
        name: String,
        isFirstTime: Boolean,
    ) {
        analyticsLogger.log {
            val date = now()
            add(propertyRecord(date, name, isFirstTime))
        }
    }

    /**
     * Records just the name, with no date or value.
     */
    @JvmStatic
    fun logString(name: String) {
        analyticsLogger.log {
            add(buildWithInitialState(TrackNameAction(name)))
        }
    }
}
