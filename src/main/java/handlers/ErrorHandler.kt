package handlers

import com.galnobex.mpsdk.api.io.exception.CommonNetworkException

/** Receives a failed call's error as the exception the screens show. */
typealias ErrorHandler = (CommonNetworkException) -> Unit
