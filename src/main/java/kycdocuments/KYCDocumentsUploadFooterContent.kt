package kycdocuments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.galnobex.kyc.documents_upload.ui.uploadingScreen
import l1.compose

class KYCDocumentsUploadFooterContent(
    private val state: ColumnScope,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    /** changed is ignored: the screen is composed into p1 with state as its column. */
    override fun invoke(p1: Composer, changed: Int) {
        p1.compose { state.uploadingScreen() }
    }
}
