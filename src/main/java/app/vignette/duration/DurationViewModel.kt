/*
 * Holds the state for one duration row: the duration it shows, its name, description and price
 * text, and a selection value. The adapter writes these on bind, and the view holder listens to
 * the selection. The resource interface is met by passing every call on to the injected provider,
 * so a binding layout can reach strings through this view model.
 */
package app.vignette.duration

import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.resources.ResourceProvider.VarArgKey
import app.screen.BaseViewModel
import com.galnobex.vignettes.buy.duration.data.network.contract.VignetteDuration

internal class DurationViewModel(
    resourceManager: ResourceProvider,
) : BaseViewModel(), ResourceProvider {

    /**
     * Set by the adapter's onBindViewHolder before it is used; reading it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedDuration: VignetteDuration

    val resources = resourceManager

    val name = MutableLiveData<String>()
    /**
     * Each Live name refers to the same object as the field above it, so a write to either one
     * reaches the same observers.
     */
    val nameLive: MutableLiveData<String> = name
    val description = MutableLiveData<String>()
    val descriptionLive: MutableLiveData<String> = description
    val price = MutableLiveData<String>()
    val priceLive: MutableLiveData<String> = price

    private val selectedDurationSource = MutableLiveData<VignetteDuration>()
    /**
     * The getter hands out the private source itself, so a value set through it reaches the view
     * holder's observer.
     */
    val selectedDurationLive: MutableLiveData<VignetteDuration> get() = selectedDurationSource

    /////////////////////////////////////////////////////////////////
    // ResourceProvider methods
    /////////////////////////////////////////////////////////////////

    override fun argKey(index: Int): VarArgKey {
        return resources.argKey(index)
    }

    override fun VarArgKey.formatWith(arg: Any): String {
        // Inside with(resources) the innermost receiver is resources, so the call reaches its
        // member extension rather than this override, and the label keeps the key as receiver.
        return with(resources) { this@formatWith.formatWith(arg) }
    }

    override fun getDrawableId(resId: String): Int {
        return resources.getDrawableId(resId)
    }

    override fun VarArgKey.formatWithArgs(args: Array<out Any?>): String {
        // Resolves the same way as formatWith; the args array is passed on whole.
        return with(resources) { this@formatWithArgs.formatWithArgs(args) }
    }

    override fun getBoolean(booleanResId: Int): Boolean {
        return resources.getBoolean(booleanResId)
    }

    override fun getQuantityString(
        pluralsResId: Int,
        quantity: Int,
        vararg arguments: Any?
    ): String {
        // The spread passes each argument on singly rather than as one nested array.
        return resources.getQuantityString(pluralsResId, quantity, *arguments)
    }

    override fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    override fun getValue(valueId: Int): String {
        return resources.getValue(valueId)
    }

    override fun String.getStringForKey(): String? {
        // The with block again makes the call go to the provider's extension, not back into this
        // one.
        return with(resources) { this@getStringForKey.getStringForKey() }
    }

    override fun getString(resId: Int, vararg arguments: Any?): String {
        return resources.getString(resId, *arguments)
    }

    override fun getString(key: String): String? {
        return resources.getString(key)
    }

    override fun getString(key: String, vararg arguments: Any?): String? {
        // Null results from the provider are returned unchanged.
        return resources.getString(key, *arguments)
    }
}
