package app.payment

import com.galnobex.core.daldalix.ErrorDialogBuilder

/**
 * Generic state configuration carrying an [ErrorDialogBuilder] configurer.
 */
class BasicDaldaLixConfig(
    val configure: (ErrorDialogBuilder) -> Unit = NoOpStateConfigurer
) : DaldaLixConfig()
