package events

/** Hands the events published under a topic to the subscribers of that topic. */
typealias EventBus = app.notifications.core.NotificationRouter
