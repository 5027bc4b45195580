/*
 * Builds the issue-card screen's composable content. Each composition reads the fragment's view
 * model and collects its uiState and canSubmit flows as Compose state. It then passes those to
 * IssueCardScreen with callback objects: field edits and the button go to the view model, and
 * consent and back actions go to the fragment.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState as collectAsStateOf
import l1.compose

class IssueLoyaltyCardContent(private val fragment: IssueLoyaltyCardFragment): (Composer, Int) -> Unit{
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Composes unless the inputs are unchanged and the composer is skipping
        if ((p2 and 11) != 2 || !p1.skipping) {
            val id = fragment.viewModel
            p1.compose {
            IssueCardScreen(
                title = id.title,
                state = id.uiState.collectAsStateOf(),
                onFieldChanged = OnFilledFieldReference(id),
                onConsentChanged = FieldUpdateHandler(fragment),
                onConsentClicked = ConsentLinkOpener(fragment),
                buttonTitle = id.subtitle,
                isButtonEnabled = id.canSubmit.collectAsStateOf(),
                onButtonClicked = OnActionButtonClickReference(id),
                onNavigationClick = OnBackPressedAction(fragment),)
            }
        } else {
            // Skipping leaves the group's previously composed content in place, without reading
            // the view model again.
            p1.skipToGroupEnd()
        }
    }

}
