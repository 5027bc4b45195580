package remote

import com.galnobex.network_2.model.RetailersList
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

/** Gives the retailers call's result to the sync as it came from [source]: a list on the right, the ApiError on the left. */
class RetailersResponseMapper(source: RemoteSyncDataSource) :
    (Either<ApiError<AccountErrorSource>, RetailersList>) -> Either<ApiError<AccountErrorSource>, RetailersList> {
    override fun invoke(result: Either<ApiError<AccountErrorSource>, RetailersList>) = result
}
