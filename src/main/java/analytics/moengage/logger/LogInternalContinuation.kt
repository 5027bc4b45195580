/*
 * Sends one MoEngage log record to the MoEngage SDK, choosing the path by the record's concrete
 * type, as a suspend function that runs inside a caller-supplied coroutine scope. Composite
 * records fan out each nested event and people-property record to logger.logInternal in parallel
 * async tasks and wait for them all. Event records convert their property values concurrently
 * through logger.toLoggableValue, gather them into a Properties builder and then track the event.
 * Attribute records map built-in user attributes and custom field definitions onto
 * setUserAttribute calls; any other record type does nothing.
 */
package analytics.moengage.logger

import analytics.moengage.event.FieldValue
import analytics.moengage.event.UserAttribute
import kotlinx.coroutines.awaitAll
import concurrency.nonCancellable
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import analytics3.FieldDefinition
import analytics3.MoEngageAttributeLog
import analytics3.MoEngageCompositeLog
import analytics3.MoEngageEventLog
import analytics3.MoEngageItemLog
import analytics3.MoEngageLog
import analytics3.MoEngageUserAttributeLog
import java.time.ZoneOffset
import java.util.Date

/**
 * Because it implements suspend (CoroutineScope) -> Unit, an instance can be passed wherever such
 * a block is accepted, and the scope it receives becomes the parent of every async task started
 * below.
 */
class LogInternalContinuation(
    val event: MoEngageLog,
    val logger: MoEngageAnalyticsLogger
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val moEngageConfig = logger.config
        // Computed once and shared by every async task in this call.
        val nonCancellableDispatcher = logger.dispatcher.nonCancellable
        when (val data = event) {
            is MoEngageCompositeLog -> {
                // Both lists of tasks are started before anything is awaited, so events and people
                // properties run at the same time and may finish in any order.
                val eventLoggingDeferred: List<Deferred<Any?>> = data.events
                    .map { log ->
                        scope.async(nonCancellableDispatcher) {
                            logger.logInternal(log = log)
                        }
                    }
                val jobPropertiesLoggingDeferred: List<Deferred<Any?>> =
                    data.peopleProperties.map { log ->
                        scope.async(nonCancellableDispatcher) {
                            logger.logInternal(log = log)
                        }
                    }
                // Results are thrown away; awaitAll fails as soon as one nested logInternal call
                // fails, rethrowing that exception here.
                eventLoggingDeferred.plus(jobPropertiesLoggingDeferred).awaitAll()
            }

            is MoEngageEventLog -> {
                val propertiesBuilder = Properties().apply {
                    // Records not marked interactive are flagged on the builder before any
                    // attribute is added.
                    if (!data.isInteractive) setNonInteractive()
                }
                val properties: List<Deferred<Pair<String, Any?>>> =
                    data.properties.map { it ->
                        scope.async(nonCancellableDispatcher) {
                            val value = it.value
                            // A null value is kept as null rather than being passed to
                            // toLoggableValue.
                            val loggableValue = if (value == null) null
                            else logger.toLoggableValue(value = value)
                            Pair(it.key, loggableValue)
                        }
                    }
                // awaitAll returns results in the same order as data.properties, so attributes are
                // added in input order whatever order the conversions finish in.
                properties.awaitAll().forEach { (name, value) ->
                    propertiesBuilder.addAttribute(name, value)
                }

                val listProperties: List<Deferred<Pair<String, List<Any?>?>>> =
                    data.listValueProperties.map { it ->
                        scope.async(nonCancellableDispatcher) {
                            val list = it.value
                            // A null list stays null; otherwise each element is converted on its
                            // own.
                            val loggableValue = list?.map { logger.toLoggableValue(value = it) }
                            Pair(it.key, loggableValue)
                        }
                    }
                listProperties.awaitAll().forEach { (name, value) ->
                    propertiesBuilder.addAttribute(name, value)
                }

                // Tracking happens only after both the scalar and the list attributes are on the
                // builder.
                MoEAnalyticsHelper.trackEvent(moEngageConfig.context, data.name, propertiesBuilder)
            }

            is MoEngageItemLog -> {
                // Item records that are not attribute records fall through and nothing is sent.
                if (data is MoEngageAttributeLog) {
                    when (data) {
                        is MoEngageUserAttributeLog -> {
                            when (val attribute = data.attribute) {
                                is UserAttribute.Birthday -> {
                                    // The date is taken as midnight UTC, so 1990-01-01 becomes
                                    // 631152000000 epoch milliseconds.
                                    val date = Date(attribute.value.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
                                    MoEAnalyticsHelper.setUserAttribute(moEngageConfig.context, "USER_ATTRIBUTE_USER_BDAY", date)
                                }

                                is UserAttribute.Email -> MoEAnalyticsHelper.setUserAttribute(
                                    moEngageConfig.context,
                                    "USER_ATTRIBUTE_USER_EMAIL",
                                    attribute.value
                                )

                                is UserAttribute.Name -> MoEAnalyticsHelper.setUserAttribute(
                                    moEngageConfig.context,
                                    "USER_ATTRIBUTE_USER_NAME",
                                    attribute.value
                                )

                                is UserAttribute.Mobile -> {
                                    // A blank number such as "  " is skipped and no attribute is
                                    // set.
                                    if (attribute.value.isNotBlank()) MoEAnalyticsHelper.setUserAttribute(
                                        moEngageConfig.context,
                                        "USER_ATTRIBUTE_USER_MOBILE",
                                        attribute.value
                                    )
                                }
                            }
                        }

                        is FieldDefinition -> {
                            // Custom fields go through the config's own setUserAttribute, which
                            // takes the value first and the field name second.
                            when (val attribute = data.attribute.value) {
                                is FieldValue.BooleanValue -> moEngageConfig.setUserAttribute(
                                    attribute.value,
                                    data.name
                                )

                                is FieldValue.DateValue -> {
                                    val date = Date(attribute.value.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
                                    moEngageConfig.setUserAttribute(date, data.name)
                                }

                                is FieldValue.DateTimeValue -> {
                                    // The local date-time is read as UTC with no zone shift, so
                                    // 2020-01-01T12:00 becomes 1577880000000 epoch milliseconds.
                                    val date = Date(attribute.value.toInstant(ZoneOffset.UTC).toEpochMilli())
                                    moEngageConfig.setUserAttribute(date, data.name)
                                }

                                is FieldValue.DoubleValue -> moEngageConfig.setUserAttribute(
                                    attribute.value,
                                    data.name
                                )

                                is FieldValue.IntValue -> moEngageConfig.setUserAttribute(
                                    attribute.value,
                                    data.name
                                )

                                is FieldValue.LongValue -> moEngageConfig.setUserAttribute(
                                    attribute.value,
                                    data.name
                                )

                                is FieldValue.MoEngageStringValue -> moEngageConfig.setUserAttribute(
                                    attribute.value,
                                    data.name
                                )

                                // A field with no value sets nothing.
                                null -> {}
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
