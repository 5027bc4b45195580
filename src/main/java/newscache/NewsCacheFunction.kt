package newscache

import app.either2.Either
import com.galnobex.network_2.model.NewsList
import errors.AccountErrorSource
import errors.ApiError

/** Keeps a loaded news list in [cache] and passes it on; an ApiError fails the sync with NewsLoadException. */
class NewsCacheFunction(private val cache: NewsCache) : (Either<ApiError<AccountErrorSource>, NewsList>) -> NewsList {
    override fun invoke(result: Either<ApiError<AccountErrorSource>, NewsList>): NewsList = when (result) {
        is Either.Right -> result.value.also { cache.news = it }
        is Either.Left -> throw NewsLoadException(result.value)
    }

    class NewsLoadException(val error: ApiError<AccountErrorSource>) : Exception("news not loaded: $error")
}
