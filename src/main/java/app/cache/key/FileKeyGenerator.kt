/*
 * Builds a file's cache key from its path, adding ':' and the last-modified time when
 * includeLastModified is true.
 */
package app.cache.key

import java.io.File
import app.cache.request.KeyContext

public class FileKeyGenerator(
    private val includeLastModified: Boolean
) : KeyGenerator2<File> {

    public override fun generateKey(data: File, keyContext: KeyContext): String {
        return if (includeLastModified) data.path + ':' + data.lastModified() else data.path
    }
}
