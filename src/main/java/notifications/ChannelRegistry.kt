/*
 * Returns the prebuilt ForegroundInfo stored under a key, and null for any key the map lacks.
 */
package notifications

import app.work.notification.ForegroundInfoFactory
import androidx.work.ForegroundInfo as ChannelMeta

class ChannelRegistry(
    byKey: LinkedHashMap<String, ChannelMeta>
) : ForegroundInfoFactory {

    private val byKey: Map<String, ChannelMeta> = byKey

    override fun createForegroundInfo(key: String): ChannelMeta? {
        return byKey[key]
    }
}
