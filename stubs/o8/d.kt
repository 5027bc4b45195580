// Stand-in for Glide's Encoder under its shortened name: b is encode; hands on to com.bumptech.glide.load.Encoder.
package o8

import java.io.File

interface d<T : Any> : com.bumptech.glide.load.Encoder<T> {
    fun b(data: T, file: File, options: g_2): Boolean

    override fun encode(data: T, file: File, options: g_2): Boolean = b(data, file, options)
}
