/*
 * Converts a Branch deep link result held in an Either into a Resource: a Left becomes an error
 * and a Right becomes a success carrying the response.
 */
package deeplink2

import app.either2.Either
import app.resource.Resource
import app.resource.Status2
import com.galnobex.branch.data.network.contract.BranchDeepLinkResponse

object BranchEitherToResource : Function1<Either<ThrowableHolder, BranchDeepLinkResponse>, Resource<BranchDeepLinkResponse?>> {
    override fun invoke(branchEither: Either<ThrowableHolder, BranchDeepLinkResponse>): Resource<BranchDeepLinkResponse?> {
        // A Left with no throwable still yields an error, built from a new Exception.
        return when (branchEither) {
            is Either.Left -> Resource.error(branchEither.value.throwable ?: Exception(""))
            is Either.Right -> Resource(Status2.SUCCESS, branchEither.value, null)
        }
    }
}
