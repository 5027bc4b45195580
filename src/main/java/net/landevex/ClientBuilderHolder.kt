/*
 * Holds one shared default OkHttpClient, built on first access and then reused.
 */
package net.landevex

import okhttp3.OkHttpClient

val clientBuilder: OkHttpClient by lazy {
    OkHttpClient.Builder().build()
}
