package app.p2p

import app.either2.Either
import app.either2.zipWith

/**
 * Zips two [Either] results into a pair of KYC limit and wallet balances.
 */
internal val EitherCombiner: (Either<*, *>, Either<*, *>) -> Either<*, *> =
    { limitEither, balanceEither -> limitEither.zipWith(balanceEither, LimitsAndBalancesPairFunction as (Any?, Any?) -> Any?) }
