package com.galnobex.loyalty_cards.issue_card.ui

import androidx.compose.runtime.Composer
import stateflow.collectAsStateOf

class IssueLoyaltyCardContent(private val fragment: IssueLoyaltyCardFragment): (Composer, Int) -> Unit{
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Composes unless the inputs are unchanged and the composer is skipping
        if ((p2 and 11) != 2 || !p1.skipping) {
            val id = fragment.viewModel
            IssueCardScreen(
                title = id.title,
                screenData = id.uiState.collectAsStateOf(),
                onFilledField = OnFilledFieldReference(id),
                onChange = FieldUpdateHandler(fragment),
                linkClickHandler = ConsentLinkOpener(fragment),
                descriptionTitle = id.subtitle,
                submitEnabled = id.canSubmit.collectAsStateOf(),
                onActionButtonClick = OnActionButtonClickReference(id),
                onNavigationIconClick = OnBackPressedAction(fragment),)
        } else {
            // A skipped body must still skip its group so the composer stays aligned.
            p1.skipToGroupEnd()
        }
    }

}
