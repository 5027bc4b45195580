/*
 * Carries a BaseResponse as a Throwable, so an API error response can be thrown.
 */
package com.galnobex.network_2.exception

import com.galnobex.network_2.response.BaseResponse

class CustomAPIException(
    val response: BaseResponse,
) : Throwable()
