/*
 * Holds the backend's environment, version and build date, each nullable, plus the inherited error
 * fields.
 */
package com.galnobex.network_2.response

data class BackendVersion(val environment: String?,
                          val version: String?,
                          val buildDate: String?) : BaseResponse()
