/*
 * Defines a sink that receives analytics events and identities, where log forwards to writeLog by
 * default.
 */
package app.telemetry

import analytics3.AnalyticsEvent
import androidx.datastore.preferences.protobuf.n_2

interface LogSink<in LogT : AnalyticsEvent, in IdentityT : n_2> {
    fun writeLog(log: LogT)
    fun log(log: LogT) = writeLog(log)
    fun writeIdentity(identity: IdentityT)
    @Throws(InterruptedException::class)
    fun reset()
    fun flush()
}
