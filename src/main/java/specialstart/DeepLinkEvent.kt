package specialstart

/** A deep link kept as the app's special start (AppPreferences, as JSON) until home reads it. */
class DeepLinkEvent(val uri: String?)
