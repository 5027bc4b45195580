/*
 * Lets this package refer to the shared base fragment as BaseFragment.
 */
package sourceoffunds

typealias BaseFragment = base.BaseFragment
