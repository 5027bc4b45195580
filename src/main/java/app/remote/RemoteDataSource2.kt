package app.remote

import app.either2.Either
import com.galnobex.services.data.network.contract.DradeBexResponse
import errors.AccountErrorSource
import result.ApiResult

/**
 * The services summary as the server gives it (the wallet API's services call): a Left for a failed call.
 */
interface RemoteDataSource2 {
    @retrofit2.http.GET("services")
    fun load(): dj0.t_2<Either<ApiResult<AccountErrorSource>, DradeBexResponse>>
}
