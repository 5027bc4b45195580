// Stand-in for the Facebook SDK's AppEvent (SDK not on the class path): only the event's name, which the deprecated-event filter reads.
package app.userdata

class AppEvent(val eventName: String)
