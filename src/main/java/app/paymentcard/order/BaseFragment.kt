package app.paymentcard.order

/** The order flow's host: a navigation host fragment holding the order screens. */
typealias BaseFragment = androidx.navigation.fragment.NavHostFragment
