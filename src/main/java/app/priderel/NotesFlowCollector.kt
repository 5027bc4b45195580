/*
 * Copies a notes validation result into the view model's notes error.
 */
package app.priderel

suspend fun NotesFlowCollector(
    notesValue: String?,
    viewModel: EditLoyaltyCardViewModel
) {
    viewModel.notesErrorData.value = notesValue
}
