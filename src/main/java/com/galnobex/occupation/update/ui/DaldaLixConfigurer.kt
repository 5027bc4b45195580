/*
 * Stateless function object that turns on a SuccessStateBuilder's auto-close and sets TrueSupplier
 * as its auto-close action.
 */
package com.galnobex.occupation.update.ui

import com.galnobex.core.daldalix.SuccessStateBuilder

/**
 * Being a Function1, this singleton can be passed wherever a (SuccessStateBuilder) -> Unit lambda
 * is expected.
 */
object DaldaLixConfigurer : Function1<SuccessStateBuilder, Unit> {
    override fun invoke(builder: SuccessStateBuilder) {
        with(builder) {
            autoClose = true
            autoCloseAction = TrueSupplier
        }
    }
}
