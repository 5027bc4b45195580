/*
 * Gives vignettes.hilt.VignettesBaseFragment a second name inside the details package.
 */
package app.vignettes.details

typealias EnterVignetteDetailsBaseFragment = vignettes.hilt.VignettesBaseFragment
