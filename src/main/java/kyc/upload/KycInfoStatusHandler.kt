/*
 * Turns a KYC info lookup result into a last-result analytics event built from the returned status
 * and writes it to the log sink.
 */
package kyc.upload

import app.either2.Either
import analytics3.AnalyticsEvent
import app.either2.fold
import app.telemetry.LogSink
import com.galnobex.kyc.data.network.contract.KYCInfo
import kyc.analytics.createLastResultEvent

class KycInfoStatusHandler(
    private val statusListener: LogSink<AnalyticsEvent, *>,
) : (Either<Throwable, KYCInfo>) -> Unit {

    /**
     * The Left branch is an empty lambda, so a failed lookup produces no event and its error is
     * neither logged nor rethrown.
     */
    override fun invoke(result: Either<Throwable, KYCInfo>) = result
        .fold(
            ifRight = { kycInfo ->
                createLastResultEvent(kycInfo.status)
                    .let { statusListener.writeLog(it) }
            },
            ifLeft = {},
        )
}
