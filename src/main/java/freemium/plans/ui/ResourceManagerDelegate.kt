/*
 * Footer view model that forwards every ResourceProvider call to the wrapped provider.
 */
package freemium.plans.ui

import androidx.databinding.BaseObservable
import app.resources.ResourceProvider
import com.galnobex.R

class ResourceManagerDelegate(
    private val resourceManager: ResourceProvider
) : BaseObservable(), ResourceProvider by resourceManager {
    /**
     * Evaluated once at construction, so later resource changes do not update it.
     */
    val hasBottomText = resourceManager.getValue(R.string.my_plan_list_bottom_text).isNotEmpty()
}
