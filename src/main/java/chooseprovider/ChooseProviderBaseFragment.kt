package chooseprovider

/** The choose-utility-provider screen's base: the utility bills screens' base, its objects set by the app graph as it attaches. */
typealias ChooseProviderBaseFragment = app.billing.BillsBaseFragment
