/*
 * Each call passes the wrapped date value, paired with text, to the view model's dateEvent and
 * always returns true.
 */
package transactiondetail

import java.time.LocalDate
import app.reactive2.NullableWrapper

class ConfirmDateAction(
        private val viewModel: TransactionDetailViewModel,
        private val date: NullableWrapper<LocalDate>, private val text: String
) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.dateEvent.m(date.value to text)
        return true
    }

}
