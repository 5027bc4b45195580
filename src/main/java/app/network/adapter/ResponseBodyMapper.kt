/*
 * Converts one Response into an Either by status class. Client and server errors convert the error
 * body with errorConverter into Left. Success converts the body with responseConverter into Right.
 * Any other status yields Left of errorParser.unknownError(). Converters and the parser are read
 * from the owning adapter.
 */
package app.network.adapter

import app.either2.Either
import app.extensions.toStatusCode
import app.http.status.ClientErrorStatusCode
import app.http.status.ServerErrorStatusCode
import app.http.status.SuccessStatusCode
import okhttp3.ResponseBody
import retrofit2.Response

class ResponseBodyMapper(private val callAdapter: FlowResultCallAdapter<*, *>) : Function1<
    Response<ResponseBody>,
    Any?> {

    override fun invoke(response: Response<ResponseBody>): Any? {
        return response.code().toStatusCode().let { statusCode ->
            when (statusCode) {
                is ClientErrorStatusCode -> {
                    // The !! operators throw when there is no error body or the converter returns
                    // null; in FlowResultCallAdapter that exception is turned into Left through
                    // mapThrowable.
                    val any: Any = callAdapter
                        .errorConverter
                        .convert(response.errorBody()!!)!!

                    Either.Left(any)
                }
                is SuccessStatusCode -> {
                    // An empty body or a null conversion becomes Unit
                    val any: Any = response
                        .body()?.let { responseBody ->
                            callAdapter
                                .responseConverter
                                .convert(responseBody)
                        }
                        ?: Unit

                    Either.Right(any)
                }
                is ServerErrorStatusCode -> {
                    val any: Any = callAdapter
                        .errorConverter
                        .convert(response.errorBody()!!)!!

                    Either.Left(any)
                }

                else -> {
                    // Reached for any code that toStatusCode maps outside the success,
                    // client-error and server-error classes.
                    Either.Left(callAdapter.errorParser.unknownError())
                }
            }
        }
    }
}
