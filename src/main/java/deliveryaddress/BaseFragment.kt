package deliveryaddress

typealias BaseFragment = base.BaseFragment
