/*
 * Adapts a call for reactive return types. It passes itself to ResponseBodyMapper and
 * ErrorCallbackInvoker, which read its public converters, errorParser and onErrorCallback. The
 * delegate comes from a later Retrofit factory and produces the raw Response values that the
 * mapper turns into Either.
 */
package app.network.adapter

import app.either2.Either
import app.network.errors.ErrorMapper
import dj0.t_2
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Response
import sj0.g_2
import sj0.l_2
import sj0.n_2
import java.lang.reflect.Type

class FlowResultCallAdapter<ErrorT, ResponseT>(
    private val delegate: CallAdapter<ResponseBody, t_2<Response<ResponseBody>>>,
    val responseConverter: Converter<ResponseBody, ResponseT>,
    val errorConverter: Converter<ResponseBody, ResponseT>,
    val errorParser: ErrorMapper<ErrorT>,
    val onErrorCallback: Function1<ErrorT, Unit>
) : CallAdapter<ResponseBody, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<ResponseBody>): Any {
        // Map the response to Either, turn failures into Left and report every Left to the callback
        val mapped = l_2(delegate.adapt(call), ResponseBodyMapper(this))
        val recovered = n_2(mapped) { throwable: Throwable -> Either.Left(errorParser.mapThrowable(throwable)) }
        // Casting to <Any?, Any?> compiles because generics are erased at runtime, which lets one
        // invoker type serve every adapter.
        return g_2(recovered, ErrorCallbackInvoker(this as FlowResultCallAdapter<Any?, Any?>))
    }

    /**
     * Declaring ResponseBody means Retrofit does no body conversion; the mapper converts bodies
     * itself.
     */
    override fun responseType(): Type = ResponseBody::class.java
}
