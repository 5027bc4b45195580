/*
 * Adapts Retrofit calls whose declared return type is Deferred into coroutine Deferred values. get
 * inspects the return type and picks ResponseCallAdapter when the type argument is Response<Foo>,
 * otherwise BodyCallAdapter. Each adapter enqueues the call asynchronously, completes its deferred
 * from the Retrofit callback, and cancels the HTTP call if the deferred is cancelled first.
 */
package com.galnobex.network_2

import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import app.screen.LoggerProvider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The constructor is private, so instances come only from create().
 */
class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory does not handle the type, so it moves on to
        // the next registered call adapter factory.
        if (Deferred::class.java != getRawType(returnType)) {
            return null
        }
        // A raw Deferred with no type argument fails here with IllegalStateException.
        check(returnType is ParameterizedType) {
            "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>"
        }
        // Taking the upper bound makes Deferred<out Foo> resolve to Foo, the same as
        // Deferred<Foo>.
        val responseType = getParameterUpperBound(0, returnType)

        // For example, Deferred<Response<User>> goes to ResponseCallAdapter with User as the body
        // type, while Deferred<User> goes to BodyCallAdapter with User.
        return if (getRawType(responseType) == Response::class.java) {
            check(responseType is ParameterizedType) {
                "Response must be parameterized as Response<Foo> or Response<out Foo>"
            }
            ResponseCallAdapter<Any>(getParameterUpperBound(0, responseType))
        } else {
            BodyCallAdapter(responseType)
        }
    }

    companion object {
        @JvmStatic
        fun create() = CoroutineCallAdapterFactory()
    }

    /**
     * Completes with the full Response, error statuses included; only failures reported through
     * onFailure complete it exceptionally.
     */
    class ResponseCallAdapter<T>(
        private val responseType: Type
    ) : CallAdapter<T, Deferred<out Response<T>>> {

        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = LoggerProvider.createDeferred<Response<T>>()
            // Cancel the underlying call when the deferred is cancelled
            deferred.invokeOnCompletion {
                // The completion handler also runs on normal and exceptional completion, so this
                // check limits call.cancel() to cancellation.
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Non-2xx responses still complete normally here, so callers must check
                    // isSuccessful themselves.
                    deferred.complete(response)
                }
            })
            return deferred
        }
    }

    /**
     * Unwraps the body, turning any non-2xx status into an exception.
     */
    class BodyCallAdapter(
        private val responseType: Type
    ) : CallAdapter<Any, Deferred<out Any>> {

        override fun responseType() = responseType

        override fun adapt(call: Call<Any>): Deferred<Any> {
            val deferred = LoggerProvider.createDeferred<Any>()
            // Cancel the underlying call when the deferred is cancelled
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        // A successful response without a body completes with Unit for a Unit
                        // type, and fails otherwise, since no value of the declared type exists.
                        val body = response.body()
                        when {
                            body != null -> deferred.complete(body)
                            responseType == Unit::class.java -> deferred.complete(Unit)
                            else -> deferred.completeExceptionally(
                                NullPointerException("Response body was null")
                            )
                        }
                    } else {
                        // The HttpException carries the response, so callers can still read its
                        // status code and error body.
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }
}
