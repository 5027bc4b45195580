package app.payment

import com.galnobex.core.daldalix.SuccessStateBuilder

/**
 * No-op configurer for a [SuccessStateBuilder].
 */
val NoOpExtendedLoadingConfigurer: (SuccessStateBuilder) -> Unit = {}
