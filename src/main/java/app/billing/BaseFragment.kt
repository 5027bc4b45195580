package app.billing

/** The utility bills screen's base: the plain fragment base, its objects set by the screen's injector. */
typealias BaseFragment = base.BaseFragment
