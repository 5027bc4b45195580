package httpclient

import okhttp3.OkHttpClient

/** Holds the OkHttp client whose calls can be cancelled together. */
interface ClientHolder {
    val okHttpClient: OkHttpClient
}
