/*
 * Writes each notes check result, error text or null, into mutableBarcode.
 */
package addcard.viewmodel

class NotesFlowCollector(
    private val viewModel: AddLoyaltyCardViewModel
) : suspend (String?) -> Unit {

    override suspend operator fun invoke(value: String?) {
        viewModel.mutableBarcode.m(value)
    }
}
