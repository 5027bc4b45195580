/*
 * Runs a deferred call in a coroutine and reports its progress to a callback as Resource values:
 * loading first, then either success with the response or a failure. Connectivity is checked
 * before the call is awaited, and BaseResponse results are screened for auth and lock codes. Every
 * exception goes to handleHttpException, which maps timeouts, HTTP 401 and 403, and error bodies
 * to failures, and notifies the session controller of lock, permission and session problems.
 */
package com.galnobex.network_2

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2
import app.api.ApiErrorCode
import app.resource.Resource
import app.resource.Status
import com.google.gson.Gson
import com.galnobex.GalnoBex
import com.galnobex.mpsdk.api.io.exception.AccountLockedException
import com.galnobex.mpsdk.api.io.exception.NoNetworkException
import com.galnobex.network.SessionNetworkController
import com.galnobex.network_2.exception.CustomAPIException
import com.galnobex.network_2.response.BaseResponse
import com.galnobex.network_2.response.BaseResponseApiError
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response as w_2

@Suppress("IMPLICIT_CAST_TO_ANY")
internal class CallHandler<RESPONSE>(
    private val gson: Gson = Gson(),
    private val scope: CoroutineScope,
    private val sessionNetworkController: SessionNetworkController
) {
    /**
     * Must be assigned before makeCall. Otherwise the access fails inside the coroutine and is
     * reported as a failure.
     */
    lateinit var client: Deferred<RESPONSE>

    /**
     * Delivers updates on the IO dispatcher instead of the main one.
     */
    fun makeCall(update: ((Resource<RESPONSE>) -> Unit)) {
        launch(Dispatchers.IO, update)
    }

    /**
     * Delivers updates on the main dispatcher into the returned LiveData.
     */
    fun makeCall(): LiveData<Resource<RESPONSE>> {
        val result = n0_2<Resource<RESPONSE>>()
        launch(update = { result.m(it) })
        return result
    }

    private fun launch(
        postOnContext: CoroutineContext = Dispatchers.Main,
        update: ((Resource<RESPONSE>) -> Unit)
    ) {

        scope.launch {
            try {

                withContext(postOnContext) { update(Resource(Status.LOADING, null, null)) }

                // Runs after the loading update, so an offline device sees loading before the
                // NoNetworkException failure.
                checkNetwork()

                val response = client.await()

                // Only BaseResponse results carry an error field to screen; other types go
                // straight to success.
                if (response is BaseResponse) {
                    checkGenericErrors(response)
                }

                withContext(postOnContext) { update(Resource(Status.SUCCESS, response, null)) }

            } catch (e: Exception) {
                withContext(postOnContext) { handleHttpException(e, update) }

            }
        }


    }

    /**
     * Turns an error code in an otherwise successful body into an exception, so it is reported as
     * a failure. AccountLockedException also makes handleHttpException notify the session
     * controller.
     */
    fun checkGenericErrors(response: BaseResponse) {
        when {
            response.error?.code == ApiErrorCode.AUTH_FAILED.name -> throw IllegalStateException("Authentication failed!")
            response.error?.code == ApiErrorCode.ACCOUNT_LOCKED.name -> throw AccountLockedException()
        }
    }

    fun checkNetwork() {
        val cm = GalnoBex.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as
                ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (!isConnected) {
            throw NoNetworkException()
        }
    }

    fun handleHttpException(e: Exception, update: (Resource<RESPONSE>) -> Unit) {
        if (e is SocketTimeoutException) {
            update(Resource.failure(CustomAPIException(BaseResponse(BaseResponseApiError("CONNECTION_TIMEOUT")))))
            return
        }

        if (e is NoNetworkException) {
            update(Resource.failure(e))
            return
        }

        // Any other exception, such as the auth failure from checkGenericErrors, is reported as it
        // is.
        val httpException = e as? HttpException ?: run {
            if (e is AccountLockedException) sessionNetworkController.onAccountLocked()
            update(Resource.failure(e))
            return
        }

        val response: w_2<*>? = httpException.response()
        val code = response?.code()
        // For example, a 401 yields "SESSION_EXPIRED" and a 403 body with code "ACCOUNT_LOCKED"
        // yields that code. Other statuses, or a 403 body without a code, give null and fall
        // through to parsing the error body.
        val errorCode = when (code) {
            403 -> {
                val errorJson = response?.errorBody()?.string()
                val error = gson.fromJson(
                    errorJson,
                    BaseResponse::class.java
                )?.error?.code
                when (error) {
                    "ACCOUNT_LOCKED" -> sessionNetworkController.onAccountLocked()
                    "INSUFFICIENT_PERMISSIONS" -> sessionNetworkController.onInsufficientPermissions()
                }
                error
            }
            401 -> {
                sessionNetworkController.onUnauthenticated()
                "SESSION_EXPIRED"
            }
            else -> {
                null
            }
        }

        if (errorCode != null) {
            update(Resource.failure(CustomAPIException(BaseResponse(BaseResponseApiError(errorCode)))))
            return
        }


        val errorJson = response?.errorBody()?.string()
        dp0.a_2.a.c("Parsed error json: $errorJson")
        try {
            val baseResponse =
                gson.fromJson(
                    errorJson,
                    BaseResponse::class.java
                )

            // With a response, the parsed body is wrapped in CustomAPIException; without one, the
            // original exception is passed on.
            update(Resource.failure(if (response != null) CustomAPIException(baseResponse) else e))
        } catch (ex: Exception) {
            // A body Gson cannot parse reports the parse exception instead of the HTTP error.
            update(Resource.failure(ex))
        }
    }
}
