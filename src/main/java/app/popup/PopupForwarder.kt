/*
 * Posts each popup to the state's single-event LiveData, whose observer in PopupRegistry opens the
 * popup's screen.
 */
package app.popup

internal class PopupForwarder(state: PopupState) : (PopupInfo) -> Unit {

    private val state: PopupState

    init {
        this.state = state
    }

    override fun invoke(popup: PopupInfo) {
        state.popups.postValue(popup)
    }
}
