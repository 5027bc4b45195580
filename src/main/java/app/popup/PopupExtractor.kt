/*
 * Unwraps the popup. It relies on HasPopupPredicate having removed empty wrappers first; otherwise
 * !! throws.
 */
package app.popup

import app.reactive2.NullableWrapper

object PopupExtractor : (NullableWrapper<PopupInfo?>) -> PopupInfo {

    override fun invoke(wrapper: NullableWrapper<PopupInfo?>): PopupInfo {
        return wrapper.value!!
    }
}
