package app.eligibility

import app.tracking.TrackedState

/**
 * Stamps the error-screen-opened date on a TrackedState from its createdAt.
 */
internal val MixpanelErrorScreenOpenedLambda: TrackedState.() -> Unit = {
    putEntry(newEntry("date_eligibility_check_error_screen_opened", createdAt))
}
