package remote

import com.galnobex.network_2.model.RootCategory
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

/** Gives the categories call's result to the sync as it came from [source]: a list on the right, the ApiError on the left. */
class CategoriesResponseMapper(source: RemoteSyncDataSource) :
    (Either<ApiError<AccountErrorSource>, List<RootCategory>>) -> Either<ApiError<AccountErrorSource>, List<RootCategory>> {
    override fun invoke(result: Either<ApiError<AccountErrorSource>, List<RootCategory>>) = result
}
