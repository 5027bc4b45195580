/*
 * Click callback that ends the host's flow with a Canceled result.
 */
package com.galnobex.gpay_migration.ui

internal class CancelClickHandler(
    private val host: BaseEvmeNixActivity,
) : () -> Unit {

    override fun invoke() {
        host.viewModel.emitResult(EvmeNixResult.Canceled)
    }

}
