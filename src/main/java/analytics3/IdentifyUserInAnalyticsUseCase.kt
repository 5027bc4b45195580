package analytics3

import androidx.datastore.preferences.protobuf.n_2
import app.telemetry.LogSink
import dj0.Interop
import dj0.b_2
import io.reactivex.rxjava3.core.Completable

/**
 * Ties the signed-in user to the analytics tools: the user id becomes the Mixpanel and the
 * MoEngage identity.
 */
class IdentifyUserInAnalyticsUseCase(private val logSink: LogSink<AnalyticsEvent, n_2>) {
    fun identify(userId: String): b_2 = Interop.completable(Completable.fromAction {
        logSink.writeIdentity(MixpanelAnalyticsIdentity(userId))
        logSink.writeIdentity(MoEngageIdentity(userId))
    })
}
