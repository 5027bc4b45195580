package com.galnobex.freemium.paid_plan_for_Free.ui

import app.payment.BasicDaldaLixConfig

/**
 * Ignores its input; every emission becomes a config with the default (no-op) configuration.
 */
internal object EmptyResultMapper : (Unit) -> BasicDaldaLixConfig {
    override fun invoke(unit: Unit): BasicDaldaLixConfig = BasicDaldaLixConfig()
}
