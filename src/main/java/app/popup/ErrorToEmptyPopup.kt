/*
 * Maps any stream error to an empty NullableWrapper, which HasPopupPredicate then drops, so an
 * error produces no popup.
 */
package app.popup

import app.reactive2.NullableWrapper

object ErrorToEmptyPopup : (Throwable) -> NullableWrapper<PopupInfo?> {

    override fun invoke(error: Throwable): NullableWrapper<PopupInfo?> {
        return NullableWrapper<PopupInfo?>(null)
    }
}
