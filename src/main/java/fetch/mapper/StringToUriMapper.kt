package fetch.mapper

import android.net.Uri
import androidx.core.net.toUri
import fetch.options.Options

/** Converts a [String] into a [Uri]. */
class StringToUriMapper : Mapper<String, Uri> {
    override fun map(value: String, options: Options): Uri {
        // Uri parsing does not validate, so a malformed string still yields a Uri.
        return value.toUri()
    }
}
