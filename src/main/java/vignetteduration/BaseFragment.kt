/*
 * Lets this package use VignettesBaseFragment as BaseFragment; both names are the same type.
 */
package vignetteduration

typealias BaseFragment = vignettes.hilt.VignettesBaseFragment
