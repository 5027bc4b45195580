package kycdocuments

import binding.BindingHolder
import com.galnobex.kyc.documents_upload.ui.KycUploadStatusScreens
import events.CardEventHandler
import util.DbUtil

class KYCDocumentsUploadContent(
    private val state: CardEventHandler,
    private val onUploadClick: () -> Unit,
    private val onSkipClick: () -> Unit,
    private val changedFlags: Int,
) : Function2<BindingHolder, Int, Unit> {

    /**
     * The incoming changed argument is ignored. The captured changedFlags is passed with bit 0
     * set, e.g. 0x0004 becomes 0x0005.
     */
    override fun invoke(p1: BindingHolder, changed: Int) {
        // The upload callback is wired to the failed screen's retry action.
        KycUploadStatusScreens.uploadFailedScreen(
            viewState = state,
            onRetryUploadClick = onUploadClick,
            onSkipClick = onSkipClick,
            composer = p1,
            DbUtil.updateChangedFlags(changedFlags or 0x0001),
        )
    }
}
