/*
 * Turns a successful byte array into an uppercase hex string and passes a Left error through
 * unchanged; for example, bytes 0x0A and 0xFF become "0AFF".
 */
package app.pas.callbacks

import app.either2.Either
import com.google.android.gms.common.util.Hex
import result.ApiResult

class ByteArrayToStringMapper : (Either<ApiResult<*>, ByteArray>) -> Either<ApiResult<*>, String> {
    override fun invoke(i: Either<ApiResult<*>, ByteArray>): Either<ApiResult<*>, String> {
        return when (i) {
            is Either.Left -> i
            is Either.Right -> Either.Right(Hex.bytesToStringUppercase(i.value))
        }
    }
}
