/*
 * Supplies the composable content for KYCDocumentsNeededFragment: it passes the title string, a
 * BackPressHandler, the view model's documentsNeeded and loading adapted through b3.a_2.w0, and a
 * new ContinueClickFunction into saveDocumentsScreen.
 */
package com.galnobex.kyc.documents_needed.ui

import l1.*
import com.galnobex.R
import kotlin.jvm.internal.Lambda
import l1.h_2

class SaveDocumentsContentLambda(val fragment: KYCDocumentsNeededFragment) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    override operator fun invoke(composer: h_2, changed: Int) {
        // changed and 11 equal to 2 means bit 1 is set with bits 0 and 3 clear; only then can
        // composer.i() lead to a skip.
        if ((changed and 11) == 2 && composer.i()) {
            composer.E()
        } else {
            val title = b2.g_2.x0(R.string.saveDocumentsTitle, composer)
            val fragment = this.fragment
            val onBack = BackPressHandler(fragment)
            val documentsNeeded = fragment.viewModel.documentsNeeded
            composer.u(-2027206144)
            val documents = b3.a_2.w0(documentsNeeded, documentsNeeded.value, composer)
            composer.I()
            // changed 0 leaves all five slots for saveDocumentsScreen to fill itself, and loading
            // is adapted with true as its starting value.
            saveDocumentsScreen(
                title = title,
                onBack = onBack,
                documents = documents,
                onContinue = ContinueClickFunction(fragment.viewModel)::invoke,
                showLoading = b3.a_2.w0(fragment.viewModel.loading, true, composer),
                composer = composer,
                changed = 0
            )
        }
    }

}
