package fetch.mapper

import android.net.Uri
import fetch.options.Options
import java.io.File

/** Converts a [Uri] into a [File]. */
class UriToFileMapper : Mapper<Uri, File?> {

    override fun map(value: Uri, options: Options): File? {
        // Asset URIs are excluded; only scheme-less or file URIs map to a file
        return if (!(value.scheme == "file" && value.pathSegments.firstOrNull() == "android_asset") &&
            (value.scheme == null || value.scheme == "file")
        ) {
            // A path needs a slash and at least one segment; otherwise null.
            if (value.path?.contains('/') == true && value.pathSegments.firstOrNull() != null) {
                if (value.scheme != "file") {
                    // A URI without a scheme uses its whole string as the file path.
                    File(value.toString())
                } else {
                    // A file URI drops its scheme and keeps only the decoded path.
                    value.path?.let { File(it) }
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
