package seldalor

/** The vignette order confirmation screen's base: the vignettes screens' base, its objects set by the screen's injector as it attaches. */
typealias BaseVignetteOrderConfirmationFragment = vignettes.hilt.VignettesBaseFragment
