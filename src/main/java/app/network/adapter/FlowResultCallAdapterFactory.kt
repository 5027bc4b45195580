/*
 * Adapts service methods whose return type is Single, or a subtype, wrapping an Either. The
 * factory asks Retrofit for a t_2<Response<ResponseBody>> adapter from a later factory. It hands
 * that delegate, the converters for Either's two arguments, the error mapper and the callback to
 * FlowResultCallAdapter.
 */
package app.network.adapter

import app.network.errors.ErrorMapper
import dj0.t_2
import okhttp3.ResponseBody
import org.apache.commons.lang3.reflect.TypeUtils
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Matches return types whose raw class is a Single (t_2 or Single itself) and whose first argument
 * is Either, and builds a FlowResultCallAdapter for them.
 */
class FlowResultCallAdapterFactory<ErrorT>(
    private val errorParser: ErrorMapper<ErrorT>,
    private val onErrorCallback: Function1<ErrorT, Unit>
) : BaseResultCallAdapterFactory<CallAdapter<ResponseBody, t_2<Response<ResponseBody>>>>() {

    /**
     * The && short-circuits, so the first type argument is read only when the raw class is Single
     * or a subtype.
     */
    override fun isResultType(returnType: Type, annotations: Array<Annotation>): Boolean = io.reactivex.rxjava3.core.Single::class
        .java
        .isAssignableFrom(CallAdapter.Factory.getRawType(returnType))
        && super.isResultType(
            (returnType as ParameterizedType).wrapTypeArguments().getTypeArgument(0),
            annotations
        )

    override fun createAdapter(
        responseType: ParameterizedType,
        delegate: CallAdapter<ResponseBody, t_2<Response<ResponseBody>>>,
        type: ParameterizedType,
        responseConverter: Converter<ResponseBody, Any>,
        errorConverter: Converter<ResponseBody, Any>
    ): CallAdapter<*, *> {

        return FlowResultCallAdapter(
            delegate,
            responseConverter,
            errorConverter,
            errorParser,
            onErrorCallback
        )
    }

    /**
     * Retrofit must have a later factory that accepts this type; otherwise nextCallAdapter throws
     * IllegalArgumentException when the service method is first used.
     */
    override fun getCallType(): ParameterizedType = TypeUtils.parameterize(
        t_2::class.java,
        TypeUtils.parameterize(
            Response::class.java,
            ResponseBody::class.java
        )
    )

    /**
     * The first type argument is the Either whose arguments select the error and response
     * converters.
     */
    override fun extractBodyType(type: ParameterizedType): ParameterizedType = type
        .wrapTypeArguments()
        .getTypeArgument(0) as ParameterizedType
}
