package app.payment

import com.galnobex.core.daldalix.SuccessStateBuilder

/**
 * No-op configurer used by default in [ExtendedDaldaLixConfig].
 */
val NoOpExtendedConfigurer: (SuccessStateBuilder) -> Unit = {}
