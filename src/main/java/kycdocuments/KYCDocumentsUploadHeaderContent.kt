package kycdocuments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.galnobex.kyc.documents_upload.ui.uploadSuccessScreen
import l1.compose

class KYCDocumentsUploadHeaderContent(
    private val state: ColumnScope,
    private val onRetryUploadClick: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    /** changed is ignored: the screen is composed into p1 with state as its column. */
    override fun invoke(p1: Composer, changed: Int) {
        // onRetryUploadClick drives the success screen's close button.
        p1.compose { state.uploadSuccessScreen(onCloseClick = onRetryUploadClick) }
    }
}
