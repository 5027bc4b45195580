// Stand-in for Glide's ByteBufferUtil under its shortened name: hands on to com.bumptech.glide.util.ByteBufferUtil; b_2 is its array view of a buffer.
package j9

import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.nio.ByteBuffer

object a_2 {
    /** The class itself, read where the shortened code touches it. */
    @JvmField val a = ByteBufferUtil::class.java

    /** toFile. */
    @JvmStatic fun d(buffer: ByteBuffer, file: File) = ByteBufferUtil.toFile(buffer, file)

    /** SafeArray: a buffer's backing array with its offset and limit. */
    class b_2(@JvmField val c: ByteArray, @JvmField val a: Int, @JvmField val b: Int)
}
