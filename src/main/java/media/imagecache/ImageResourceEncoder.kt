/*
 * Holds one payload object chosen by the constructor and tagged by kind, and each method casts
 * payload to the type it needs, so a call works only on an instance built with the matching
 * payload. The ArrayPool instance (kind 1) copies a stream into a file as a Glide encoder, while
 * the others keep a string list or nested maps of float arrays.
 */
package media.imagecache

import android.os.Bundle
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import configuration.ConfigurationRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class ImageResourceEncoder : Encoder<InputStream> {
    constructor(configurationRepository: ConfigurationRepository) {
        kind = 4
        payload = configurationRepository
    }

    constructor(byteArrayPool: ArrayPool) {
        kind = 1
        payload = byteArrayPool
    }

    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        // The buffer is borrowed from the pool and handed back in finally, so it is returned on
        // success and on failure alike.
        val buffer = (payload as ArrayPool).get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, ByteArray::class.java)
        var fos: OutputStream? = null
        return try {
            fos = FileOutputStream(file)
            var read: Int
            // Only read bytes are written each pass because the last chunk may be shorter than the
            // buffer; -1 marks the end of the stream.
            while (data.read(buffer).also { read = it } != -1) {
                fos.write(buffer, 0, read)
            }
            // Closing inside try lets a failing close return false; the finally block closes again
            // for the path where an exception skipped this line.
            fos.close()
            true
        } catch (e: IOException) {
            false
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignore: IOException) {
                }
            }
            (payload as ArrayPool).put(buffer)
        }
    }

    // Tells which object payload holds; each method expects the matching kind
    val kind: Int

    var payload: Any? = null
    /**
     * Kind 2 gets an empty Bundle, 5 an empty string list, 3 leaves payload null, and any other
     * value, including 1 or 4, gets an empty HashMap.
     */
    constructor(i: Int) {
        kind = i
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 5) payload = HashMap<Any, Any>()
                else payload = ArrayList<String>()
            }
        } else {
            payload = Bundle()
        }
    }

    fun appendToList(value: Any?) {
        (payload as ArrayList<String>).add(value.toString())
    }

    /**
     * Entries read key=value, so a value of 3 with key w is stored as "w=3".
     */
    fun appendKeyValue(value: Any?, key: String?) {
        (payload as ArrayList<String>).add(key+"="+value)
    }

    /**
     * Reads payload[id][name] as a FloatArray and returns its first element; for example id a and
     * name w over {a={w=[2.5, 1.0]}} give 2.5, while a missing id or name, a null array or an
     * empty array give NaN.
     */
    fun getFloatValue(name: String?, id: Any?): Float {
        if ((payload as HashMap<*,*>).containsKey(id)) {
            val DimensionIds = (payload as HashMap<*,*>)[id] as HashMap<*,*>?
            if (DimensionIds != null && DimensionIds.containsKey(name)) {
                val DimensionValues = (DimensionIds[name] as FloatArray?) ?: return Float.NaN
                if (DimensionValues.size > 0) {
                    return DimensionValues[0]
                }
            }
        }
        return Float.NaN
    }

    /**
     * Only kind 5 prints its strings, for example [w=3, x]; every other kind uses the default
     * Object text.
     */
    override fun toString(): String {
        if (kind != 5) {
            return super.toString()
        }
        return (payload as ArrayList<*>).toString()
    }
}
