package app.billing

/** The utility bills screen's base: its objects set by the app graph as it attaches. */
typealias BaseFragment = BillsBaseFragment
