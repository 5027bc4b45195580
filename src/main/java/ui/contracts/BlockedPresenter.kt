package ui.contracts

/** What the blocked-account screen's two buttons ask of its presenter. */
interface BlockedPresenter {
    fun onPrimaryActionClicked()

    fun onSecondaryActionClicked()
}
