package chooseprovider

/** The choose-utility-provider screen's base: the plain fragment base, its objects set by the screen's injector. */
typealias ChooseProviderBaseFragment = base.BaseFragment
