/*
 * Drops the JSON payload of a Right, so only success or failure remains; a Left passes through
 * unchanged.
 */
package solvezo

import app.either2.Either

class JsonResultToUnitMapper : (Either<Unit, org.json.JSONObject>) -> Either<Unit, Unit> {
    override fun invoke(jsonResultEither: Either<Unit, org.json.JSONObject>): Either<Unit, Unit> =
        when (jsonResultEither) {
            is Either.Left -> jsonResultEither
            is Either.Right -> Either.Right(Unit)
        }
}
