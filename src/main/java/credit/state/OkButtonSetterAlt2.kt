package credit.state

import com.galnobex.R
import app.resources.ResourceProvider

/**
 * Can be passed directly to withDaldaLixButtonValues, and it sets only the primary text.
 */
class OkButtonSetterAlt2(private val resourceManager: ResourceProvider)
    : (ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        builder.primaryButtonText = resourceManager.getString(R.string.ok)
    }
}
