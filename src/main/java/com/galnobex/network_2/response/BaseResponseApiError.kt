/*
 * Wraps the single non-null code string that BaseResponse exposes as its error.
 */
package com.galnobex.network_2.response

data class BaseResponseApiError(val code: String)
