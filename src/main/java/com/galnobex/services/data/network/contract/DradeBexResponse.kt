/*
 * Wraps one non-null DradeBex under the services field.
 */
package com.galnobex.services.data.network.contract

data class DradeBexResponse(
    val services: DradeBex
)
