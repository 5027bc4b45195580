/*
 * Runs the cached eligibility evaluation on a background dispatcher, stores the outcome in the
 * presenter's eligibilityStatus, and reports it to dataStore logs and analytics. The result is
 * nested: Right means eligible, Left holding Left is an error, and Left holding Right is not
 * eligible, with reasons. For eligible and not-eligible outcomes, checkEligibility is re-run when
 * awaitingEligibility is set. An error goes to the view as a generic error instead.
 */
package app.eligibility

import analytics4.LogFactory.namedLog as analyticsLog
import android.os.Bundle
import app.coroutines.backgroundDispatcher
import app.either2.Either
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog
import app.security.eligibility.AppRunsOnEmulator
import app.security.eligibility.BadInstallation
import app.security.eligibility.DebugSessionDetected
import app.security.eligibility.DeviceRootDetected
import app.security.eligibility.FailedMDESCheck as FailedMdesCheck
import app.tracking.firstTime
import app.tracking.lastTime
import app.form.field.dateTimeValue
import app.form.field.stringValue
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog
import com.galnobex.mpsdk.api.io.MPSDKError
import kotlinx.coroutines.withContext

internal suspend fun EligibilityPresenter.initCheckEligibility() {
    // withContext resumes on the caller's context after evaluate, so the view calls below are not
    // made from backgroundDispatcher.
    val checkResult = withContext(backgroundDispatcher(eventLogger)) { eligibilityCache.evaluate() }
    // This runs for every result, before any status is set.
    view?.setConsentsEnabled(false)
    (checkResult as? Either.Right)?.let {
        eligibilityStatus = EligibilityPresenter.EligibilityStatus.ELIGIBLE
        // The status is assigned first, so a pending checkEligibility call runs with the new
        // status already in place.
        if (awaitingEligibility) {
            checkEligibility()
        }
        dataStore.writeLog(analyticsLog("eligibility_check_success", analyticsSuccess))
        // The success event is logged with no extras.
        analytics.logEvent("eligibility_check_success", null)
    }
    (checkResult as? Either.Left)?.let { failure ->
        when (val error = failure.value) {
            is Either.Left -> {
                eligibilityStatus = EligibilityPresenter.EligibilityStatus.ERROR
                view?.handleError(MPSDKError.GENERIC_ERROR)
                // The dataStore log uses the analyticsError entries under a different name from
                // the analytics event.
                dataStore.writeLog(analyticsLog("Eligibility Check Error", analyticsError))
                analytics.logEvent("eligibility_check_error", null)
            }
            is Either.Right -> {
                eligibilityStatus = EligibilityPresenter.EligibilityStatus.NOT_ELIGIBLE
                if (awaitingEligibility) {
                    checkEligibility()
                }
                // Every reason contributes its failed checks as properties of one map
                val properties =  error.value.reasons.map { reason->
                    when(reason) {
                        is AppRunsOnEmulator -> {
                            // joinToString uses ", ", so failed checks a and b become "a, b".
                            // flatten then toMap keeps the last value when two reasons give the
                            // same key.
                            setOf("failed_emulator_checks" to reason.failedChecks.joinToString())
                        }
                        is FailedMdesCheck -> {
                            // The when is the lambda's value, so it must cover every reason type,
                            // and a new subtype needs a branch here.
                            setOf("mdes_check" to reason.errorDescription)
                        }
                        is DeviceRootDetected -> {
                            setOf("root_checks" to reason.failedChecks.joinToString())
                        }
                        is DebugSessionDetected -> {
                            setOf("debug_session_checks" to reason.failedChecks.joinToString())
                        }
                        is BadInstallation -> {
                            // This is the only reason that adds two keys: its checks and the
                            // installer.
                            setOf("bad_installation_checks" to reason.failedChecks.joinToString(), "app_installer" to reason.installer )
                        }
                    }
                }.flatten().toMap()
                // One dataStore log holds two entries, mixpanelLog and moEngageLog. Each has a
                // properties item followed by a named eligibility_check_not_compatible item.
                dataStore.writeLog(analyticsLog("Eligibility Check Failed") {
                    entries.add(mixpanelLog {
                        items.add(eventLog {
                            properties.forEach { property -> putEntry(newEntry(property.key, property.value)) }
                            // The failure date comes from createdAt and is added after the reason
                            // properties.
                            putEntry(newEntry("eligibility_check_failed_date", createdAt))
                        })
                        // First-time and last-time markers plus an incremental count are added
                        // only to the mixpanelLog entry.
                        annotations.add(firstTime("First Time Eligibility Check Failed"))
                        annotations.add(lastTime("Last Time Eligibility Check Failed"))
                        annotations.add(createIncremental("Eligibility Check Failed Count"))
                        items.add(eventLog("eligibility_check_not_compatible"))
                    })
                    entries.add(moEngageLog {
                        events.add(eventLog {
                            // Each value is stored as its toString string, and the date uses
                            // dateTime rather than createdAt.
                            properties.forEach { property -> putEntry(stringValue(property.key, property.value.toString())) }
                            putEntry(dateTimeValue("eligibility_check_failed_date", dateTime))
                        })
                        events.add(eventLog("eligibility_check_not_compatible"))
                    })
                })
                // The same failure properties go to Firebase as string extras.
                val bundle = Bundle()
                for ((key, value) in properties) {
                    bundle.putString(key, value)
                }
                // This reuses the ERROR branch's event name and differs only by carrying the
                // bundle of reason properties.
                analytics.logEvent("eligibility_check_error", bundle)
            }
        }
    }
}
