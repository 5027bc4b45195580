package kycdocuments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.galnobex.kyc.documents_upload.ui.uploadFailedScreen
import l1.compose

class KYCDocumentsUploadContent(
    private val state: ColumnScope,
    private val onUploadClick: () -> Unit,
    private val onSkipClick: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    /** changed is ignored: the screen is composed into p1 with state as its column. */
    override fun invoke(p1: Composer, changed: Int) {
        // The upload callback is wired to the failed screen's retry action.
        p1.compose { state.uploadFailedScreen(onRetryClick = onUploadClick, onCancelClick = onSkipClick) }
    }
}
