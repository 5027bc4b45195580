package dashboard.ui

import androidx.compose.runtime.internal.ComposableLambda

object DashboardComposables {

    /**
     * Kept as a static field so every caller shares one wrapped InfoIconComposable.
     */
    @JvmField
    val infoIconLambda: ComposableLambda = s1.b_2.c(-1093144817, InfoIconComposable.instance, false)

    init {
        s1.b_2.c(1229221875, BitcoinCardComposable.instance, false)
    }
}
