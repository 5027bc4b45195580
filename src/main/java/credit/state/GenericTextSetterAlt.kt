package credit.state

import com.galnobex.R
import app.resources.ResourceProvider

/**
 * Can be passed directly to withDaldaLixTextValues, and it sets only primaryMessage.
 */
class GenericTextSetterAlt(private val resourceManager: ResourceProvider)
    : (TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        builder.primaryMessage = resourceManager.getString(R.string.msg_generic_error)
    }
}
