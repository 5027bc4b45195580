package com.galnobex.security.authentication.ui

import android.os.Bundle

/** Result arguments that add nothing to the result bundle. */
object EmptyAuthPayload : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) = Unit
}
