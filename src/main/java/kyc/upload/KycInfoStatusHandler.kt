package kyc.upload

import app.either2.Either
import app.telemetry.LogSink
import com.galnobex.kyc.data.network.contract.KYCInfo
import kyc.analytics.createLastResultEvent

class KycInfoStatusHandler(
    private val statusListener: LogSink,
) : (Either<KYCInfo, Throwable>) -> Unit {

    /**
     * Only the right branch writes a log event, built from its status; the left branch is dropped
     * without logging.
     */
    override fun invoke(result: Either<KYCInfo, Throwable>) = result
        .fold(
            ifRight = { kycInfo ->
                createLastResultEvent(kycInfo.status)
                    .let { statusListener.writeLog(event = it) }
            },
            ifLeft = {},
        )
}
