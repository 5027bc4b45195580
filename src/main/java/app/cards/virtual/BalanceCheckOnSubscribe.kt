/*
 * Checks a balance against an issuing fee when the stream is subscribed and decides how the stream
 * proceeds. A zero balance posts the activate dialog, and a balance below the fee posts the
 * insufficient funds dialog. Both dialog builders receive the emitter, and this code neither emits
 * nor completes in those cases. A balance that covers the fee emits a success resource carrying
 * the fee.
 */
package app.cards.virtual

import com.galnobex.domain.money.Money
import app.dialogs.dialogValues
import mathutils.scaledBigDecimal
import app.resource.Resource
import app.resource.Status2

internal class BalanceCheckOnSubscribe<T>(
    val balance: Money,
    val viewModel: EmptyVirtualCardViewModel,
    val issuingFee: Money
) : dj0.i_2<Resource<Money>> {
    override fun g(emitter: oj0.h_2.b_2<Resource<Money>>) {
        when {
            // The comparison uses compareTo against a zero of the same scale, so a balance such as
            // 0.00 counts as zero.
            balance.value.compareTo(scaledBigDecimal(0, balance.value.scale())) == 0 -> viewModel.dialogEvents.value =
                dialogValues(
                    viewModel.ActivateDialogBuilder(
                        emitter
                    )
                )

            // Zero is checked first, so a zero balance always gets the activate dialog. A balance
            // of 5 with a fee of 10 lands here, while a balance of 10 with a fee of 10 falls
            // through to success.
            balance.value < issuingFee.value -> viewModel.dialogEvents.value =
                dialogValues(
                    viewModel.InsufficientFundsDialogBuilder(
                        emitter
                    )
                )

            else -> {
                // A balance that covers the fee passes the fee on once, then the emitter completes.
                emitter.b(Resource(Status2.SUCCESS, issuingFee, null))
                emitter.onComplete()
            }
        }
    }
}
