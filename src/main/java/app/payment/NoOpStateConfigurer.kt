package app.payment

import com.galnobex.core.daldalix.ErrorDialogBuilder

/**
 * No-op configurer used by default in [BasicDaldaLixConfig].
 */
val NoOpStateConfigurer: (ErrorDialogBuilder) -> Unit = {}
