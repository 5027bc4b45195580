/*
 * Every Unit emission triggers dispose on the PhysicalCardViewModel passed to the constructor.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import app.physicalcard.viewmodel.PhysicalCardViewModel

class ReloadObserver(private val viewModel: PhysicalCardViewModel) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        viewModel.dispose()
    }
}
