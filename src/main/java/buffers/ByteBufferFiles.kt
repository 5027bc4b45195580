package buffers

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer

object ByteBufferFiles {
    /** Writes the whole buffer, from its start, to [file]; the buffer's position is reset first. */
    @JvmStatic
    fun writeToFile(buffer: ByteBuffer, file: File) {
        buffer.position(0)
        RandomAccessFile(file, "rw").use { raf ->
            raf.setLength(0)
            raf.channel.write(buffer)
            raf.channel.force(false)
        }
    }
}
