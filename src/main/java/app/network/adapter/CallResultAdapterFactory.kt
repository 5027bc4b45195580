/*
 * Handles service methods declared as Call<Either<E, R>>. The outer Call is checked first and then
 * the base Either test on its first argument, which is also what extractBodyType returns. It
 * requests a Call<Response<ResponseBody>> adapter from Retrofit and builds a ResultCallAdapter
 * from the converters, error parser and callback.
 */
package app.network.adapter

import app.network.errors.ErrorMapper
import app.network.errors.NetworkErrorMapper
import okhttp3.ResponseBody
import org.apache.commons.lang3.reflect.TypeUtils
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CallResultAdapterFactory<ErrorT>(
    networkErrorParser: NetworkErrorMapper,
    private val onErrorCallback: Function1<ErrorT, Unit>
) : BaseResultCallAdapterFactory<CallAdapter<ResponseBody, Response<ResponseBody>>>() {

    /**
     * The cast is unchecked: ErrorT is erased at runtime, so a mismatch shows up only where an
     * error value is used as ErrorT.
     */
    @Suppress("UNCHECKED_CAST")
    private val errorParser: ErrorMapper<ErrorT> = networkErrorParser as ErrorMapper<ErrorT>

    /**
     * The && chain short-circuits, so the first argument is read only after the type is known to
     * be a parameterized Call.
     */
    override fun isResultType(returnType: Type, annotations: Array<Annotation>): Boolean = returnType is ParameterizedType
        && Call::class.java.isAssignableFrom(CallAdapter.Factory.getRawType(returnType))
        && super.isResultType(
            returnType.wrapTypeArguments().getTypeArgument(0),
            annotations
        )

    override fun createAdapter(
        responseType: ParameterizedType,
        delegate: CallAdapter<ResponseBody, Response<ResponseBody>>,
        type: ParameterizedType,
        responseConverter: Converter<ResponseBody, Any>,
        errorConverter: Converter<ResponseBody, Any>
    ): CallAdapter<*, *> {

        // ResultCallAdapter gets the converters, parser and callback and wraps the raw call
        // itself.
        return ResultCallAdapter(
            responseConverter,
            errorConverter,
            errorParser,
            onErrorCallback
        )
    }

    override fun getCallType(): ParameterizedType = TypeUtils.parameterize(
        Call::class.java,
        TypeUtils.parameterize(
            Response::class.java,
            ResponseBody::class.java
        )
    )

    override fun extractBodyType(type: ParameterizedType): ParameterizedType {
        val bodyType = type.wrapTypeArguments().getTypeArgument(
            0
        )

        // The cast holds because isResultType already required this argument to be a parameterized
        // Either.
        return bodyType as ParameterizedType
    }
}
