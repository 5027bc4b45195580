package chooseprovider

import base.BaseFragment

/** The choose-utility-provider screen's base: the plain fragment base, its objects set by the screen's injector. */
typealias ChooseProviderBaseFragment = BaseFragment
