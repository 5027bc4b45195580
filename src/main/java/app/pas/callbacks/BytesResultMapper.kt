package app.pas.callbacks

import app.either2.Either
import com.google.android.gms.common.util.Hex

// Maps a successful byte array result to a string result; failures pass through
class BytesResultMapper : (Either<*, *>) -> Either<*, *> {
    /**
     * Throws ClassCastException when a Right holds anything other than a ByteArray.
     */
    override fun invoke(obj: Either<*, *>): Either<*, *> =
        when (obj) {
            is Either.Left<*> -> obj
            is Either.Right<*> -> Either.Right(Hex.bytesToStringUppercase(obj.value as ByteArray))
        }

}
