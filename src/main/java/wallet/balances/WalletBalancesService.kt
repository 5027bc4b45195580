/*
 * Retrofit interface for the wallet balances endpoint: a GET on pas/wallet/balances yields a
 * Single holding either an account ApiError or the WalletBalances.
 */
package wallet.balances

import com.galnobex.wallets.domain.model.WalletBalances
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface WalletBalancesService {

    @GET("pas/wallet/balances")
    fun fetchBalances(): Single<Either<ApiError<AccountErrorSource>, WalletBalances>>
}
