/*
 * Callback taking an h_2 and an Int that calls saveDocumentsScreen with the stored title, back and
 * continue callbacks, document list and loading states, and the h_2. The last argument comes from
 * b2.g_2.I0 applied to the stored flags with bit 0 set, e.g. flags 4 becomes 5.
 */
package kyc.documents

import com.galnobex.kyc.documents_needed.ui.saveDocumentsScreen
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import androidx.compose.runtime.State
import l1.h_2

class DocumentsNeededScreenContent(
    private val title: String,
    private val onBack: () -> Unit,
    private val documents: State<List<KYCVideoDocumentType>?>,
    private val onContinue: () -> Unit,
    private val showLoading: State<Boolean>,
    private val flags: Int,
) :
    Function2<h_2, Int, Unit> {
    override fun invoke(p1: h_2, p2: Int) {
        saveDocumentsScreen(
            title,
            onBack,
            documents,
            onContinue,
            showLoading,
            p1,
            b2.g_2.I0(flags or 1)
        )
    }
}
