package app.db.operation

import android.net.Uri
import java.io.File

/** Reads the card photos the crop screen leaves in the cache folder (file Uris). */
object UriUtils {
    fun readBytes(uri: Uri): ByteArray = File(uri.path!!).readBytes()

    fun resolve(uri: Uri): ByteArray = readBytes(uri)
}
