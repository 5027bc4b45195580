package loaders

import java.io.InputStream

/** Opens the content of a URL as a stream. */
interface UrlLoader {
    fun openStream(urlString: String): InputStream
}
