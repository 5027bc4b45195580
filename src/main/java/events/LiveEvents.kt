/*
 * Lets package events name app.livedata.LiveEvents directly.
 */
package events

typealias LiveEvents = app.livedata.LiveEvents
