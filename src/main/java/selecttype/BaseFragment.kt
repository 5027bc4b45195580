/*
 * Gives select-type screens the vignettes base fragment under this package's name.
 */
package selecttype

typealias BaseFragment = vignettes.hilt.VignettesBaseFragment
