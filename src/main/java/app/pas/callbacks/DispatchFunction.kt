/*
 * Serves as a result callback whose behaviour is fixed by the id given to the constructor.
 * targetClass and res are cast unchecked, so a mismatched type throws ClassCastException.
 */
package app.pas.callbacks

import app.either2.Either
import app.result.ResultProvider
import app.result.ResultWrapper
import app.ui.ValueHolder
import com.galnobex.mpsdk.api.io.AvailableFundsInfo
import com.galnobex.mpsdk.api.io.AvailableFundsListener
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import contract.ShieldView
import shield.ShieldPresenter

// 0 notifies a funds listener; any other id notifies the shield view of a successful result
class DispatchFunction(val targetClass: Any, val FunctionId: Int) : (Any?) -> Any? {

    override fun invoke(res: Any?): Any? =
        when (FunctionId) {
            // The return value of notifyFundsReceived becomes the result of invoke.
            0 -> PaymentModuleImpl.notifyFundsReceived(targetClass as AvailableFundsListener, res as AvailableFundsInfo)
            else -> {
                val holder: ValueHolder<*> = targetClass as ShieldPresenter
                val provider: ResultProvider<*, *> = res as ResultWrapper<*, *>
                val result = provider.result
                // A Left or null result leaves the view untouched, and the branch returns Unit
                // either way.
                if (result is Either.Right<*>) {
                    (holder.value as ShieldView).openSecurityPrompt()
                }
                Unit
            }


        }
}
