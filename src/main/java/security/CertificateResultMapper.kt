/*
 * Drops the certificate itself, so callers learn only whether getting it succeeded. The error
 * value is returned unchanged.
 */
package security

import app.either2.Either
import java.security.cert.Certificate
import result.ApiResult

class CertificateResultMapper : Function1<Either<ApiResult<*>, Certificate>, Either<ApiResult<*>, Unit>> {
    override fun invoke(result: Either<ApiResult<*>, Certificate>): Either<ApiResult<*>, Unit> {
        // Errors pass through; a certificate becomes Unit
        return when (result) {
            is Either.Left -> result
            is Either.Right -> Either.Right(Unit)
        }
    }
}
