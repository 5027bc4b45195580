package com.galnobex.core.daldalix

import androidx.fragment.app.DialogFragment

/** A dialog that stays open while keepShowing answers true; a posted check dismisses it otherwise. */
open class DaldaLixDialog : DialogFragment() {
    var keepShowing: () -> Boolean = { true }
}
