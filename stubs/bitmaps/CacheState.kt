// Stand-in for Coil's file-descriptor counter under a shortened name: the open descriptors of this process and when they were last counted.
package bitmaps

import java.io.File

object CacheState {
    val lock = Any()
    val dir = File("/proc/self/fd")
    var count = 30
    var time = 0L
    var flag = true
}
