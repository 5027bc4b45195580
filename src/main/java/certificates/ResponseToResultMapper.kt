/*
 * Turns a Retrofit response into Either. Only status 200 yields Right with the body, and !! throws
 * if that body is null. Any other code, 204 included, yields Left wrapping the raw HTTP message.
 */
package certificates

import app.either2.Either
import errors.NetworkError
import okhttp3.ResponseBody
import result.NetworkError as ErrorResult
import retrofit2.Response as w_2

object ResponseToResultMapper : (w_2<ResponseBody>) -> Either<*, Any?> {
    override operator fun invoke(response: w_2<ResponseBody>): Either<*, Any?> {
        return response.code().let {
            if (it == 200)
                Either.Right(response.body()!!)
            else Either.Left(
                ErrorResult(NetworkError.GenericError2(Exception(response.raw().message), null))
            )

        }
    }
}
