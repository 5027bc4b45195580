/*
 * Runs one app-event prediction as a Runnable, and does nothing if ShieldedObjects ignores this
 * task. It lowercases a device label and turns it, with the settings JSON, into features. It
 * builds text from the event name, the owner's storageKey and that label, then predicts with the
 * MTML app-event task. The first result is saved under this task's storageKey and is logged unless
 * it is "other".
 */
package alvotia

import app.crash.ShieldedObjects
import app.device.DeviceInfo
import app.progress.AppContext
import mtml.MtmlPredictor
import org.json.JSONObject as b_2
import java.util.Locale

class PredictionTask(
    val owner: PredictionOwner,
    val settings: b_2,
    val eventName: String,
    val storageKey: String,
) : java.lang.Runnable {
    override fun run() {
        val c = eventName
        if (ShieldedObjects.isIgnored(this)) {
            return
        }
        try {
            val s = DeviceInfo.getLabel(AppContext.getContext())
            var locale = s.lowercase(Locale.getDefault())
            val fs = PredictionFeatures.extractFeatures(locale, settings)
            var s2: String? = null
            // The owner's storageKey is read only when the PredictionOwner class is not ignored.
            // If the read throws, the error is reported and s2 stays null, so buildText gets null.
            val b1 = ShieldedObjects.isIgnored(PredictionOwner::class.java)
            if (!b1) {
                try {
                    s2 = owner.storageKey
                } catch (e: Throwable) {
                    ShieldedObjects.reportCrash(PredictionOwner::class.java, e)
                }
            }
            val s3 = PredictionFeatures.buildText(c, s2, locale)
            // buildText has already run, but null features end the task before any prediction is
            // made or stored.
            if (fs == null) {
                return
            }
            val ss = MtmlPredictor.predict(MtmlPredictor.Task.MTML_APP_EVENT_PREDICTION, arrayOf(fs),
                arrayOf(s3))
            if (ss == null) {
                return
            }
            // Only the first result is used, which matches the one-element input arrays.
            val s4 = ss[0]
            PredictionStore.save(storageKey, s4)
            // An "other" result is still saved but is not logged.
            if (s4 != "other") {
                PredictionOwner.EventLogger.logPrediction(PredictionOwner.eventPrefix, s4, c, fs)
            }
        } catch (ignored: Exception) {
        } catch (e2: Throwable) {
            ShieldedObjects.reportCrash(this, e2)
        }
    }
}
