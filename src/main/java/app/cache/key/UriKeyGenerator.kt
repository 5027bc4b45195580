/*
 * Builds a cache key from a URI's string form; android.resource URIs also get '-' plus the
 * night-mode bits of uiMode, so light and dark configurations get separate keys.
 */
package app.cache.key

import android.content.res.Configuration
import android.net.Uri
import app.cache.request.KeyContext

public class UriKeyGenerator : KeyGenerator2<Uri> {

    public override fun generateKey(data: Uri, keyContext: KeyContext): String {
        return if (data.scheme == "android.resource") {
            data.toString()+ "-" + (keyContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            } else {
                data.toString()
            }
        }


}
