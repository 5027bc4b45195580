/*
 * Function object mapping a KYC lookup result to a k_2 value: a Left is handed whole to k_2.d, and
 * a Right is decided by its status.
 */
package wallet3

import app.either2.Either
import app.transactions.history.TransactionHistoryLoader
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import dj0.k_2
import oj0.p_2
import pj0.e_2

class KycStatusMapper(
    private val kycRepository: TransactionHistoryLoader
) : (Either<Throwable, KYCInfo>) -> k_2<*> {

    override fun invoke(either: Either<Throwable, KYCInfo>): k_2<*> {
        // Only VERIFIED reloads history, from the API; others yield e_2.a.
        return when (either) {
            is Either.Left -> k_2.d(either)
            is Either.Right -> if (either.value.status == KYCStatus.VERIFIED) {
                // loadHistory is called each time a VERIFIED result is mapped, and its returned
                // value is wrapped by p_2.
                p_2(kycRepository.loadHistory(fromAPI = true))
            } else {
                e_2.a
            }
        }
    }
}
