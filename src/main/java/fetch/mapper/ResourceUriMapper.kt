package fetch.mapper

import android.net.Uri
import androidx.core.net.toUri
import fetch.options.Options

/** Converts a name-based `android.resource://` [Uri] into an id-based `android.resource://` [Uri]. */
class ResourceUriMapper : Mapper<Uri, Uri?> {
    override fun map(value: Uri, options: Options): Uri? {
        val authority = value.authority
        // Needs exactly two path segments, type then name, e.g. /drawable/icon.
        if (value.scheme != "android.resource" || authority.isNullOrBlank() || value.pathSegments.size != 2) return null

        val resources = options.context.packageManager.getResourcesForApplication(authority.orEmpty())
        val type = value.pathSegments[0]
        val name = value.pathSegments[1]
        val id = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 when nothing matches, and that throws instead of returning null.
        if (id == 0) error("Invalid android.resource URI: $value")

        return "android.resource://$authority/$id".toUri()
    }
}
