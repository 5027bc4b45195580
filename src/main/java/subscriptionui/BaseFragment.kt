package subscriptionui

typealias BaseFragment = base.BaseFragment
