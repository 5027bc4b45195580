package seldalor

import base.BaseFragment

/** The vignette order confirmation screen's base: the plain fragment base, its objects set by the screen's injector. */
typealias BaseVignetteOrderConfirmationFragment = BaseFragment
