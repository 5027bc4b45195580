/*
 * On each Unit event, tells the given BaseCardViewModel to clear its disposables.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import app.cards.virtual.BaseCardViewModel

class ClearDisposablesObserver(private val viewModel: BaseCardViewModel): Observer<Unit> {
    override fun onChanged(value: Unit) {
        viewModel.clearDisposables()
    }
}
