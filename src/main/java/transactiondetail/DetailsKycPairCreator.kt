/*
 * Pairs transaction details with KYC info in argument order. As a singleton object, it keeps no
 * state between calls.
 */
package transactiondetail

import com.galnobex.kyc.data.network.contract.KYCInfo
import app.transactiondetails.TransactionDetails

object DetailsKycPairCreator : (TransactionDetails, KYCInfo) -> Pair<TransactionDetails, KYCInfo> {
    override fun invoke(trnDetails: TransactionDetails, kycInfo: KYCInfo): Pair<TransactionDetails, KYCInfo> {
        return trnDetails to kycInfo
    }

}
