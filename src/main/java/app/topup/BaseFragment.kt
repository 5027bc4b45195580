/*
 * Gives top-up code base.BaseFragment under a name in its own package.
 */
package app.topup

typealias BaseFragment = base.BaseFragment
