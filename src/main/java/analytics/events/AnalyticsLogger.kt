package analytics.events

import androidx.datastore.preferences.protobuf.n_2
import app.reporting.reportEntry
import app.telemetry.LogSink
import app.telemetry.log
import app.telemetry.records.PropertyRecord
import app.telemetry.records.TelemetryRecord
import app.telemetry.values.PropertyValue
import app.tracking.eventRecord
import app.tracking.propertyRecord
import app.tracking.propertyValueRecord
import app.tracking.scopedRecord

object AnalyticsLogger {
    /**
     * Lets a caller record a date under any name without a dedicated class; each getValue() call
     * makes a new date.
     */
    class NamedProperty(val eventName: String) : EventProperty {
        override fun getValue(): Pair<String, EventDate> {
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
    fun logIncrement(name: String) {
        logValue(name, 1.0)
    }

    fun logValue(
        name: String,
        value: Double,
    ) {
        analyticsLogger.log {
            writeLog(scopedRecord(this, LogValueEventAction(name, value)))
        }
    }

    /**
     * Writes two records with the same name: a report entry and an event record.
     */
    fun logEvent(event: AnalyticsEvent) {
        val name = event.eventName
        analyticsLogger.writeLog(reportEntry(name, EventLogAction(event)))
        analyticsLogger.writeLog(eventRecord(name, TrackEventAction(event)))
    }

    /**
     * Each property yields two records. An empty list writes nothing.
     */
    fun logProperties(
        properties: List<EventProperty>,
        isFirstTime: Boolean,
    ) {
        analyticsLogger.log {
            properties.forEach {
                val value = it.getValue()
                writeLog(PropertyRecord(value.first, PropertyValue(toPropertyValue(value.second))))
                // The property is read again so this record gets its own date.
                val nextValue = it.getValue()
                writeLog(propertyRecord(nextValue.second, nextValue.first, isFirstTime))
            }
        }
    }

    /**
     * Same as logProperties with a one-item list.
     */
    fun logProperty(
        property: EventProperty,
        isFirstTime: Boolean,
    ) {
        logProperties(singletonList(property), isFirstTime)
    }

    /**
     * Writes the value record first, then the two records from logProperty; getValue() runs three
     * times, so each record has its own date.
     */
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
    fun logPropertyBatch(
        properties: List<EventProperty>,
        isFirstTime: Boolean,
    ) {
        analyticsLogger.log {
            writeLog(
                scopedRecord(
                    this,
                    TrackEventsAction(
                        events = properties,
                        isFirstTime = isFirstTime,
                    ),
                ),
            )
        }
    }

    fun logPropertyValue(
        property: EventProperty,
        isFirstTime: Boolean,
    ) {
        // The date is read before entering the log block.
        val (name, date) = property.getValue()
        analyticsLogger.log {
            writeLog(propertyValueRecord(date, name, isFirstTime))
        }
    }

    /**
     * Takes its date from currentTime() inside the block and needs no EventProperty.
     */
    fun logTimestamped(
        name: String,
        isFirstTime: Boolean,
    ) {
        analyticsLogger.log {
            val date = currentTime()
            writeLog(propertyRecord(date, name, isFirstTime))
        }
    }

    /**
     * Records just the name, with no date or value.
     */
    fun logString(name: String) {
        analyticsLogger.log {
            writeLog(scopedRecord(this, TrackNameAction(name)))
        }
    }
}
