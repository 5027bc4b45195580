package kycdocuments

import binding.BindingHolder
import com.galnobex.kyc.documents_upload.ui.KycUploadStatusScreens
import events.CardEventHandler
import util.DbUtil

class KYCDocumentsUploadFooterContent(
    private val state: CardEventHandler,
    private val changedFlags: Int,
) : Function2<BindingHolder, Int, Unit> {

    /**
     * changed is ignored. Only changedFlags with bit 0 set, e.g. 0 becomes 1, reaches the
     * uploading screen.
     */
    override fun invoke(p1: BindingHolder, changed: Int) {
        KycUploadStatusScreens.uploadingScreen(
            viewState = state,
            composer = p1,
            DbUtil.updateChangedFlags(changedFlags or 0x0001),
        )
    }
}
