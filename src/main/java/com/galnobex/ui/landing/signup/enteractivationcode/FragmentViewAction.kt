/*
 * Hands a retry request to the fragment's parent listener, which must be a SignupCallbacks or the
 * cast throws.
 */
package com.galnobex.ui.landing.signup.enteractivationcode

import app.activation.SignupCallbacks

class FragmentViewAction(private val fragment: EnterActivationCodeFragment) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.parentListener as SignupCallbacks).onRetry()
    }
}
