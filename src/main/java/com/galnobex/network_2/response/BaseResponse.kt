/*
 * Base for response types, carrying an optional error object and a string detail map, both null by
 * default.
 */
package com.galnobex.network_2.response

open class BaseResponse(val error: BaseResponseApiError? = null,
                        val errorDetails: Map<String, String>? = null)
