/*
 * Passes only wrappers that hold a popup, so PopupExtractor's !! never sees null.
 */
package app.popup

import app.reactive2.NullableWrapper

object HasPopupPredicate : (NullableWrapper<PopupInfo?>) -> Boolean {

    override fun invoke(wrapper: NullableWrapper<PopupInfo?>): Boolean {
        return wrapper.value != null
    }
}
