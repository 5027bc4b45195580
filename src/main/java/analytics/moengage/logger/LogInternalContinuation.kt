package analytics.moengage.logger

import androidx.compose.ui.platform.m2_2
import attributes.FieldValue
import attributes.UserAttribute
import awaiting.awaitAll
import concurrency.nonCancellable
import events.PropertiesBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import analytics3.MoEngageAttributeLog
import analytics3.MoEngageCompositeLog
import analytics3.MoEngageEventLog
import analytics3.MoEngageLog
import logs.MoEngagePeopleLog
import logs.MoEngageStandardAttributeLog
import analytics3.MoEngageUserAttributeLog
import core.instance.SdkComponentProvider
import core.instance.SdkInstanceManager

class LogInternalContinuation(
    val event: MoEngageLog,
    val logger: MoEngageAnalyticsLogger
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val moEngageConfig = logger.config
        // Every async below runs on this dispatcher instead of the scope's own, while still being
        // a child of the given scope.
        val nonCancellableDispatcher = logger.dispatcher.nonCancellable
        when (val data = event) {
            is MoEngageCompositeLog -> {
                // Each child log starts at once, so there is no ordering between child events or
                // between events and people properties.
                val eventLoggingDeferred: List<Deferred<Any?>> = data.events
                    .map { log ->
                        scope.async(nonCancellableDispatcher) {
                            logger.log(log = log)
                        }
                    }
                val jobPropertiesLoggingDeferred: List<Deferred<Any?>> =
                    data.peopleProperties.map { log ->
                        scope.async(nonCancellableDispatcher) {
                            logger.log(log = log)
                        }
                    }
                // Finishes only after every child log, event and people property alike, has been
                // awaited.
                eventLoggingDeferred.plus(jobPropertiesLoggingDeferred).awaitAll()
            }

            is MoEngageEventLog -> {
                // The interactive flag is written only when false; interactive events keep
                // whatever the builder starts with.
                val propertiesBuilder = PropertiesBuilder().apply {
                    if (!data.isInteractive) payload.isInteractive = false
                }
                val properties: List<Deferred<Pair<String, Any?>>> =
                    data.properties.map { it ->
                        scope.async(nonCancellableDispatcher) {
                            val value = it.value
                            // Null values skip conversion and are added as null under their key.
                            val loggableValue = if (value == null) null
                            else logger.toLoggableValue(value = value)
                            Pair(it.key, loggableValue)
                        }
                    }
                // Conversions run concurrently, but attributes are added only after all of them
                // finish.
                properties.awaitAll().forEach { (name, value) ->
                    propertiesBuilder.addAttribute(value, name)
                }

                val listProperties: List<Deferred<Pair<String, List<Any?>?>>> =
                    data.listValueProperties.map { it ->
                        scope.async(nonCancellableDispatcher) {
                            val list = it.value
                            // A null list stays null; otherwise each element, null ones included,
                            // goes through toLoggableValue.
                            val loggableValue = list?.map { logger.toLoggableValue(value = it) }
                            Pair(it.key, loggableValue)
                        }
                    }
                listProperties.awaitAll().forEach { (name, value) ->
                    propertiesBuilder.addAttribute(value, name)
                }

                // With no default SDK instance the event is dropped after its properties were
                // built, and no error is raised.
                val instance = SdkInstanceManager.defaultInstance
                if (instance != null) {
                    SdkComponentProvider.getController(instance)
                        .trackEvent(moEngageConfig.context, data.name, propertiesBuilder)
                }
            }

            is MoEngagePeopleLog -> {
                // Other people logs fall through and log nothing.
                if (data is MoEngageUserAttributeLog) {
                    when (data) {
                        is MoEngageStandardAttributeLog -> {
                            when (val attribute = data.attribute) {
                                is UserAttribute.Birthday -> {
                                    val date = m2_2.N(attribute.value)
                                    m2_2.J(moEngageConfig.context, date, "USER_ATTRIBUTE_USER_BDAY")
                                }

                                is UserAttribute.Email -> m2_2.J(
                                    moEngageConfig.context,
                                    attribute.value,
                                    "USER_ATTRIBUTE_USER_EMAIL"
                                )

                                // these attributes never carry a value
                                is UserAttribute.NullValue -> throw NullPointerException()

                                is UserAttribute.Name -> m2_2.J(
                                    moEngageConfig.context,
                                    attribute.value,
                                    "USER_ATTRIBUTE_USER_NAME"
                                )

                                is UserAttribute.OtherNullValue -> throw NullPointerException()

                                is UserAttribute.Mobile -> {
                                    // A blank mobile number is skipped, so no mobile attribute is
                                    // sent for it.
                                    if (attribute.value.isNotBlank()) m2_2.J(
                                        moEngageConfig.context,
                                        attribute.value,
                                        "USER_ATTRIBUTE_USER_MOBILE"
                                    )
                                }
                            }
                        }

                        is MoEngageAttributeLog -> {
                            // The attribute name comes from the log, not from the field value, for
                            // every value type.
                            when (val attribute = data.attribute.value) {
                                is FieldValue.BooleanValue -> moEngageConfig.setUserAttribute(
                                    attribute.value,
                                    data.name
                                )

                                is FieldValue.DateValue -> {
                                    val date = m2_2.O(attribute.value)
                                    moEngageConfig.setUserAttribute(date, data.name)
                                }

                                is FieldValue.DateTimeValue -> {
                                    val date = m2_2.N(attribute.value)
                                    moEngageConfig.setUserAttribute(date, data.name)
                                }

                                is FieldValue.DecimalValue -> moEngageConfig.setUserAttribute(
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

                                is FieldValue.StringValue -> moEngageConfig.setUserAttribute(
                                    attribute.value,
                                    data.name
                                )

                                // A missing field value sets no attribute.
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
