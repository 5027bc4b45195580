/*
 * Turns a transaction update into a request for recent history. A successful update only triggers
 * the request; its payload is not read. A Left is handed to dj0.g_2.v unchanged, so both branches
 * return the same wrapped type.
 */
package app.pellelio.observers

import com.galnobex.transactions.domain.model.SimpleTransaction
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import app.either2.Either
import result.AppError
import app.transactions.history.TransactionUpdate2
import java.time.LocalDate

/**
 * On a transaction update, loads the latest transactions up to today; errors are passed on unchanged.
 */
class FetchRecentTransactionsMapper(
    viewModel: PelleLioViewModel
) : (Either<AppError, TransactionUpdate2>) -> dj0.g_2<Either<AppError, List<SimpleTransaction>>> {

    private val viewModel: BasePelleLioViewModel = viewModel

    override fun invoke(result: Either<AppError, TransactionUpdate2>): dj0.g_2<Either<AppError, List<SimpleTransaction>>> =
        when (result) {
            is Either.Left  -> dj0.g_2.v(result)
            is Either.Right -> viewModel.walletRepository.history(false, LocalDate.now(), 3)
        }
}
