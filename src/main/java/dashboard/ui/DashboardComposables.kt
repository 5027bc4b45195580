/*
 * Holds infoIconLambda, built from InfoIconComposable's shared instance. Initializing the object
 * also wraps BitcoinCardComposable's instance.
 */
package dashboard.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object DashboardComposables {

    @JvmField
    val infoIconLambda: ComposableLambda = composableLambdaInstance(-1093144817, false, InfoIconComposable.instance)

    init {
        composableLambdaInstance(1229221875, false, BitcoinCardComposable.instance)
    }
}
