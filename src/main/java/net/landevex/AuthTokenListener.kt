/*
 * Receives an auth token string taken from a response header.
 */
package net.landevex

interface AuthTokenListener {
    fun onAuthToken(token: String)
}
