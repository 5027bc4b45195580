package fetch.mapper

import fetch.options.Options
import java.nio.ByteBuffer

/** Wraps a [ByteArray] in a [ByteBuffer]. */
class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(value: ByteArray, options: Options): ByteBuffer {
        // The buffer shares the array, so later writes to it show through.
        return ByteBuffer.wrap(value)
    }
}
