package app.mitavio.screens

import app.livedata.setUnitValue
import com.galnobex.kyc.pep.categories.ui.MitaVioListViewModel
import kotlin.jvm.internal.FunctionReference

/**
 * Reference of arity 0 bound to onNavigationClick. Invoking it raises the close event on the
 * receiver.
 */
class NavigationClickAdapter(
    receiver: MitaVioListViewModel
) : FunctionReference(
    0,
    receiver,
    MitaVioListViewModel::class.java,
    "onNavigationClick",
    "onNavigationClick()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (receiver as MitaVioListViewModel).mutableCloseEvent.setUnitValue()
    }
}
