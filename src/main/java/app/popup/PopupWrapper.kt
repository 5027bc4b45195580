/*
 * Wraps each emitted popup in a NullableWrapper, so the stream can also carry the empty value from
 * ErrorToEmptyPopup.
 */
package app.popup

import app.reactive2.NullableWrapper

object PopupWrapper : (PopupInfo) -> NullableWrapper<PopupInfo?> {

    override fun invoke(popup: PopupInfo): NullableWrapper<PopupInfo?> {
        return NullableWrapper<PopupInfo?>(popup)
    }
}
