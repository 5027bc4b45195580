package norvatra

import app.physicalcard.viewmodel.ScreenState

/**
 * Builds DaldaLixValues from resource ids: the title and description as the primary and secondary
 * messages, the positive and negative buttons as the primary and secondary buttons.
 * screenState and isImportantForAccessibility have no field in DaldaLixValues and are not kept.
 */
@Suppress("UNUSED_PARAMETER")
fun DaldaLixValues(
    titleTextId: Int,
    descriptionTextId: Int = 0,
    iconId: Int = 0,
    positiveButtonTextId: Int = 0,
    screenState: ScreenState? = null,
    negativeButtonTextId: Int = 0,
    isImportantForAccessibility: Boolean = false,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
): DaldaLixValues = DaldaLixValues(
    primaryMessage = null,
    primaryMessageRes = titleTextId,
    secondaryMessage = null,
    secondaryMessageRes = descriptionTextId,
    imageRes = iconId,
    primaryButton = null,
    primaryButtonRes = positiveButtonTextId,
    primaryClickAction = positiveAction,
    secondaryButton = null,
    secondaryButtonRes = negativeButtonTextId,
    secondaryClickAction = negativeAction,
    closeOnPrimaryClick = true,
    autoDismiss = false,
    navigationIconRes = 0,
    onNavigationClick = NoOpAction
)
