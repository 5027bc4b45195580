package app.payment

import com.galnobex.core.daldalix.SuccessStateBuilder

/**
 * Generic state configuration carrying a [SuccessStateBuilder] configurer.
 */
class ExtendedDaldaLixConfig(
    val configure: (SuccessStateBuilder) -> Unit = NoOpExtendedConfigurer
) : DaldaLixConfig()
