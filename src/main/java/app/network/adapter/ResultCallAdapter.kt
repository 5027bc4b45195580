/*
 * Wraps each raw Call<ResponseBody> that Retrofit passes in a new ResultCall sharing the
 * converters, parser and callback. Declaring ResponseBody as the response type makes Retrofit skip
 * body conversion, so ResultCall converts bodies itself.
 */
package app.network.adapter

import app.network.errors.ErrorMapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class ResultCallAdapter<ErrorT, ResponseT>(
    private val responseConverter: Converter<ResponseBody, ResponseT>,
    private val errorConverter: Converter<ResponseBody, ResponseT>,
    private val errorParser: ErrorMapper<ErrorT>,
    private val onErrorCallback: Function1<ErrorT, Unit>
) : CallAdapter<ResponseBody, Any> {

    override fun adapt(call: Call<ResponseBody>): Any = ResultCall(
        call,
        responseConverter,
        errorConverter,
        errorParser,
        onErrorCallback
    )
    override fun responseType(): Type = ResponseBody::class.java
}
