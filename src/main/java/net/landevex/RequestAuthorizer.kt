/*
 * Adds authorization data to a request builder before the request is built.
 */
package net.landevex

import okhttp3.Request

interface RequestAuthorizer {
    fun authorize(requestBuilder: Request.Builder)
}
