/*
 * Builds the Activity navigation that opens a given popup's screen, using the supplied Context.
 */
package app.popup

import android.content.Context

interface PopupNavigator {

    fun navigateTo(popup: PopupInfo, context: Context): Navigation.Activity
}
