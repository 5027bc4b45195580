package app.interceptor

import okhttp3.Interceptor

/** An interceptor that prepares each request of a client. */
interface RequestInterceptor : Interceptor
