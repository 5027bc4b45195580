package editcard

import base.BaseFragment

/** The edit-loyalty-card screen's base: the plain fragment base, its objects set by the screen's injector. */
typealias CardEventHandler = BaseFragment
