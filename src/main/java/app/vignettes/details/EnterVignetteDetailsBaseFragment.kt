package app.vignettes.details

typealias EnterVignetteDetailsBaseFragment = base.BaseFragment
