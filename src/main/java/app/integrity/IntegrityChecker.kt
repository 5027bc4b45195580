/*
 * Asks ActiveCardProcessor, in its MTML integrity mode, whether the given class name shows a
 * violation, and returns true when the detector's first result is anything other than "none". It
 * returns false at once when ShieldedObjects ignores this object. Every caught Throwable is passed
 * to ShieldedObjects.reportCrash before false is returned.
 */
package app.integrity

import app.crash.ShieldedObjects
import mtml.ActiveCardProcessor

object IntegrityChecker {

    @JvmField
    var mtmlChecked = false

    @JvmField
    var mtmlEnabled = false

    fun checkIntegrity(className: String): Boolean {
        if (ShieldedObjects.isIgnored(this)) {
            return false
        }

        val ignored: Boolean

        try {
            ignored = ShieldedObjects.isIgnored(this)
        } catch (ex: Throwable) {
            ShieldedObjects.reportCrash(this, ex)
            return false
        }

        var violation: String? = null

        if (!ignored) {
            try {
                // The detector gets one feature row of 30 zeros alongside the class name.
                val features = arrayOf(FloatArray(30) { 0f })

                val result = ActiveCardProcessor.detect(
                    ActiveCardProcessor.Mode.MTML_INTEGRITY_DETECT,
                    features,
                    arrayOf(className)
                )

                // A null result array counts as "none", so it yields false.
                violation = result?.get(0) ?: "none"
            } catch (ex: Throwable) {
                try {
                    ShieldedObjects.reportCrash(this, ex)
                    return false
                } catch (crashEx: Throwable) {
                    ShieldedObjects.reportCrash(this, crashEx)
                    return false
                }
            }
        }

        return try {
            "none" != violation
        } catch (ex: Throwable) {
            ShieldedObjects.reportCrash(this, ex)
            false
        }
    }
}
