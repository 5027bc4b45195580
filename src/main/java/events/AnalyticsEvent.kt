/*
 * Lets package events name the analytics3 event type directly.
 */
package events

typealias AnalyticsEvent = analytics3.AnalyticsEvent
