/*
 * Wraps a raw Call<ResponseBody> as a Call<Either<E, R>> and always delivers Response.success
 * carrying the Either. HTTP errors therefore arrive as Left values, never through onFailure. Both
 * enqueue and execute build the Either, and both rely on parseError to choose error conversion by
 * status class. Control methods forward to the wrapped call.
 */
package app.network.adapter

import app.either2.Either
import app.extensions.toStatusCode
import app.http.status.ClientErrorStatusCode
import app.http.status.ServerErrorStatusCode
import app.http.status.SuccessStatusCode
import app.http.status.UnknownStatusCode
import app.network.errors.ErrorMapper
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response

class ResultCall<ErrorT, ResponseT>(
    private val delegateCall: Call<ResponseBody>,
    private val responseConverter: Converter<ResponseBody, ResponseT>,
    private val errorConverter: Converter<ResponseBody, ResponseT>,
    private val errorParser: ErrorMapper<ErrorT>,
    private val onErrorCallback: Function1<ErrorT, Unit>
) : Call<Either<ErrorT, ResponseT>> {

    override fun enqueue(callback: Callback<Either<ErrorT, ResponseT>>) {
        delegateCall.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The try covers body conversion and parseError, so a converter exception or a
                // failed !! becomes Left through mapThrowable instead of escaping the callback.
                val result: Either<ErrorT, ResponseT> = try {
                    // isSuccessful means a 2xx code; other codes, such as 404, go to parseError.
                    if (response.isSuccessful) {
                        // An empty body or a null conversion becomes Unit
                        val any: Any = response
                            .body()?.let { responseBody ->
                                responseConverter
                                    .convert(responseBody)
                            }
                            ?: Unit

                        // When the body is null, Unit is cast to ResponseT; erasure lets this pass
                        // here, and a mismatch fails only where the caller uses the value.
                        @Suppress("UNCHECKED_CAST")
                        val t = any as ResponseT

                        Either.Right(t)
                    } else {
                        val errorT: ErrorT = parseError(response)

                        Either.Left(errorT)
                    }
                } catch (exception: Throwable) {
                    Either.Left(
                        errorParser
                            .mapThrowable(exception)
                    )
                }

                (result as? Either.Left)?.let { onErrorCallback(it.value) }

                // Wrapping in Response.success means the caller's onFailure is never invoked by
                // this class.
                callback.onResponse(
                    this@ResultCall,
                    Response.success(result)
                )
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                // HttpException carries a response, so its error body is parsed like a non-2xx
                // reply; other throwables go to the mapper.
                val any: ErrorT = when (t) {
                    is HttpException -> {
                        @Suppress("UNCHECKED_CAST")
                        parseError(t.response() as Response<ResponseBody>)!!
                    }

                    else -> {
                        errorParser.mapThrowable(t)!!
                    }
                }

                callback.onResponse(
                    this@ResultCall,
                    Response.success(
                        Either.Left(any)
                    )
                )
            }
        })
    }

    /**
     * Cancelling or querying this call acts on the wrapped HTTP call directly.
     */
    override fun isExecuted(): Boolean = delegateCall.isExecuted
    override fun cancel(): Unit = delegateCall.cancel()
    override fun isCanceled(): Boolean = delegateCall.isCanceled
    /**
     * The clone reuses the converters and parser but gets UnitFunction, so its Left results do not
     * reach the original onErrorCallback.
     */
    override fun clone(): Call<Either<ErrorT, ResponseT>> = ResultCall(
        delegateCall.clone(),
        responseConverter,
        errorConverter,
        errorParser,
        UnitFunction
    )
    override fun request(): Request = delegateCall.request()
    override fun timeout(): Timeout = delegateCall.timeout()

    /**
     * Runs synchronously with no try block, so exceptions from the wrapped call or the converters
     * propagate to the caller; a success response needs a non-null body here.
     */
    override fun execute(): Response<Either<ErrorT, ResponseT>> {
        val response = delegateCall.execute()
        val result: Either<ErrorT, ResponseT> =
            if (response.isSuccessful) {
                val any: Any = responseConverter
                    .convert(response.body()!!)!!

                @Suppress("UNCHECKED_CAST")
                val t = any as ResponseT

                Either.Right(t)
            } else {
                val errorT: ErrorT = parseError(response)

                Either.Left(errorT)
            }

        (result as? Either.Left)?.let { onErrorCallback(it.value) }

        return Response.success(result)
    }

    /**
     * The when covers four status classes. Client and server errors convert the error body, while
     * success and unknown codes use errorParser.unknownError(). For example, 500 goes to the
     * server branch and is converted through errorConverter.
     */
    private fun parseError(response: Response<ResponseBody>): ErrorT = response.code().toStatusCode().let { statusCode ->
        when (statusCode) {
            is ClientErrorStatusCode -> {
                val any: Any = errorConverter
                    .convert(response.errorBody()!!)!!

                @Suppress("UNCHECKED_CAST")
                any as ErrorT
            }

            is SuccessStatusCode -> {
                val any: Any = errorParser.unknownError()!!

                @Suppress("UNCHECKED_CAST")
                any as ErrorT
            }

            is ServerErrorStatusCode -> {
                // This branch keeps the converter result nullable, so a null conversion is
                // returned as the error value.
                val any: Any? = errorConverter
                    .convert(response.errorBody()!!)

                @Suppress("UNCHECKED_CAST")
                any as ErrorT
            }

            is UnknownStatusCode -> {
                val any: Any = errorParser.unknownError()!!

                @Suppress("UNCHECKED_CAST")
                any as ErrorT
            }
        }
    }
}
