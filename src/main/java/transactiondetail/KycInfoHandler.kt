package transactiondetail

import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.transactions.domain.model.P2PReceiveTransaction
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import state.dialogForErrorDefault

/**
 * Builds details for a received P2P transaction once its KYC info arrives. A Left result shows the
 * default error dialog and changes no other state, including isKycLoading.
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
        if (result is Either.Left) {
            viewModel.dialogState.m((result.value as ApiError<AccountErrorSource>).dialogForErrorDefault(viewModel.resourceManager))
        }

    }
}
