/*
 * Contract for turning a string into a WorkManager ForegroundInfo, imported as g_2; a null result
 * is allowed.
 */
package app.work.notification

import androidx.work.ForegroundInfo as g_2

interface ForegroundInfoFactory {
    fun createForegroundInfo(someValue: String): g_2?
}
