package kycdocuments

import binding.BindingHolder
import com.galnobex.kyc.documents_upload.ui.KycUploadStatusScreens
import events.CardEventHandler
import util.DbUtil

class KYCDocumentsUploadHeaderContent(
    private val state: CardEventHandler,
    private val onRetryUploadClick: () -> Unit,
    private val changedFlags: Int,
) : Function2<BindingHolder, Int, Unit> {

    /**
     * changed is ignored. changedFlags is forwarded with bit 0 forced on, e.g. 0x0002 becomes
     * 0x0003.
     */
    override fun invoke(p1: BindingHolder, changed: Int) {
        // onRetryUploadClick drives the success screen's continue action.
        KycUploadStatusScreens.uploadSuccessScreen(
            viewState = state,
            onContinueClick = onRetryUploadClick,
            composer = p1,
            DbUtil.updateChangedFlags(changedFlags or 0x0001),
        )
    }
}
