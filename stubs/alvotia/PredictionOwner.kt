// Stand-in for the Facebook SDK's suggested-events click listener under another name (SDK not on the class path): the key it stores predictions under and its event logger; automatic app-event logging is off, so nothing is logged.
package alvotia

class PredictionOwner(val storageKey: String?) {
    object EventLogger {
        /** Automatic app-event logging is off here (see fbsdk.UserSettings), so a predicted event is not logged. */
        fun logPrediction(prefix: String?, event: String, text: String, dense: FloatArray) {
        }
    }

    companion object {
        /** The prefix of logged predictions: its text is not known here, and the logger above logs nothing. */
        val eventPrefix: String? = null
    }
}
