package occupation

import app.either2.Either
import com.galnobex.occupation.domain.UserOccupation
import domain.profile.UserProfile

/** Keeps a Left; a profile gives its occupation, null when none is set. */
class KycOccupationMapper : (Either<*, UserProfile>) -> Either<*, UserOccupation?> {
    override fun invoke(result: Either<*, UserProfile>): Either<*, UserOccupation?> = when (result) {
        is Either.Left -> result
        is Either.Right -> Either.Right(result.value.occupation)
    }
}
