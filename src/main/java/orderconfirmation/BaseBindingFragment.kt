package orderconfirmation

typealias BaseBindingFragment = base.BaseFragment
