package selecttype

typealias BaseFragment = base.BaseFragment
