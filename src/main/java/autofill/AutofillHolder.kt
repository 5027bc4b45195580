/*
 * Pairs a view with its ContactlessProfileFactory tree, resolves that view's AutofillManager at
 * construction and fails fast when the service is absent, then marks the view important for
 * autofill.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package autofill

import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.ui.autofill.AutofillTree as ContactlessProfileFactory
import app.compat2.AutofillCompat

internal class AutofillHolder(
    val view: View,
    val autofillTree: ContactlessProfileFactory
) : AutofillHost {
    val autofillManager: AutofillManager = view.context.getSystemService(AutofillManager::class.java)
        ?: error("Autofill service could not be located.")

    init {
        AutofillCompat.makeImportantForAutofill(view)
    }
}
