package app.billing

import base.BaseFragment as JoinedBaseFragment

/** The utility bills screen's base: the plain fragment base, its objects set by the screen's injector. */
typealias BaseFragment = JoinedBaseFragment
