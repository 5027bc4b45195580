package vignetteduration

typealias BaseFragment = base.BaseFragment
