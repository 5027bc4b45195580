package app.payment

import com.galnobex.core.daldalix.ErrorDialogBuilder

/**
 * No-op configurer applied by [DaldaLixView.DaldaLixViewDefaults.applyDefaultState].
 */
val NoOpLoadingConfigurer: (ErrorDialogBuilder) -> Unit = {}
