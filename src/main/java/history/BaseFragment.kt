/*
 * Gives the history screens VignettesBaseFragment under the local name BaseFragment.
 */
package history

typealias BaseFragment = vignettes.hilt.VignettesBaseFragment
