/*
 * Adds authorization to each outgoing request before sending it. When the request carries an
 * AuthRequestTag, the interceptor passes the X-AUTH-TOKEN response header to the token listener.
 */
package net.landevex

import auth.AuthRequestTag
import network.AuthHeaderInterceptor
import network.UserTokenSaver
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(
    requestAuthorizer: AuthHeaderInterceptor,
    authTokenSink: UserTokenSaver,
) : Interceptor {

    /**
     * The constructor parameters are stored under these interface types, so their classes must
     * implement RequestAuthorizer and AuthTokenListener.
     */
    private val requestAuthorizer: RequestAuthorizer = requestAuthorizer
    private val authTokenSink: AuthTokenListener = authTokenSink

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .apply { requestAuthorizer.authorize(this) }
            .build()

        val isAuthorizedRequest = request.tag(AuthRequestTag::class.java) != null

        val response = chain.proceed(request)

        // If the response has no X-AUTH-TOKEN header, the listener is not called.
        if (isAuthorizedRequest) {
            response
                .header("X-AUTH-TOKEN")
                ?.let(authTokenSink::onAuthToken)
        }

        return response
    }
}
