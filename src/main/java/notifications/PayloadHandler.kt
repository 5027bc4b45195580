/*
 * Adds no members of its own to BaseNotificationPayloadWorker.PayloadEntryPoint.
 */
package notifications

import com.galnobex.phyre_notifications.worker.BaseNotificationPayloadWorker

interface PayloadHandler : BaseNotificationPayloadWorker.PayloadEntryPoint
