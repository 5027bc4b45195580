/*
 * Calls u5_2.a with a background color read from the current Colors and with a composable lambda
 * wrapping PaymentContent for the same fragment. The group is skipped when the masked change flags
 * equal 2 and the composer is skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.payment.authorize

import androidx.compose.runtime.internal.composableLambda
import l1.*
import f1.*
import androidx.compose.runtime.Composer
import f1.q_2
import f1.u5_2
import androidx.compose.material.Colors

internal class PaymentSurfaceContent(
    private val viewModel: AuthorizePaymentDialogFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            u5_2.a(null, null, (composer.consume(q_2.a_5) as Colors).background.value.toLong(), 0L, null, 0f, composableLambda(composer, -838708662, true, PaymentContent(this.viewModel)), composer, 1572864, 59)
            return
        }
        composer.skipToGroupEnd()
    }
}
