package app.mitavio.screens

import app.livedata.setUnitValue
import com.galnobex.kyc.pep.categories.ui.MitaVioListViewModel

/**
 * Stands for the view model's onNavigationClick: invoking it raises the close event on the
 * receiver.
 */
class NavigationClickAdapter(
    private val receiver: MitaVioListViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.closeEvent.setUnitValue()
    }
}
