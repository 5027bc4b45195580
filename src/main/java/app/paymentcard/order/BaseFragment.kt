package app.paymentcard.order

typealias BaseFragment = base.BaseFragment
