/*
 * On click, finishes the displayer's context when showNavigation is set and that context is an
 * Activity; otherwise does nothing.
 */
package com.galnobex.core.daldalix

import android.app.Activity

class DisplayerCloseListenerSecondary(val displayer: LoadingErrorSuccessDisplayer) : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        if (displayer.showNavigation) {
            val activity = displayer.context
            if (activity is Activity)
                activity.finish()
        }
    }
}
