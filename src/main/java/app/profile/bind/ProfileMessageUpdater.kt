/*
 * Sets a builder's primary message to the resource provider's string for a key, falling back to
 * the key itself, and returns null.
 */
package app.profile.bind

import com.galnobex.core.daldalix.DaldaLixBuilder
import com.galnobex.ui.settings.profile.MyProfileActivity

internal class ProfileMessageUpdater(
  private val activity: MyProfileActivity,
  private val key: String,
) : (DaldaLixBuilder) -> Any? {
  override fun invoke(builder: DaldaLixBuilder): Any? {
    builder.primaryMessage = activity.resourceProvider.getString(key) ?: key
    return null
  }
}
