/*
 * Bundles device preferences, a batch id, an optional tag and integrations.
 */
package app.analytics

import device.DevicePreferences

class BatchContext(
    val devicePreferences: DevicePreferences,
    val batchId: String,
    val tag: String?,
    val integrations: ArrayList<*>
)
