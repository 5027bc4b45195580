/*
 * Builder step that sets only the dialog's primary message.
 */
package app.signup.profile

import com.galnobex.core.daldalix.DaldaLixBuilder

class ShowErrorMessageLambda(
    val message: String,
) : (DaldaLixBuilder) -> Unit {
    override fun invoke(builder: DaldaLixBuilder) {
        builder.primaryMessage = message
    }
}
