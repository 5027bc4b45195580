package app.di2

import com.galnobex.GalnoBex
import okio.Path.Companion.toOkioPath

class DiskCacheProvider(val app: GalnoBex) : Function0<Any> {

    override fun invoke(): Any {
        return g7.a_2.a_3().apply {
            val cacheDir = app.cacheDir
            a = pk0.a_2.g0(cacheDir, "coil").toOkioPath()
            c = 0.0
            // 250 * 1024 * 1024 = 262,144,000 bytes; the L keeps it Long.
            f = 250 * 1024 * 1024L
        }.a()
    }
}
