package fetch.mapper

import fetch.options.Options
import okhttp3.HttpUrl

/** Converts a [HttpUrl] into a [String]. */
class HttpUrlToStringMapper : Mapper<HttpUrl, String> {

    override fun map(value: HttpUrl, options: Options): String {
        // Yields the URL in its encoded string form.
        return value.toString()
    }
}
