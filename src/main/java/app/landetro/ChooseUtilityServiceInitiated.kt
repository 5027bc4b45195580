/*
 * Analytics event that sets only its fixed name and overrides no properties.
 */
package app.landetro

import analytics.events.AnalyticsEvent

class ChooseUtilityServiceInitiated : AnalyticsEvent(name = "Choose Utility Service Initiated")
