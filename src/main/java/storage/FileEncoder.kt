package storage

import java.io.File

/** Writes one value to a file; false when the write failed. */
interface FileEncoder {
    fun writeBuffer(data: Any, file: File, options: EncodeOptions): Boolean
}
