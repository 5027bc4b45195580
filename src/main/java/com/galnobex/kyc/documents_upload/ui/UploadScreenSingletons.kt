package com.galnobex.kyc.documents_upload.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** The upload screen's content lambdas that capture nothing, made once. */
object UploadScreenSingletons {
    val loadingContent: @Composable ColumnScope.() -> Unit = { uploadingScreen() }
}
