/*
 * Retrofit call adapter factory base that claims a method when its return type holds an Either,
 * and builds a call adapter for it. The final get method runs one fixed sequence. It checks the
 * type through isResultType, unwraps it through extractBodyType, looks up response-body converters
 * for Either's two type arguments, asks Retrofit for the next adapter for getCallType(), and
 * passes everything to createAdapter. Subclasses change behaviour only through these four hooks.
 */
package app.network.adapter

import app.either2.Either
import okhttp3.ResponseBody
import org.apache.commons.lang3.reflect.TypeUtils
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseResultCallAdapterFactory<DelegateAdapterT : CallAdapter<*, *>> : CallAdapter.Factory() {

    abstract fun getCallType(): ParameterizedType

    abstract fun createAdapter(
        responseType: ParameterizedType,
        delegate: DelegateAdapterT,
        type: ParameterizedType,
        responseConverter: Converter<ResponseBody, Any>,
        errorConverter: Converter<ResponseBody, Any>
    ): CallAdapter<*, *>

    abstract fun extractBodyType(type: ParameterizedType): ParameterizedType

    /**
     * Default match: a parameterized type whose raw class is Either or a subtype; the annotations
     * are not consulted.
     */
    open fun isResultType(
        returnType: Type,
        annotations: Array<Annotation>
    ): Boolean = returnType is ParameterizedType
        && Either::class.java.isAssignableFrom(CallAdapter.Factory.getRawType(returnType))

    final override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory does not handle the method, so it tries the
        // next registered factory.
        if (!isResultType(returnType, annotations)) {
            return null
        }

        val type = returnType as? ParameterizedType ?: return null

        val bodyType = extractBodyType(type)

        // Either<Error, Response>: argument 0 is the error type, argument 1 the response type
        val errorType = bodyType.wrapTypeArguments().getTypeArgument(0)
        val responseType = bodyType.wrapTypeArguments().getTypeArgument(1)

        // Converters come from Retrofit's registered converter factories and are resolved once,
        // when the adapter is built, not per request.
        val errorConverter = retrofit.responseBodyConverter<Any>(errorType, annotations)
        val responseConverter = retrofit.responseBodyConverter<Any>(responseType, annotations)

        // nextCallAdapter skips this factory and returns the first later one that accepts
        // getCallType(); the cast assumes that adapter has the subclass's delegate type.
        @Suppress("UNCHECKED_CAST")
        val callAdapter = retrofit.nextCallAdapter(this, getCallType(), annotations) as DelegateAdapterT
        val wrappedType = TypeUtils.parameterize(Response::class.java, ResponseBody::class.java)

        return createAdapter(
            wrappedType,
            callAdapter,
            bodyType,
            responseConverter,
            errorConverter
        )
    }

    /**
     * Type arguments are read through Retrofit's getParameterUpperBound, so a wildcard such as `?
     * extends Foo` resolves to Foo, and an out-of-range index throws IllegalArgumentException.
     */
    fun ParameterizedType.wrapTypeArguments() = ParameterizedTypeArgs(
        this,
        UpperBoundResolver
    )

    class ParameterizedTypeArgs(
        val value: ParameterizedType,
        val getParameterUpperBound: Function2<Int, ParameterizedType, Type>
    ) {

        fun getTypeArgument(index: Int) = getParameterUpperBound(index, value)
    }

    object UpperBoundResolver : Function2<Int, ParameterizedType, Type> {

        override fun invoke(index: Int, type: ParameterizedType): Type = CallAdapter.Factory.getParameterUpperBound(
            index,
            type
        )
    }
}
