package history

typealias BaseFragment = base.BaseFragment
