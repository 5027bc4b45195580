package fetch.mapper

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import fetch.options.Options

/** Converts a [Int] (resource id) into a [Uri]. */
class ResourceIdToUriMapper : Mapper<Int, Uri?> {

    override fun map(value: Int, options: Options): Uri? {
        return try {
            // An unknown id throws NotFoundException, caught below, so both failure paths return
            // null.
            if (options.context.resources.getResourceEntryName(value) != null) {
                "android.resource://${options.context.packageName}/$value".toUri()
            } else {
                null
            }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
