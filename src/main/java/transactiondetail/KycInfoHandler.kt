package transactiondetail

import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.transactions.domain.model.P2PReceiveTransaction
import app.either2.Either
import errors.ApiError

/**
 * Builds details for a received P2P transaction once its KYC info arrives. A Left result changes
 * nothing, including isKycLoading.
 */
class KycInfoHandler(private val viewModel: TransactionDetailViewModel, private val transaction: P2PReceiveTransaction) : (Either<ApiError<*>, KYCInfo>) -> Unit {
    override fun invoke(result: Either<ApiError<*>, KYCInfo>) {
        if (result is Either.Right) {
            val transactionDetails = viewModel.transactionDetailsUseCase.buildDetails(transaction)
            viewModel.onTransactionDetailsLoaded(transaction.key,
                    transactionDetails,
                    result.value,
                    false)
            viewModel.isKycLoading.m(false)
        }

    }
}
