/*
 * Renewal view models must emit a card token and expose a token result holder.
 */
package app.renew

import androidx.lifecycle.n0_2
import app.screen.BaseViewModel

abstract class RenewViewModelBase : BaseViewModel() {
    abstract fun emitToken()
    abstract fun getTokenResult(): n0_2<*>
}
