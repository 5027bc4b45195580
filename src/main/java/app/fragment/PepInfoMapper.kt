/*
 * Narrows a profile result to its pep field, passing a Left through and turning a null profile
 * into Right(null).
 */
package app.fragment

import app.either2.Either
import com.galnobex.kyc.pep.domain.model.PepInfo
import domain.profile.UserProfile

class PepInfoMapper : (Either<*, UserProfile?>) -> Either<*, PepInfo?> {
    override fun invoke(p1: Either<*, UserProfile?>): Either<*, PepInfo?> =
        when (p1) {
            is Either.Left -> Either.Left(p1.value)
            is Either.Right -> Either.Right(p1.value?.pep)
        }
}
